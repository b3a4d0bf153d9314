package ael.utilities;

import java.net.InetAddress;

/**
 * This machine's address as text, read locally; the loopback address when it can't be read.
 */
public class WanIp {

	public static String getWanIp() {
		try {
			return InetAddress.getLocalHost().getHostAddress();
		} catch (Exception e) {
			return "127.0.0.1";
		}
	}
}
