/*
 * Starts the JavaFX application: init creates the empty BorderPane, and start wraps it in a Scene
 * on the given stage, sizes the stage to the primary screen's visual bounds and shows it. Only
 * then does start build MainView, which reads that window size and attaches its listeners to the
 * stage. Width and height are kept both in fields and on the stage, and the setters update both
 * together.
 */
package ael.main;

import ael.security.datasource.CommonValues;

import images.Images;

import javafx.application.Application;
import javafx.geometry.Rectangle2D;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.BorderPane;
import javafx.stage.Screen;
import javafx.stage.Stage;

/**
 * class for creating and initializing stage and borderpane
 */
public class Main extends Application {
	private BorderPane parentBP;
	private Stage parentWindow;
	private Scene parentScene;
	private double h, w;
	private MainView mv;

	public Main() {
		System.out.println("javafx.runtime.version="
				+ System.getProperties().get("javafx.runtime.version"));
	}

	public void init() throws Exception {
		parentBP = new BorderPane();
		setParentBP(parentBP);
	}

	public void start(Stage stage) throws Exception {
		setParentWindow(stage);

		parentScene = new Scene(parentBP);
		Screen screen = Screen.getPrimary();
		Rectangle2D bounds = screen.getVisualBounds();

		getParentWindow().setX(0);
		getParentWindow().setY(0);
		getParentWindow().setMinWidth(800);
		getParentWindow().setMinHeight(700);
		// These setters write to parentWindow, so setParentWindow must have run first.
		setWindowHight(bounds.getHeight());
		setWindowWidth(bounds.getWidth());
		getParentWindow().setScene(getParentScene());
		getParentWindow().setTitle(CommonValues.appName + " Reader");
		getParentWindow().getIcons().clear();
		getParentWindow().getIcons().add(new Image(Images.getImageIcon("Logo.png"), 48, 48, true, true));
		getParentWindow().show();
		mv = new MainView(getThis());
		mv.showLibraryView();
	}

	public static void main(String[] arg) {

		try {
			// launch returns only after the application exits; an exception is printed and the
			// process ends with status 0.
			Application.launch(Main.class, arg);
		} catch (Exception ex) {
			ex.printStackTrace();
			System.exit(0);
		}
	}

	public BorderPane getParentBP() {
		return parentBP;
	}

	public Stage getParentWindow() {
		return parentWindow;
	}

	public Scene getParentScene() {
		return parentScene;
	}

	public double getWindowHight() {
		return h;
	}

	public double getWindowWidth() {
		return w;
	}

	public Main getThis() {
		return this;

	}

	public void setParentBP(BorderPane bpane) {
		parentBP = bpane;
	}

	private void setParentWindow(Stage parentWindow) {
		this.parentWindow = parentWindow;
	}

	public void setWindowHight(double h) {
		this.h = h;
		parentWindow.setHeight(h);
	}

	public void setWindowWidth(double w) {
		this.w = w;
		parentWindow.setWidth(w);
	}

	/**
	 * Only clears references; it does not close or hide the stage.
	 */
	public void dispose() {
		parentBP = null;
		parentScene = null;
		parentWindow = null;
	}
}
