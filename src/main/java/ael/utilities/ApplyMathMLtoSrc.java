/*
 * Adds a MathJax script tag to an HTML page when the flag is set and the page seems to hold math,
 * so the page can render MathML, TeX or AsciiMath; otherwise the page comes back unchanged.
 */
package ael.utilities;

import ael.security.UnzipmathML;
import ael.security.datasource.CommonValues;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ApplyMathMLtoSrc {
	private String jsPath;
	private String mathjxScrpt;

	public String applyMathMl(String htmlSrc, boolean flag) {

		// The markers checked are a closing MathML tag, a "$$" TeX delimiter and a backtick.
		if (flag && (htmlSrc.contains("</math>") || htmlSrc.contains("$$") || htmlSrc.contains("`"))) {
			jsPath = "file:///" + UnzipmathML.getmathJsPath() + CommonValues.fSeprator + "MathJax.js?config=TeX-MML-AM_HTMLorMML";
			mathjxScrpt = "<script type='text/javascript' src='" + jsPath + "'></script>";
			Document doc = null;
			try {
				doc = Jsoup.parse(htmlSrc);
				Elements elemnts = doc.getElementsByTag("head"); 
				Element e1 = elemnts.get(0) ;
				// get(0) needs a head element, which Jsoup's HTML parse always supplies.
				e1.before(mathjxScrpt);
			} catch (Exception e) {
				e.printStackTrace();
			}
			htmlSrc = doc.html();

		}
		return htmlSrc;
	}
}
