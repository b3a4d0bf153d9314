/*
 * Text field whose setTfText sets the prompt text, not the content.
 */
package ael.customdesign;

import javafx.scene.control.TextField;

public class TextField_1 extends TextField{
	
	public void setTfText(String txt) {
		this.setPromptText(txt);
	}
	
	public void setTFSize(int width) {
		this.setPrefWidth(width);
	}
}
