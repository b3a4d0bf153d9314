/*
 * Handles clicks on the sign-up popup. Cancel closes the popup and re-enables the main pane.
 * Sign-up requires the terms checkbox to be ticked, then validate_MailId checks the address format
 * with InternetAddress and, if online, calls the sign-up SOAP service. The text it leaves in
 * result is shown in a dialog, and the popup closes only when sign-up succeeds. The terms link
 * fetches content from the service and opens it in a TermsandConditionView.
 */
package ael.security.login.loginpage;

import ael.main.MainView;
import ael.service.soap.SoapServices;
import ael.utilities.FXOptionPane;

import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import javax.mail.internet.InternetAddress;

import org.json.JSONObject;

/**
 * <h1>SignUpPageController</h1> The SignUpPageController is to handle actions
 * in SignUp page.
 *
 */
public class SignUpPageController {

    /**
     * Kept so that dispose can remove the same handler instance from all three controls.
     */
    private AddMouseHandler mh;
    private MainView mv;
    /**
     * Text of the dialog shown after a sign-up attempt; validate_MailId sets it on every return
     * path.
     */
    private String result;
    private boolean signUp_flag;
    private SignUpPage signUpPg;
    private SoapServices soapServices;

    private class AddMouseHandler implements EventHandler<MouseEvent> {

        @Override
        public void handle(MouseEvent me) {
            mouseEventHandler(me);
        }
    }

    public SignUpPageController(MainView main, SignUpPage signUpPage) {

        signUpPg = signUpPage;
        mh = new AddMouseHandler();
        soapServices = new SoapServices();
        mv = main;
        addMouseListener(mh);

    }

    /**
     * Only primary-button clicks act; the handler is registered for MOUSE_CLICKED on the sign-up
     * button, the cancel button and the terms link.
     */
    private void mouseEventHandler(MouseEvent me) {
        Object obj = me.getSource();
        if (obj == null) {
            return;
        }
        if (me.getButton() == MouseButton.PRIMARY) {

            if (obj.equals(signUpPg.getCancelBTN())) {
                signUpPg.getPopup_window().close();
                mv.getMainClass().getParentBP().setDisable(false);
            } else if (obj.equals(signUpPg.getLoginBTN())) {
                if (signUpPg.getTrmandCondtn().isSelected()) {
                    String mailId = signUpPg.getTf().getText().trim();

                    signUp_flag = validate_MailId(mailId);
                    // Both outcomes show the result message, but only success closes the popup and
                    // re-enables the main pane.
                    if (signUp_flag) {
                        FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), result, "Incomplete Value", mv.cv);
                        signUpPg.getPopup_window().close();
                        mv.getMainClass().getParentBP().setDisable(false);
                    } else {
                        FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), result, "Incomplete Value", mv.cv);
                    }
                } else {
                    FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), "Please accept Terms & Conditions to create account", "Alert", mv.cv);
                }
            } else if (obj.equals(signUpPg.getTcLink())) {
                getTermsandCondition();
            }
        }

    }

    /**
     * Checks run in order: empty input, then syntax through InternetAddress.validate, which throws
     * on a malformed address, then reachability, then the sign-up service. status2 defaults to a
     * generic error text, so being offline or a thrown exception ends with that text and false.
     * When the service answers, its ErrorMessage becomes the result for both success and failure.
     */
    private boolean validate_MailId(String ename) {
        boolean flag;
        String status2 = "Error During SignUp", status1;
        flag = false;

        if (ename.length() == 0) {
            result = "Please enter the Email Address";
            signUpPg.getTf().requestFocus();
            signUpPg.getTf().selectAll();
            return flag;
        }
        if (ename.length() != 0) {
            try {
                InternetAddress internetAddress = new InternetAddress(ename);
                internetAddress.validate();
            } catch (Exception e) {
                result = "Email Address is not Valid";
                signUpPg.getTf().requestFocus();
                signUpPg.getTf().selectAll();

                return flag;
            }

            try {
                boolean st = SoapServices.isInternetReachable();

                if (st) {
                    String response = soapServices.getSignUp(ename);
                    JSONObject jsonObj = new JSONObject(response);
                    if (jsonObj != null) {
                        JSONObject outputJsonObj = jsonObj.getJSONObject("Output");
                        JSONObject array = outputJsonObj.getJSONObject("Result");
                        status1 = array.getString("Status");

                        // Exact, case-sensitive match on the status, unlike the case-insensitive
                        // check in getTermsandCondition.
                        if (status1.equals("success")) {
                            status2 = array.getString("ErrorMessage");
                            flag = true;
                        } else {
                            status2 = array.getString("ErrorMessage");
                            signUpPg.getTf().requestFocus();
                            signUpPg.getTf().selectAll();
                            flag = false;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        result = status2;
        return flag;
    }

    /**
     * Requests content with the argument "2" and reads Output.ContentManagement.content from the
     * reply. A status other than success shows nothing, being offline shows a translated warning,
     * and parse or network errors are only printed.
     */
    private void getTermsandCondition() {
        String response;
        String status1;
        try {
            boolean st = SoapServices.isInternetReachable();
            if (st) {
                response = soapServices.getContentManagement("2");
                JSONObject jObject = new JSONObject(response);
                JSONObject outputJsonObj = jObject.getJSONObject("Output");
                JSONObject resObj = outputJsonObj.getJSONObject("Result");
                status1 = resObj.getString("Status");
                if (status1.equalsIgnoreCase("success")) {
                    JSONObject contentObj = outputJsonObj.getJSONObject("ContentManagement");
                    String contentMan = contentObj.getString("content");
                    new TermsandConditionView(mv, contentMan);
                }
            } else {
                FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get(SoapServices.getInterntConRes()), mv.cv.langFileHM.get("Warning"), mv.cv);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * All three controls share one handler on MOUSE_CLICKED; mouseEventHandler tells them apart by
     * the event source.
     */
    private void addMouseListener(EventHandler<MouseEvent> eh) {
        signUpPg.getLoginBTN().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        signUpPg.getCancelBTN().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        signUpPg.getTcLink().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    }

    private void removeMouseListener(EventHandler<MouseEvent> eh) {
        signUpPg.getLoginBTN().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        signUpPg.getCancelBTN().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        signUpPg.getTcLink().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    }

    /**
     * Removes the handlers that the constructor added; the page and service references are kept.
     */
    public void dispose() {

        removeMouseListener(mh);
    }
}
