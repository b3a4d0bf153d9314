package ael.utilities;

import javafx.scene.web.WebEngine;

public class Script {
	public void setThemeMode(WebEngine engine, int theme) { }
	public void browserPageSetting(WebEngine engine) { }
	public int getTotalPages(WebEngine engine) { return 0; }
}
