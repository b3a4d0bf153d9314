package ael.utilities;

import java.awt.Desktop;
import java.net.URI;

public class OpenBrowser {

	private Desktop desktop = Desktop.getDesktop();
	private String encodedUrl;

	/**
	 * The browser opens as soon as the object is built. url must already be a valid URI, or the
	 * exception is printed and nothing opens.
	 */
	public OpenBrowser(String url) {
		encodedUrl = url;
		openBrowserWindow();
	}

	/**
	 * Opens the stored URL in the system's default browser
	 */
	private void openBrowserWindow() {
		try {
			desktop.browse(new URI(encodedUrl));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
