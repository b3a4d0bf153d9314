/*
 * Adds behaviour to the activation popup. One click handler is registered on both buttons and
 * routes each event by its source. Activate trims the code and pin and requires a non-empty code
 * and a 4-character pin. It then calls call_redeemAPI, which checks connectivity, sends the code,
 * pin, user id and WAN IP through SoapServices, and parses the JSON reply. On "success" the reply
 * message is shown and the window disposed; other statuses show a warning and leave the window
 * open. Close only disposes, which also unregisters the handler.
 */
package ael.libraryview.activation;

import ael.main.MainView;
import ael.security.datasource.CommonValues;
import ael.service.soap.SoapServices;
import ael.utilities.CheckInternet;
import ael.utilities.FXOptionPane;
import ael.utilities.WanIp;

import javafx.event.EventHandler;
import javafx.scene.Cursor;
import javafx.scene.input.MouseEvent;

import org.json.JSONObject;

public class ActivationCodeWindowControl 
  extends ActivationCodeWindow 
{
  private String code;
  private String jsonStr;
  private String pin;
  private String result;
  private SoapServices soapServices;
  private AddMouseHandler mh;
  private MainView mv;
  
  /**
   * The handler forwards to the outer method and is kept in a field, so dispose can remove the
   * same instance.
   */
  private class AddMouseHandler 
    implements EventHandler<MouseEvent>
  {
    private AddMouseHandler() {}
    
    public void handle(MouseEvent me)
    {
      ActivationCodeWindowControl.this.mouseEventHandler(me);
    }
  }
  
  public ActivationCodeWindowControl(MainView MV) {
    // super(MV) has already built and shown the window, so the handler is attached after the
    // window is visible.
    super(MV);
    mv = MV;
    soapServices = new SoapServices();
    mh = new AddMouseHandler();
    addMouseListener(mh);
  }
  
  private void mouseEventHandler(MouseEvent me){
    Object obj = me.getSource();
    if (obj == null) {
      return;
    }
    if (obj.equals(getActiveBTN()))
    {
      code = super.getActCodeTF().getText().trim();
      pin = super.getPinField().getText().trim();
      // For example, code "ABC" with pin "12" fails on length. An empty code fails no matter what
      // pin is entered.
      if ((code == null) || (code.equals("")) || (pin == null) || (pin.equals("")) || 
        (pin.length() != 4))
      {
        // With a non-empty code, the pin is what failed, so the pin field gets focus and its text
        // is selected.
        if ((code != null) && (!code.equals(""))) {
          FXOptionPane.showMessageDialog(mv.getMainClass()
            .getParentWindow(), "Please enter valid code", 
            mv.cv.langFileHM.get("Warning"), mv.cv);
          getPinField().requestFocus();
          getPinField().selectAll();
        }
        else {
          FXOptionPane.showMessageDialog(mv.getMainClass()
            .getParentWindow(), "Please enter activation code", 
            mv.cv.langFileHM.get("Warning"), mv.cv);
          getActCodeTF().requestFocus();
          getActCodeTF().selectAll();
        }
      }
      else
      {
        boolean flag_1 = call_redeemAPI();
        if (flag_1) {
          // On success, result holds the reply's ErrorMessage text, which is shown with the
          // Warning title before closing.
          FXOptionPane.showMessageDialog(mv.getMainClass()
            .getParentWindow(), result, 
            mv.cv.langFileHM.get("Warning"), mv.cv);
          dispose();
        }
      }
    }
    else if (obj.equals(super.getCloseBTN())) {
      dispose();
    }
  }
  
  private boolean call_redeemAPI(){
    boolean flag = false;
    try {
      // The grid is disabled with a wait cursor during the blocking call, and the finally block
      // restores both on every path, including exceptions.
      getPane().setDisable(true);
      getPane().setCursor(Cursor.WAIT);
      // flag first holds the connectivity check. It is reset before parsing and set true only when
      // Status is "success".
      flag = CheckInternet.isInternetConnection();
      if (flag) {
        jsonStr = soapServices.activation_code_redeemAPI(code, 
          pin, CommonValues.userid, 
          WanIp.getWanIp());
        JSONObject jsonObj_1 = new JSONObject(jsonStr);
        flag = false;
        if (jsonObj_1 != null) {
          // The reply is read as Output.Result.Status plus ErrorMessage, and a missing key throws
          // a JSON exception that is caught below.
          JSONObject outputJsonObj = jsonObj_1.getJSONObject("Output");
          JSONObject resultJsonObj = outputJsonObj.getJSONObject("Result");
          String status1 = resultJsonObj.getString("Status");
          if (status1.equals("success")) {
            result = resultJsonObj.getString("ErrorMessage");
            flag = true;
          } else if (status1.equals("error")) {
            FXOptionPane.showMessageDialog(mv.getMainClass()
              .getParentWindow(), resultJsonObj
              .getString("ErrorMessage"), 
              mv.cv.langFileHM.get("Warning"), mv.cv);
          }
          else {
            FXOptionPane.showMessageDialog(mv.getMainClass()
              .getParentWindow(), resultJsonObj
              .getString("ErrorMessage"), 
              mv.cv.langFileHM.get("Warning"), mv.cv);
          }
        }
      }
      else
      {
        FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), 
          mv.cv.langFileHM.get("Unable to connect to the Internet"), 
          mv.cv.langFileHM.get("Warning"), mv.cv);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      return flag;
    } finally {
      getPane().setDisable(false);
      getPane().setCursor(Cursor.DEFAULT);
    }
    return flag;
  }
  
  /**
   * Both buttons share the one MOUSE_CLICKED handler, so mouseEventHandler must compare the event
   * source against each button.
   */
  private void addMouseListener(EventHandler<MouseEvent> eh){
    getActiveBTN().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    getCloseBTN().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
  }
  
  private void removeMouseListener(EventHandler<MouseEvent> eh){
    getActiveBTN().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    getCloseBTN().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
  }
  
  /**
   * The handler is removed before super.dispose nulls the buttons, because the getters used by
   * removeMouseListener return null afterwards.
   */
  public void dispose(){
    removeMouseListener(mh);
    super.dispose();
    jsonStr = null;
    result = null;
    mh = null;
    soapServices = null;
  }
}
