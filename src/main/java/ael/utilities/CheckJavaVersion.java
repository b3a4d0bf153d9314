package ael.utilities;

public class CheckJavaVersion {
	private String JDKVrsnNm = System.getProperties().get("javafx.runtime.version").toString();
	private boolean flag = false;

	public boolean checkJavaVersion() {
		flag = false;
		// Only versions starting with "8" pass. For "8.0.121-b13" the build is 13, which is below
		// 120, so the digit after the first dot, 0, decides.
		if (JDKVrsnNm.startsWith("8")) {
			int minor = 0;
			int dot = JDKVrsnNm.indexOf(".");
			if (JDKVrsnNm.contains("-b")) {
				minor = Integer.parseInt(JDKVrsnNm.substring(JDKVrsnNm.indexOf("b") + 1));
				if (minor >= 120)
					flag = true;
				else {
					minor = Integer.parseInt(JDKVrsnNm.substring(dot + 1, dot + 2));
					if (minor >= 0)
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
