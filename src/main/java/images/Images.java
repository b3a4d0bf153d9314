package images;

import java.net.URL;

/**
 * Gives the URL text of an image under the classpath folder images/, or null when it is not there.
 */
public class Images {

	public static String getImageIcon(String name) {
		URL url = Images.class.getResource("/images/" + name);
		return url == null ? null : url.toExternalForm();
	}
}
