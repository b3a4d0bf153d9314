/*
 * Radio button that styles itself from a classpath stylesheet and has setters for its label and
 * for String or int user data.
 */
package ael.customdesign;

import ael.security.datasource.CommonValues;

import javafx.scene.control.RadioButton;

public class RadioButton_1 extends RadioButton {

	public RadioButton_1() {
		setStyleSheet();
	}

	public void setTextRDB(String txt) {
		this.setText(txt);
	}

	public void setUsearData(String txta) {
		this.setUserData(txta);
	}

	public void setUsearData(int txt) {
		this.setUserData(txt);
	}

	private void setStyleSheet() {
		// If the resource is absent, getResource returns null and the constructor throws.
		this.getStylesheets().add(getClass().getClassLoader().getResource(CommonValues.cssPath + "/" + "radiobutton.css").toExternalForm());

	}


}
