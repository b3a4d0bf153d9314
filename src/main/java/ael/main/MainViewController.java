/*
 * Keeps cv.appWidth and cv.appHight in step with the stage size, and guards window closing while
 * downloads are listed in cv.downloadingAL. MainView's constructor calls eventHandler after the
 * stage is shown and cv exists.
 */
package ael.main;

import ael.Download.CancelDownload;
import ael.utilities.FXOptionPane;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.stage.WindowEvent;

public class MainViewController {
    private Main main;
    private MainView mv;

    public MainViewController(Main main, MainView MV) {
        this.main = main;
        mv = MV;
    }

    public void eventHandler() {
        main.getParentWindow().widthProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observableValue, Number oldSceneWidth, Number newSceneWidth) {

                // The new width goes back through Main.setWindowWidth, which also sets the stage
                // width, and then both stored sizes are copied into cv; the height listener does
                // the same for height.
                main.setWindowWidth(newSceneWidth.doubleValue());
                mv.cv.appWidth = main.getWindowWidth();
                mv.cv.appHight = main.getWindowHight();
            }
        });
        main.getParentWindow().heightProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> obserableVal, Number oldSceneHeight, Number newSceneHeight) {
                main.setWindowHight(newSceneHeight.doubleValue());
                mv.cv.appWidth = main.getWindowWidth();
                mv.cv.appHight = main.getWindowHight();
            }
        });

        main.getParentWindow().setOnCloseRequest(new EventHandler<WindowEvent>() {
            @Override
            public void handle(WindowEvent we) {
                // With no pending downloads the event is left unconsumed and the window closes
                // normally. Otherwise the cancel dialog decides: YES clears cv.bkIDS, closes the
                // stage, disposes MainView and this controller and exits the process; any other
                // answer consumes the event so the window stays open.
                if (mv.cv.downloadingAL.size() > 0) {
                    CancelDownload canceldownload = new CancelDownload(mv);
                    canceldownload.showCancelDownloadDialog();
                    if (canceldownload.getResponse() == FXOptionPane.Response.YES) {
                        canceldownload.dispose();
                        canceldownload = null;
                        if (we.getEventType() == WindowEvent.WINDOW_CLOSE_REQUEST) {
                            if (mv.cv.bkIDS != null) {
                                mv.cv.bkIDS = "";
                            }
                            main.getParentWindow().close();
                            // cv.bkIDS is reset before mv.dispose because dispose sets cv to null.
                            mv.dispose();
                            dispose();
                            we.consume();
                            Platform.exit();
                            System.exit(0);
                        }
                    } else {
                        we.consume();
                        main.getParentWindow().show();
                    }
                }

            }
        });
    }

    public void dispose() {
        mv = null;
        main = null;
    }

}
