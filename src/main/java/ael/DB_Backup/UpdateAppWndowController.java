package ael.DB_Backup;

import ael.main.MainView;
import ael.utilities.FXOptionPane;

import java.awt.Desktop;
import java.net.URI;

import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

/**
 * this class is a controller part of UI,for initializing action event controls.
 * 
 *
 */
public class UpdateAppWndowController extends UpdateAppWndowView
{
	private MainView mv;
	private MouseHandler mh;

	/**
	 * handling the mouse event.
	 * 
	 *
	 */
	private class MouseHandler implements EventHandler<MouseEvent>
	{
		@Override
		public void handle(MouseEvent me)
		{
			mouseHandler(me);
		}
	}

	/**
	 * creates the instance of the update window controller.
	 * 
	 * @param main
	 */
	public UpdateAppWndowController(MainView main)
	{
		super(main);
		mv = main;
		mh = new MouseHandler();
		addMouseListener(mh);
	}

	/**
	 * handling the mouse listener.
	 * 
	 * @param me
	 */
	private void mouseHandler(MouseEvent me)
	{
		Object obj = me.getSource();
		if (obj == null)
			return;
		if (me.getEventType() == MouseEvent.MOUSE_CLICKED && me.getButton() == MouseButton.PRIMARY)
		{
			if (obj.equals(getNotNwBtn()))
				dispose();

			else if (obj.equals(getSyncUpdateBtn()))
				startBackup();

			else if (obj.equals(getUpdateBtn()))
				alertToUser();
		}
	}

	/**
	 * start backup process.
	 */
	private void startBackup()
	{
		BackupDb backup = new BackupDb();
		backup.startBackup();
		backup = null;
		alertToUser();
	}

	/**
	 * to show alert to user.
	 */
	private void alertToUser()
	{
		FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(),
				mv.cv.langFileHM.get("Please download the latest application, Uninstall the existing version and install the newer version"),
				mv.cv.langFileHM.get("Alert"),mv.cv);
		openBrowserForAppDownLoad();
		mv.getMainClass().getParentWindow().close();
	}

	/**
	 * to open the browser with the download page.
	 */
	private void openBrowserForAppDownLoad()
	{
		String url = "https://app-download.example/";
		 Desktop desktop = Desktop.getDesktop();
		try {
			desktop.browse(new URI(url));
		} catch (Exception e) {
			System.out.println(e+"During Help");
		}
	}
	
	/**
	 * adding the mouse listener for the buttons.
	 * 
	 * @param eh
	 */
	private void addMouseListener(EventHandler<MouseEvent> eh)
	{
		getNotNwBtn().addMouseListener(eh);
		getSyncUpdateBtn().addMouseListener(eh);
		getUpdateBtn().addMouseListener(eh);
	}

	/**
	 * removing the mouse listener.
	 * 
	 * @param eh
	 */
	private void removeMouseListener(EventHandler<MouseEvent> eh)
	{
		getNotNwBtn().removeMouseListener(eh);
		getSyncUpdateBtn().removeMouseListener(eh);
		getUpdateBtn().removeMouseListener(eh);
	}

	/**
	 * closing all the resources explicitly.
	 */
	public void dispose()
	{
		removeMouseListener(mh);
		closePopup();
		mh = null;
		mv = null;
		
	}
}
