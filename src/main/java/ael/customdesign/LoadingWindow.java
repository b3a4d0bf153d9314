/*
 * An HBox that centres a single spinning progress indicator.
 */
package ael.customdesign;

import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.HBox;

public class LoadingWindow extends HBox{

    private ProgressIndicator pin=new ProgressIndicator();

    public LoadingWindow(){
        // A progress value of -1.0 puts the indicator in indeterminate mode.
        pin.setProgress(-1.0);
        setSpacing(5);
        setAlignment(Pos.CENTER);
        this.getChildren().addAll(pin);
    }

    public ProgressIndicator getProgressIndicator(){
        return pin;
    }

    public void dispose(){
        pin=null;
    }
}
