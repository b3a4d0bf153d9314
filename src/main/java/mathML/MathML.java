package mathML;

import java.net.URL;

/**
 * Gives the URL text of a file under the classpath folder mathML/, or null when it is not there.
 */
public class MathML {

	public static String getMathMLPath(String name) {
		URL url = MathML.class.getResource("/mathML/" + name);
		return url == null ? null : url.toExternalForm();
	}
}
