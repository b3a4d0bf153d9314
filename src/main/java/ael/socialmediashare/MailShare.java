package ael.socialmediashare;

import java.awt.Desktop;
import java.net.URI;
import java.net.URLEncoder;

/**
 * Description : Opens up the registered mails in the system's and from
 * the list of mails user can choose and share the book.
 */
public class MailShare {
    private Desktop desktop;
    private String mailBodyContent;

    public MailShare(String title) {
        // This runs before the try, so on a platform without desktop support getDesktop throws to
        // the caller.
        desktop = Desktop.getDesktop();

        try {
            // Spaces become "%20" instead of "+" for the mailto body, so "My Book" becomes
            // "My%20Book".
            mailBodyContent = URLEncoder.encode(title, "UTF-8").replace("+", "%20");
            desktop.mail(new URI("mailto:?subject=BookReader_pc&body=" + mailBodyContent + ""));

        } catch (Exception ex) {
            throw new IllegalStateException("Unable to open the mail client", ex);
        }
    }

    public void dispose() {
        desktop = null;
        mailBodyContent = null;
    }
}
