/*
 * Loads a book page as HTML. When CheckEncryption finds a non-empty AEL id in the OPF file, a live
 * book's page is decrypted through DecryptReturnString; a page with no id is read as plain text
 * through ReadFile. Several passes then rewrite the htmlSrc field in turn: self-closing script,
 * link and meta tags get explicit end tags, and relative href, src and xlink:href values become
 * file URLs. Local images are inlined as data URIs and some Unicode characters are swapped. Linked
 * stylesheets are then scanned for the media-overlay active class. isEncrypted reports whether the
 * last load used decryption.
 */
package ael.utilities;

import Encrption.CheckEncryption;
import Encrption.DecryptReturnString;

import ael.file.IO.ReadFile;
import ael.security.datasource.CommonValues;
import ael.security.datasource.CommonVariables;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Base64;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DecryptFile {

	private CommonVariables cv;
	private boolean isFlag;
	private CheckEncryption ck;
	private DecryptReturnString drs;
	private ReadFile readFile;
	private String htmlSrc;
	private Document doc;
	private String srcUrl;

	public DecryptFile(CommonVariables cvar) {
		cv = cvar;
		isFlag = false;
		ck = null;
	}

	public String getHtmlContntFrmURL(String url) {
		srcUrl = url;
		ck = new CheckEncryption(cv.opfFile);
		isFlag = false;

		if (ck.getAelId() != null && ck.getAelId().length() > 0) // Check for encryption
		{
			// For a liveBook value of 0 the method returns the htmlSrc field as an earlier call
			// left it (null on a new instance), with no rewrite passes.
			if (cv.liveBook == 0) { // encrypted content of a non-live book is not decrypted
				return htmlSrc;
			} else {
				drs = new DecryptReturnString(url,
						ck.getAelId() + new String(Base64.decodeBase64(new String("QjAwazVSVVA=").getBytes())),
						CommonValues.key, CommonValues.bKey);
				isFlag = true;
				htmlSrc = null;
				htmlSrc = drs.getOutputString();
			}
		} else {
			readFile = new ReadFile();
			htmlSrc = null;
			htmlSrc = readFile.getString_FileContent(url);
			readFile = null;
		}

		// Backslashes become forward slashes so the lastIndexOf("/") cuts in attributeReplacment
		// find folder boundaries in Windows paths too.
		srcUrl = srcUrl.replaceAll("\\\\", "/");

		if (htmlSrc.length() != 0) {
			// A first character above 256, such as a byte-order mark, becomes a space; replace
			// swaps every occurrence of that character in the page, not only the first.
			if (htmlSrc.charAt(0) > 256) {
				htmlSrc = htmlSrc.replace(htmlSrc.charAt(0), ' ');
			}

			// Runs on the raw text before any Jsoup parse, since an HTML parser treats a tag like
			// script written with "/>" as still open.
			replaceSelfClosing("script");
			replaceSelfClosing("link");
			replaceSelfClosing("meta");
			attributeReplacment("href");
			attributeReplacment("src");
			attributeReplacment("xlink:href");
			attributeRepalcements();
			checkStylesheetForMediaOverlay();
		} else
			htmlSrc = null;

		return htmlSrc;
	}

	private void replaceSelfClosing(String tagName) {
		// The first attribute name must be word characters and its value double-quoted; for
		// example, <link rel="x" href="a.css"/> becomes <link rel="x" href="a.css"></link>.
		Pattern p = Pattern.compile("((?i)<" + tagName + "\\s+(?:\\w+)=\\\"(?:.*?)\\\"\\s*)/>");
		Matcher m = p.matcher(htmlSrc);
		if (m.find())
			htmlSrc = m.replaceAll("$1></" + tagName + ">");
	}

	private void checkStylesheetForMediaOverlay() {
		readFile = new ReadFile();
		String path = "", contents = "";
		// Reset first so a flag from an earlier page does not carry over.
		cv.isMediaOverlayCssFound = false;
		doc = Jsoup.parse(htmlSrc);
		Elements links = doc.getElementsByTag("link");
		for (Element s : links) {
			path = s.attr("href");
			if (path.startsWith("file")) {
				path = path.replaceFirst("^file:/+", "");
				if (!new java.io.File(path).isAbsolute())
					path = "/" + path;
			}
			contents = readFile.getString_FileContent(path);
			if (contents.contains("-epub-media-overlay-active")) {
				cv.isMediaOverlayCssFound = true;
			}
		}
	}

	private void attributeRepalcements() {
		htmlSrc = htmlSrc.replaceAll("\u200f", "\u200a"); // Replacing 200f with 200a
		htmlSrc = htmlSrc.replaceAll("\u0649", "\u06cc"); // Replacing 0649 with 06cc
		htmlSrc = htmlSrc.replaceAll("\u200c", ""); // Replacing 200c with Nothing
		
		// The leading space this test needs is the one left by the first-character replacement in
		// getHtmlContntFrmURL.
		if(htmlSrc.startsWith(" <?xml")){				// drops a leading XML declaration
			int beginIndx = htmlSrc.indexOf(">")+1;
			htmlSrc = htmlSrc.substring(beginIndx);
		}
		if (htmlSrc.startsWith("?"))					// drops a leading "?" left by an unreadable encoding
			htmlSrc = htmlSrc.substring(1);
	}
	
	private void attributeReplacment(String attribute) {
		try {
			doc = Jsoup.parse(htmlSrc);

			doc.removeAttr("version");
			doc.removeAttr("encoding");

			Elements elemnts = doc.getElementsByAttribute(attribute);

			for (int i = 0; i < elemnts.size(); i++) {
				Element e1 = elemnts.get(i);

				String str = e1.attr(attribute);
				// Empty values and a bare "#" are left unchanged.
				if (str.length() != 0 && !str.equalsIgnoreCase("#")) {
					if (str.contains("../../")) {
						str = str.replace("../../", "");
						String hrefVal = srcUrl.substring(0, srcUrl.lastIndexOf("/"));
						hrefVal = hrefVal.substring(0, hrefVal.lastIndexOf("/"));
						hrefVal = hrefVal.substring(0, hrefVal.lastIndexOf("/"));

						e1.attr(attribute, "file:////" + hrefVal + "/" + str);
					} else if (str.contains("../")) {
						str = str.replace("../", "");
						String hrefVal = srcUrl.substring(0, srcUrl.lastIndexOf("/"));
						hrefVal = hrefVal.substring(0, hrefVal.lastIndexOf("/"));
						e1.attr(attribute, "file:////" + hrefVal + "/" + str);

					} else if (!str.startsWith("file") && !str.startsWith("#")
							&& !str.matches("(?is)[a-z][a-z0-9+.-]*:.*")) {
						// Values with any URI scheme (http:, data:, mailto:) and fragments are
						// skipped; a bare relative name is resolved against the page's own folder.
						String hrefVal = srcUrl.substring(0, srcUrl.lastIndexOf("/"));
						e1.attr(attribute, "file:////" + hrefVal + "/" + str);
					}
				}
			}
			// WebKit loads no file: picture into a page made by loadContent, so pictures go in as data.
			for (Element img : attribute.equals("src") ? doc.select("img[src^=file:]") : new Elements()) {
				// This loop runs only in the src pass, after the loop above has turned relative
				// image paths into file URLs.
				java.io.File f = new java.io.File(img.attr("src").replaceFirst("^file:/+", ""));
				f = f.isAbsolute() ? f : new java.io.File("/" + f);
				if (f.isFile())
					img.attr("src", "data:" + java.net.URLConnection.guessContentTypeFromName(f.getName()) + ";base64,"
							+ Base64.encodeBase64String(java.nio.file.Files.readAllBytes(f.toPath())));
			}

		} catch (Exception e) { 
			e.printStackTrace(); 
		}

		// Written back even after an exception, so changes made before the failure, including
		// images already inlined, are kept.
		htmlSrc = doc.outerHtml();
	}

	public boolean isEncrypted() {
		// True only after a call that decrypted; each load resets it to false first.
		return isFlag;
	}
	public void dispose(){
		ck = null;
		cv = null;
		drs = null;
	}
}
