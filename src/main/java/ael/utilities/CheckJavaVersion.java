package ael.utilities;

public class CheckJavaVersion {
	private String JDKVrsnNm = System.getProperties().get("javafx.runtime.version").toString();
	private boolean flag = false;

	public boolean checkJavaVersion() {
		flag = false;
		// A release after 8 (e.g. "21.0.12+2") is up to date. Of the 8 line, for "8.0.121-b13" the
		// update is 121, which is at least 120; below 120, a digit after the first dot above 0 decides.
		if (Integer.parseInt(JDKVrsnNm.split("\\D")[0]) > 8) {
			flag = true;
		} else if (JDKVrsnNm.startsWith("8")) {
			int minor = 0;
			int dot = JDKVrsnNm.indexOf(".");
			if (JDKVrsnNm.contains("-b")) {
				int bld = JDKVrsnNm.indexOf("-b");
				minor = Integer.parseInt(JDKVrsnNm.substring(JDKVrsnNm.lastIndexOf(".", bld) + 1, bld));
				if (minor >= 120)
					flag = true;
				else {
					minor = Integer.parseInt(JDKVrsnNm.substring(dot + 1, dot + 2));
					if (minor > 0)
						flag = true;
				}
			} else {
				minor = Integer.parseInt(JDKVrsnNm.substring(dot + 1, dot + 2));
				if (minor >= 0)
					flag = true;
			}
		}
		return flag;
	}

}
