/*
 * Drives a feedback form. On construction it asks the SOAP service for complaint natures and fills
 * the first combo box. Choosing a nature fetches that nature's complaint types into a second combo
 * box, which is shown only when the type request succeeds. A click on the send button validates
 * the choices and text, builds a JSON payload in writeFeedbackJson, posts it through rtnFdtoServer
 * and shows the server's message before disposing the form, while the close button only disposes.
 * fdNature, fdTypeIds and isFeedback carry the choices from the combo listeners to the send step.
 */
package ael.libraryview.feedback;

import ael.main.MainView;
import ael.security.datasource.CommonValues;
import ael.service.soap.SoapServices;
import ael.utilities.FXOptionPane;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

import org.json.JSONArray;
import org.json.JSONObject;

public class Feedback_controller extends Feedback_View {                        //View Control class

    /**
     * Trimmed text of the feedback field, read again on each send click and again when the payload
     * is built.
     */
    private String feedInfo;
    /**
     * Message from the last send attempt, either the server's Result.ErrorMessage or a fixed
     * failure text; the dialog shows it after sending.
     */
    private String fdResult;
    /**
     * Id, not title, of the chosen nature, set by the combo listener and sent as Nature.
     */
    private String fdNature;
    private String fdType;
    /**
     * Type ids in the same order as the titles in the second combo box, rebuilt on each successful
     * type load.
     */
    private java.util.ArrayList<String> fdTypeIds = new java.util.ArrayList<String>();
    private SoapServices soapServices;
    private AddMouseHandler mh;
    private MainView mv;
    private class AddMouseHandler implements EventHandler<MouseEvent> {
        @Override
            public void handle(MouseEvent me){
                mouseEventHandler(me);
            }
    }
    /**
     * True only after the last type request returned success; when false the type combo is hidden,
     * a type selection is not required and Type is sent empty.
     */
    boolean isFeedback = false;
    private String userId;
    private String userName;
    private String jsonString;
    /**
     * Outcome of the last rtnFdtoServer call.
     */
    private boolean json = false;

    public Feedback_controller(MainView MV) {
        super(MV);
        mv = MV;
        soapServices = new SoapServices();
        // Fills the nature combo before the click handlers are attached.
        setFdValue();
        mh = new AddMouseHandler();
        addMouseListener(mh);
    }
    private void setFdValue(){
        String response;
        JSONObject jsonObj;
        // Without reachability the nature label and combo are never added to the row and the combo
        // gets no items.
        if(SoapServices.isInternetReachable()){
            try {
                System.out.println("menu list");
                response = soapServices.getNatureComplaints();
                // Any parse error or missing key below jumps to the catch, which only prints and
                // leaves the combo unfilled.
                jsonObj = new JSONObject(response.toString());
                response = null;

                if (jsonObj == null || jsonObj.length() == 0) {
                    jsonObj = null;
                    response = null;
                    return;
                }
                String status;
                JSONObject outputJsonOBJ;
                outputJsonOBJ = jsonObj.getJSONObject("Output");
                status = outputJsonOBJ.getJSONObject("Result").getString("Status");
                // items holds titles and item holds ids at the same index, so index i links a
                // title to its id.
                final ObservableList<String> items = FXCollections.observableArrayList();
                final ObservableList<String> item = FXCollections.observableArrayList();
                if (status.equals("success")) {
                    JSONArray catinfoAry = outputJsonOBJ.getJSONArray("NatureComplaints");

                    for (int i = 0; i < catinfoAry.length(); i++) {
                        JSONObject cat = catinfoAry.getJSONObject(i);
                        String fName = cat.getString("Title");
                        String fId = cat.getString("Id");
                        items.add(fName);
                        item.add(fId);
                    }
                }

                // On a non-success status the combo is still added to the row, but with an empty
                // list.
                getCmBx1().setItems(items);
                getHbx().getChildren().addAll(getLbl3(), getCmBx1());

                // Map the selected nature title to its id and load the matching complaint types
                getCmBx1().getSelectionModel().selectedItemProperty().addListener(new ChangeListener<Object>() {

                    @Override
                    public void changed(ObservableValue<?> ov, Object t, Object t1) {
                        // Finds the new title by a linear scan with no break; with duplicate
                        // titles each match calls setFdtype, so the last match decides fdNature.
                        for (int i = 0; i < items.size(); i++) {
                            if (t1.equals(items.get(i).toString())) {
                                fdNature = item.get(i).toString();

                                setFdtype(fdNature);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }

    private void setFdtype(String fType){
        String response;
        JSONObject jsonObj;
        if(SoapServices.isInternetReachable()){
        try {
                // Requests the types for the given nature id; offline it does nothing, and a
                // failure only prints and keeps the earlier combo state.
                response = soapServices.getTypesComplaints(fType);
                jsonObj = new JSONObject(response.toString());
                response = null;

                if (jsonObj == null || jsonObj.length() == 0) {
                    jsonObj = null;
                    response = null;
                    return;
                }

                String status;
                JSONObject outputJsonOBJ;
                outputJsonOBJ = jsonObj.getJSONObject("Output");
                status = outputJsonOBJ.getJSONObject("Result").getString("Status");
                final ObservableList<String> items = FXCollections.observableArrayList();
                final ObservableList<String> item = FXCollections.observableArrayList();
                if (status.equals("success")) {
                    JSONArray catinfoAry = outputJsonOBJ.getJSONArray("Type");
                    isFeedback = true;
                    // Cleared only on success, so the ids stay aligned with the freshly built
                    // title list.
                    fdTypeIds.clear();
                    for (int i = 0; i < catinfoAry.length(); i++) {
                        JSONObject cat = catinfoAry.getJSONObject(i);
                        String fName = cat.getString("Title");
                        String fId = cat.getString("Id");
                        
                        // Kept in list order, so the chosen row's index gives its id.
                        fdTypeIds.add(fId);
                        items.add(fName);
                    }
                } else {
                    // On any other status the type row is emptied and removed, which also makes
                    // the send step skip the type check and send Type as empty.
                    getCmBx2().getItems().clear();
                    getHbx().getChildren().remove(getLbl4());
                    getHbx().getChildren().remove(getCmBx2());
                    isFeedback = false;
                }
                if(isFeedback) {
                    getCmBx2().getItems().clear();
                    getCmBx2().setItems(items);
                    getHbx().getChildren().addAll(getLbl4(), getCmBx2());
                }
            }
            catch(Exception e) {
                System.out.println(e);
            }
    }

    }

     /**
      * Builds the payload as a one-element JSON array holding Message, EmailId (from
      * CommonValues.username), UserId, Nature and Type, and stores its text in jsonString for
      * rtnFdtoServer.
      */
     public void writeFeedbackJson(){
        userId = CommonValues.userid;
        userName = CommonValues.username;
        try{
            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            feedInfo = getFdTF().getText().trim();
            jsonObject.put("Message", feedInfo);
            jsonObject.put("EmailId", userName);
            jsonObject.put("UserId", userId);
            jsonObject.put("Nature", fdNature);
            // Type is empty when no type is chosen; otherwise the selected index maps into
            // fdTypeIds, e.g. titles [A, B] with ids [7, 9] and B chosen give index 1 and Type
            // "9".
            if(getCmBx2().getSelectionModel().isEmpty() || getCmBx2().getSelectionModel().getSelectedItem().equals("")){
                jsonObject.put("Type", "");
            }
            else{
                fdType = fdTypeIds.get(getCmBx2().getSelectionModel().getSelectedIndex());
                jsonObject.put("Type", fdType);
            }
            array.put(jsonObject);
            jsonString = array.toString();
        }catch(Exception e){
            // On failure jsonString keeps whatever value it held before.
            e.printStackTrace();
        }
    }
    /**
     * Returns true only when Result.Status is "success". In both outcomes fdResult takes
     * Result.ErrorMessage, which the caller shows to the user. On an exception fdResult holds a
     * general failure message.
     */
    public boolean rtnFdtoServer(String jsonString){
        String response;
        JSONObject jsonObj;
         try {
                System.out.println("send FD to server="+jsonString);
                response = soapServices.getRegisterComplaint(jsonString);
                // A missing Output, Result, Status or ErrorMessage key throws and lands in the
                // catch, which returns false with the fixed message.
                jsonObj = new JSONObject(response.toString());

                if (jsonObj == null) {
                    return false;
                }

                String status;
                JSONObject outputJsonOBJ;
                outputJsonOBJ = jsonObj.getJSONObject("Output");
                status = outputJsonOBJ.getJSONObject("Result").getString("Status");
                if (status.equals("success")) {
                    fdResult= outputJsonOBJ.getJSONObject("Result").getString("ErrorMessage");
                    return true;
                    
                } else {
                    fdResult = outputJsonOBJ.getJSONObject("Result").getString("ErrorMessage");
                    return false;
                }
                

                }catch (Exception e){
                fdResult = "Unable to send your Feedback. Please try again later.";
                return false;
        }
        
    }



    //  Handles clicks on the send and close buttons
   private void mouseEventHandler(MouseEvent me) {
        Object obj = me.getSource();
        if(obj == null)
            return;


        // Checks run in order: nature chosen, type chosen (only when a type list is loaded), text
        // not empty, then at most 500 characters; the first failure shows a warning, focuses the
        // nature combo, selects the text and keeps the form open.
        if (obj.equals(getActiveBTN())) {
            feedInfo = getFdTF().getText().trim();
            if(getCmBx1().getSelectionModel().isEmpty()){
                FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(),
                        "Please Select Nature of Complaint", mv.cv.langFileHM.get("Warning"), mv.cv);
                getCmBx1().requestFocus();
                getFdTF().selectAll();
            }
            else if(getCmBx2().getSelectionModel().isEmpty() && (isFeedback)){
                FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(),
                        "Please Select Type of Complaint", mv.cv.langFileHM.get("Warning"), mv.cv);
                getCmBx1().requestFocus();
                getFdTF().selectAll();
            }

            else if(feedInfo.length() ==0 || feedInfo.equals("")) {
                FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(),
                        "Please enter your Feedback", mv.cv.langFileHM.get("Warning"), mv.cv);
                getCmBx1().requestFocus();
                getFdTF().selectAll();
            }else if(feedInfo.length() >500){
                FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(),
                        "Please Enter your Feedback not more than 500 Character", mv.cv.langFileHM.get("Warning"), mv.cv);
                getCmBx1().requestFocus();
                getFdTF().selectAll();
            }else {
                // writeFeedbackJson must run first because rtnFdtoServer is given the jsonString
                // it sets.
                writeFeedbackJson();
                json = rtnFdtoServer(jsonString);

                // Both outcomes show fdResult under the same Information title, and the form is
                // disposed either way.
                if (json) {
                    FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), fdResult,
                            mv.cv.langFileHM.get("Information"), mv.cv);
                } else {
                    FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), fdResult,
                            mv.cv.langFileHM.get("Information"), mv.cv);
                }
                dispose();
            }
        }
        // Close sends nothing and only disposes.
        if (obj.equals(getCloseBTN())) {
            dispose();
        }
    }

    /**
     * Registers one shared handler for clicks on both buttons; mouseEventHandler tells them apart
     * by the event source.
     */
    private void addMouseListener(EventHandler<MouseEvent> eh)
    {
        getActiveBTN().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        getCloseBTN().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    }

    private void removeMouseListener(EventHandler<MouseEvent> eh)
    {
        getActiveBTN().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        getCloseBTN().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    }
    public boolean isFeedback() {
        return isFeedback;
    }

    public void setFeedback(boolean isFeedback) {
        this.isFeedback = isFeedback;
    }
    @Override
    public void dispose()
    {
        // Handler removal needs mh, so it runs before mh is cleared; the fields are then dropped
        // and the view disposes itself.
        removeMouseListener(mh);
        feedInfo = null;
        fdResult = null;
        fdNature = null;
        fdType = null;
        userId = null;
        userName = null;
        jsonString = null;
        super.dispose();
        mh = null;
        soapServices = null;
    }
}
