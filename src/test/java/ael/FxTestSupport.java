package ael;

import ael.main.Main;
import ael.main.MainView;
import ael.service.soap.SoapServices;
import ael.utilities.FXOptionPane;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.Window;
import standin.SoapStandIn;

/**
 * Starts the stand-in server and the program once, as Main does, runs test code on the JavaFX thread and answers the
 * program's message dialogs, recording what they said.
 */
public final class FxTestSupport {

	/** "title: message" of every FXOptionPane dialog answered so far. */
	public static final List<String> messages = new CopyOnWriteArrayList<>();
	/** true presses a dialog's first button (Yes / Ok), false its last (No). */
	public static volatile boolean answerYes = true;
	private static MainView mv;
	private static SoapStandIn standIn;

	/** The stand-in server on a free loopback port, with the program's two settings pointed at it. */
	public static synchronized SoapStandIn standIn() throws Exception {
		if (standIn == null) {
			standIn = SoapStandIn.start(0);
			System.setProperty("ael.soap.wsdl", standIn.wsdl());
			System.setProperty("ael.soap.address", standIn.address());
			SoapServices.activeURL = standIn.wsdl();
		}
		return standIn;
	}

	public static synchronized MainView startProgram() throws Exception {
		if (mv == null) {
			standIn();
			Platform.startup(() -> { });
			Platform.setImplicitExit(false);
			mv = onFx(() -> {
				Main main = new Main();
				main.init();
				main.start(new Stage());
				Field f = Main.class.getDeclaredField("mv");
				f.setAccessible(true);
				return (MainView) f.get(main);
			});
		}
		return mv;
	}

	public static <T> T onFx(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<>(call);
		Platform.runLater(task);
		long end = System.currentTimeMillis() + 60_000;
		while (!task.isDone()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("JavaFX call did not finish");
			Thread.sleep(100);
			Platform.runLater(FxTestSupport::answerDialogs);
		}
		return task.get();
	}

	public static void onFx(Runnable run) throws Exception {
		onFx(() -> { run.run(); return null; });
	}

	/** Waits, answering dialogs, until cond holds (checked on the JavaFX thread). */
	public static void waitFor(BooleanSupplier cond, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (!onFx(cond::getAsBoolean)) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("condition not met in " + millis + " ms; dialogs: " + messages);
			Thread.sleep(200);
		}
	}

	private static void answerDialogs() {
		for (Window w : new ArrayList<>(Window.getWindows())) {
			if (w instanceof FXOptionPane.Dialog && w.isShowing()) {
				List<Node> nodes = new ArrayList<>();
				collect(w.getScene().getRoot(), nodes);
				StringBuilder text = new StringBuilder(((Stage) w).getTitle()).append(":");
				List<Button> buttons = new ArrayList<>();
				for (Node n : nodes) {
					if (n instanceof Text)
						text.append(' ').append(((Text) n).getText());
					if (n instanceof Button)
						buttons.add((Button) n);
				}
				messages.add(text.toString());
				if (buttons.isEmpty())
					((Stage) w).close();
				else
					buttons.get(answerYes ? 0 : buttons.size() - 1).fire();
			}
		}
	}

	private static void collect(Node n, List<Node> out) {
		out.add(n);
		if (n instanceof Parent)
			for (Node c : ((Parent) n).getChildrenUnmodifiable())
				collect(c, out);
	}
}
