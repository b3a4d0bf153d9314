/*
 * Checks whether the app is current: when SoapServices reports the internet reachable, the version
 * read from a JSON reply is compared, ignoring case, with CommonValues.appVersion, and a mismatch
 * opens UpdateAppWndowController. The whole check runs inside the constructor.
 */
package ael.main;

import ael.DB_Backup.UpdateAppWndowController;
import ael.security.datasource.CommonValues;
import ael.service.soap.SoapServices;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckAppVersion {

	private MainView mv;
	private String result;
	private SoapServices soapService;

	public CheckAppVersion(MainView mainView) {

		mv = mainView;
		soapService = new SoapServices();
		doProcess();
	}

	private void doProcess() {
		if (SoapServices.isInternetReachable()) {
			if (!getVersionInfo(result).equalsIgnoreCase(CommonValues.appVersion)) {
				new UpdateAppWndowController(mv);
			}
		}
	}

	/**
	 * Reads Output, then the first element of its Reader array, then that element's Version
	 * string; any parse error is printed and null is returned.
	 */
	private String getVersionInfo(String jsonText) {
		String versionInfo = null;
		try {
			JSONObject totJsonObj = new JSONObject(jsonText);
			JSONObject outputObj = new JSONObject(totJsonObj.get("Output")
					.toString());
			JSONArray jsonArray = new JSONArray(
					outputObj.get("Reader").toString());
			JSONObject resultObj = new JSONObject(
					jsonArray.get(0).toString());
			versionInfo = (String) resultObj.get("Version");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionInfo;
	}
}
