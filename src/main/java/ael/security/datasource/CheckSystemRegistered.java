/*
 * Asks the sync web service about a book for this device. It sends the book and order ids, the
 * user id, the MAC address, a device name and the caller's sync data. It keeps the returned status
 * and message for getState and getMessage. checkState uses the collection book bean when the
 * collection view is active and that bean is set; otherwise it uses the account book bean given at
 * construction.
 */
package ael.security.datasource;

import ael.main.MainView;
import ael.security.login.AccountBookBean;
import ael.security.login.GetMacAddress;
import ael.service.soap.SoapServices;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckSystemRegistered {
	private SoapServices soapServices;
	private AccountBookBean acBkBean;
	private GetMacAddress macAddr;
	private MainView main;
	private int state;
	private String result = "";

	public CheckSystemRegistered(AccountBookBean acBookBean, MainView mv) {
		acBkBean = acBookBean;
		main = mv;
		macAddr = new GetMacAddress();
		soapServices = new SoapServices();
	}

	public void checkState(String syncData) {
		try {
			// state is reset on every call, so a missing or unparsable reply reports -1. result is
			// not reset and keeps the last message.
			state = -1;
			JSONObject jsonObj = null;
			String s = null;
			if (main.cv.colBkBean != null && main.cv.isCollectionView) {
				s = soapServices.userUserSyncAPI(main.cv.colBkBean.getBookID(),
						main.cv.colBkBean.getOrderId(), CommonValues.userid,
						getMacAddress(), getDeviceName(), syncData);
				System.out.println("Collection Book Download");
			} else {
				s = soapServices.userUserSyncAPI(acBkBean.getBookID(),
						acBkBean.getOrderId(), CommonValues.userid,
						getMacAddress(), getDeviceName(), syncData);
				System.out.println("Library Book Download");
			}
			System.out.println("jsonObjch==" + s);
			if (s == null) {
				return;
			} else {
				jsonObj = new JSONObject(s);
			}

			if (jsonObj != null) {
				// Expects the reply {"Output":{"Result":{"Status":n,"ErrorMessage":text}}}. A
				// missing key throws JSONException, which is caught below.
				JSONObject outputJsonObj = jsonObj.getJSONObject("Output");
				JSONObject stateObj = outputJsonObj.getJSONObject("Result");
				state = stateObj.getInt("Status");
				result = stateObj.getString("ErrorMessage");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public int getState() {
		return state;
	}

	public String getMacAddress() {
		return macAddr.getMacAddress();
	}

	public String getMessage() {
		return result;
	}

	public String getDeviceName() {
		// COMPUTERNAME is a Windows environment variable. Elsewhere getenv returns null, and the
		// name becomes "null-" followed by the login name.
		return System.getenv("COMPUTERNAME") + "-"
				+ System.getProperty("user.name");
	}

	public void dispose() {
		macAddr = null;
		soapServices = null;
		acBkBean = null;
	}
}
