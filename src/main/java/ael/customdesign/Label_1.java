/*
 * Label with small helpers for text, a font chosen by family name and size, and white text on
 * black.
 */
package ael.customdesign;

import javafx.scene.control.Label;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;

public class Label_1 extends Label {

    public void setLabeltext(String txt){
        setText(txt);
    }

    public void setLblSize(String stylse,int size){
        setFont(new Font(stylse, size));
    }

    public void setLblStyles(){
         setStyle("-fx-background-color:black;");
         setTextFill(Color.WHITE);
    }

}
