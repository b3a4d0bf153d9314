package css;

import java.net.URL;

/**
 * Gives the URL text of a style sheet under the classpath folder css/, or null when it is not there.
 */
public class Css {

	public static String getCssPath(String name) {
		URL url = Css.class.getResource("/css/" + name);
		return url == null ? null : url.toExternalForm();
	}
}
