/*
 * Tracks which keys are currently held down, so a callback can test key combinations. Each press
 * adds its key to an EnumSet and then calls the supplied handler. Each release only removes the
 * key. The single MultiKeyEvent passed to the handler reads the live set, so isPressed always
 * reflects the current state rather than a snapshot.
 */
package ael.readerview.EPUBreader.Normal_Layout;

import java.util.EnumSet;
import java.util.Set;

import javafx.event.EventHandler;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class MultiplePressedKeysEventHandler implements EventHandler<KeyEvent> {

	  private final Set<KeyCode> buffer = EnumSet.noneOf(KeyCode.class);

	  private final MultiKeyEventHandler multiKeyEventHandler;

	  private final MultiKeyEvent multiKeyEvent = new MultiKeyEvent();

	  public MultiplePressedKeysEventHandler(final MultiKeyEventHandler handler){
	    multiKeyEventHandler = handler;
	  }

	  @Override
	  public void handle(final KeyEvent event){
	    final KeyCode code = event.getCode();
	    if (KeyEvent.KEY_PRESSED.equals(event.getEventType())){
	      buffer.add(code);
	      // An auto-repeated press adds nothing new to the set but still notifies the handler
	      // again.
	      multiKeyEventHandler.handle(multiKeyEvent);
	    }
	    else if (KeyEvent.KEY_RELEASED.equals(event.getEventType())){
	      buffer.remove(code);
	    }
	    // Every key event is consumed, including key-typed events, which change nothing in the
	    // set.
	    event.consume(); // stop other event handlers to be invoked
	  }

	  public interface MultiKeyEventHandler{
	    public void handle(final MultiKeyEvent multiKeyEvent);
	  }

	  public class MultiKeyEvent{
	    public boolean isPressed(final KeyCode key){
	      return buffer.contains(key);
	    }
	  }
	}
