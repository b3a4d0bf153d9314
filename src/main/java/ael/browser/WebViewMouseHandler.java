/*
 * Wraps a WebView's existing event dispatcher. Secondary-button mouse events and Up, Down, Home
 * and End key events are marked consumed. Every event, consumed or not, is then forwarded to the
 * wrapped dispatcher.
 */
package ael.browser;

import javafx.event.Event;
import javafx.event.EventDispatchChain;
import javafx.event.EventDispatcher;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class WebViewMouseHandler implements EventDispatcher{

    /**
     * The dispatcher that was installed before this wrapper. Every call ends by delegating to it,
     * so normal WebView event delivery continues after the filtering.
     */
    private EventDispatcher originalDispatcher;

    public WebViewMouseHandler(EventDispatcher originalDispatcher)
    {
        this.originalDispatcher= originalDispatcher;
    }

    @Override
    public Event dispatchEvent(Event event, EventDispatchChain tail) {
        if (event instanceof MouseEvent) {
            MouseEvent me = (MouseEvent) event;
            if (MouseButton.SECONDARY == me.getButton()) {
                me.consume();
            }
        }else if(event instanceof KeyEvent){
            KeyEvent ke =  (KeyEvent) event;

           if(ke.getCode()==KeyCode.UP){
                event.consume();
            }
            else if (ke.getCode()==KeyCode.DOWN){
                event.consume();
            }
            else if (ke.getCode()==KeyCode.HOME){
                event.consume();
            }
            else if (ke.getCode()==KeyCode.END){
                event.consume();
            }
        }
        return originalDispatcher.dispatchEvent(event, tail);
    }
}
