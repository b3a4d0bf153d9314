/*
 * A ListView of arbitrary objects, styled by ListView.css loaded from the classpath folder
 * CommonValues.cssPath. Helpers set the item list, set the size, and attach click handlers.
 */
package ael.customdesign;

import ael.security.datasource.CommonValues;

import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.scene.control.ListView;
import javafx.scene.input.MouseEvent;

public class ListBox extends ListView<Object>{

    public ListBox(){
        createListBox();
    }

    private void createListBox(){
        setStyle();
    }

    private void setStyle() {
        // getResource returns null when the file is not on the classpath, so construction would
        // then stop with a NullPointerException at toExternalForm.
        getStylesheets().add(getClass().getClassLoader().getResource(new StringBuilder(String.valueOf(CommonValues.cssPath)).append("/").append("ListView.css").toString()).toExternalForm());
         setId("myListView");
    }

    /**
     * The old list is cleared before being replaced, so a list handed in earlier is emptied as
     * well. The list passed in becomes the live backing list.
     */
    public void setDatas(ObservableList<Object> data){
        this.getItems().clear();
        this.setItems(data);
    }

    public void setSize(double w,double h){
        this.setPrefSize(w, h);
    }

    public void addMouseListener(EventHandler<MouseEvent> eh){
        addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    }

    public void removeMouseListener(EventHandler<MouseEvent> eh){
        removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    }
}
