/*
 * Builds JavaScript programs that find a lowercase keyword in the body of a page loaded in a
 * JavaFX WebEngine, by matching it against the page text after lowercasing that text. Each search
 * script carries its own copies of two DOM helpers. A remover unwraps elements of class
 * MyAppHighlight and merges the split text back, and a highlighter walks text nodes and wraps each
 * match in a highlight element. searchCallingFun and removeHighlights only return script text for
 * the caller to run, while getOccurence and getOccurenceText run their scripts on the given engine
 * and read the result. Each search script first removes the previous highlights, so the DOM left
 * by one call is the input of the next.
 */
package ael.utilities;

import javafx.scene.web.WebEngine;

public class SearchString {

    // Escapes text so it can be embedded inside a single-quoted JavaScript string literal
    private static String escapeJs(String text) {
        // A null text yields null, which the callers' string concatenation writes as the word
        // null, so the script then searches for that literal word.
        if (text == null) {
            return null;
        }
        // The backslash is doubled first so that the backslashes added for quotes and line breaks
        // are not doubled again; it's becomes it\'s and a\b becomes a\\b.
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Returns, without running it, a script that clears old highlights, marks every match of
     * searchTxt with a yellow background and black text, and sets the body's text alignment to
     * txtAlign. The calls at the top of the script run before the function declarations below
     * them, which works because JavaScript hoists those declarations. neighSize is 0 here, so each
     * entry in results holds only the matched text with its x and y position, in the form
     * <x><y><text>?.
     */
    public String searchCallingFun(String searchTxt, String txtAlign) {
        // The remover walks children from last to first because unwrapping changes the child list.
        // It moves each highlight's text back in front of the highlight and drops the highlight,
        // then normalizes the parent so the pieces become one text node again and a later search
        // can match across the old cut. The highlighter skips select elements and those whose
        // inline display is none. It cuts a matching text node into a left part, a highlight and a
        // right part, and keeps searching the right part. A keyword with capital letters finds
        // nothing, and the while loop only ends for a non-empty keyword, since an empty one is
        // found at index 0 on every pass.
        String highJS
                = "var MyApp_SearchResultCount = 0;"
                + "var console = ' ';"
                + "var results=' ';"
                + "var neighSize = 0;"
                + "var bodyText = document.body.innerHTML;"
                + "MyApp_RemoveAllHighlights(); "
                + "MyApp_HighlightAllOccurencesOfStringForElement(document.body,'" + escapeJs(searchTxt) + "');"
                + "document.body.style.textAlign='" + escapeJs(txtAlign) + "';"
                + "function MyApp_RemoveAllHighlights() {"
                + "MyApp_SearchResultCount = 0;"
                + "MyApp_RemoveAllHighlightsForElement(document.body);"
                + "}"
                + "function MyApp_RemoveAllHighlightsForElement(element) {"
                + "if (element) {"
                + "if (element.nodeType == 1) {"
                + "if (element.getAttribute('class') == 'MyAppHighlight') {"
                + "var text = element.removeChild(element.firstChild);"
                + "element.parentNode.insertBefore(text,element);"
                + "element.parentNode.removeChild(element);"
                + "return true;"
                + "} else {"
                + "var normalize = false;"
                + "for (var i=element.childNodes.length-1; i>=0; i--) {"
                + "if (MyApp_RemoveAllHighlightsForElement(element.childNodes[i])) {"
                + "normalize = true;"
                + "}"
                + "}"
                + "if (normalize) {"
                + "element.normalize();"
                + " }"
                + " }"
                + " }"
                + " }"
                + " return false;"
                + "}"
                + "function getPos(el) {"
                + " for (var lx=0, ly=0; el != null; lx += el.offsetLeft, ly += el.offsetTop, el = el.offsetParent);"
                + "  return {x: lx,y: ly};"
                + "}"
                + "function MyApp_HighlightAllOccurencesOfStringForElement(element,keyword) {"
                + "if (element) {"
                + "if (element.nodeType == 3) {"
                + "while (true) {"
                + " var value = element.nodeValue;"
                + " var idx = value.toLowerCase().indexOf(keyword);"
                + " if (idx < 0) break;"
                + "  var span = document.createElement('highlight');"
                + " span.className = 'MyAppHighlight';"
                + "  var text = document.createTextNode(value.substr(idx,keyword.length));"
                + "  span.appendChild(text);"
                + "  var rightText = document.createTextNode(value.substr(idx+keyword.length));"
                + " element.deleteData(idx, value.length - idx);"
                + "  var next = element.nextSibling;"
                + "  element.parentNode.insertBefore(rightText, next);"
                + "  element.parentNode.insertBefore(span, rightText);"
                + "  var leftNeighText = element.nodeValue.substr(element.length - neighSize, neighSize);"
                + "  var rightNeighText = rightText.nodeValue.substr(0, neighSize);"
                + "  element = rightText;"
                + "  MyApp_SearchResultCount++;"
                + "  console += 'Span className: ' + span.className ;"
                + "  console += 'Span position: (' + getPos(span).x + ',' + getPos(span).y + ')';"
                + "   results +='<' + getPos(span).x + '><' + getPos(span).y + '><' + escape(leftNeighText + text.nodeValue + rightNeighText)+ '>?';"
                + " results=unescape(results);"
                + "var ea= document.getElementsByClassName('MyAppHighlight'); "
                + "for(var i = 0; i < ea.length; i++){"
                + "  ea[i].style.backgroundColor = 'yellow';"
                + "  ea[i].style.color = 'black';"
                + "ea[i].style.color='black';"
                + "}"
                + " }"
                + "} else if (element.nodeType == 1) {"
                + " if (element.style.display != 'none' && element.nodeName.toLowerCase() != 'select') {"
                + "  for (var i=element.childNodes.length-1; i>=0; i--) {"
                + "     MyApp_HighlightAllOccurencesOfStringForElement(element.childNodes[i],keyword);"
                + "  }"
                + " }"
                + "  }"
                + " }"
                + "}";
        return (highJS);
    }

    /**
     * Runs a highlight pass with neighSize 15 and returns how many matches it left in the page.
     * The highlight elements stay in the DOM without the colours that searchCallingFun adds.
     * getPos, like its copies, adds offsetLeft and offsetTop up the offsetParent chain, giving a
     * position in the whole document.
     */
    public int getOccurence(String searchTxt, WebEngine eng) {
        // Earlier highlights are removed first, so the count of MyAppHighlight elements holds this
        // search's matches alone. The script's value is that of its last top-level call, because
        // function declarations give no completion value. With no match, ea stays 0 and ea.length
        // is undefined.
        String highJS
                = removeHighlights() + "var i=0;var ea=0;var MyApp_SearchResultCount = 0;"
                + "var console = ' ';var results=' ';var neighSize = 15;var textResults=' ';var resultXPOS=' ';var resultYPOS=' ';"
                + "var bodyText = document.body.innerHTML;"
                + " MyApp_HighlightAllOccurencesOfStringForElement(document.body,'" + escapeJs(searchTxt) + "');"
                + "function getPos(el) {"
                + " for (var lx=0, ly=0; el != null; lx += el.offsetLeft, ly += el.offsetTop, el = el.offsetParent);"
                + "  return {x: lx,y: ly};"
                + "}"
                + "function MyApp_HighlightAllOccurencesOfStringForElement(element,keyword) {"
                + "if (element) {"
                + "if (element.nodeType == 3) {"
                + "while (true) {"
                + " var value = element.nodeValue;"
                + " var idx = value.toLowerCase().indexOf(keyword);"
                + "var xz='   andr    ';"
                + " if (idx < 0) break;"
                + "  var span = document.createElement('highlight');"
                + "  span.className = 'MyAppHighlight';"
                + "  var text = document.createTextNode(value.substr(idx,keyword.length));"
                + "  span.appendChild(text);"
                + "  var rightText = document.createTextNode(value.substr(idx+keyword.length));"
                + " element.deleteData(idx,(value.length - idx));"
                + "  var next = element.nextSibling;"
                + "  element.parentNode.insertBefore(rightText, next);"
                + "   element.parentNode.insertBefore(span, rightText);"
                + "  var leftNeighText = element.nodeValue.substr(element.length - neighSize, neighSize);"
                + "  var rightNeighText = rightText.nodeValue.substr(0, neighSize);"
                + "  element = rightText;"
                + "  console += 'Span className: ' + span.className + ' ';"
                + "  console += 'Span position: (' + getPos(span).x + ',' + getPos(span).y + ')';"
                + "  resultXPOS =getPos(span).x;"
                + " resultYPOS =getPos(span).y;"
                + "ea = document.getElementsByClassName('MyAppHighlight'); "
                + " }"
                + "} else if (element.nodeType == 1) {"
                + " if (element.style.display != 'none' && element.nodeName.toLowerCase() != 'select') {"
                + "  for (var i=element.childNodes.length-1; i>=0; i--) {"
                + "     MyApp_HighlightAllOccurencesOfStringForElement(element.childNodes[i],keyword);"
                + "  }"
                + " }"
                + "  }"
                + " }"
                + "return ea.length}";
        Object obj;
        int tot = 0;
        // JavaFX hands a JavaScript whole number back as an Integer; any other result, such as the
        // string undefined when nothing matched, leaves the count at 0.
        obj = eng.executeScript(highJS);
        if (obj instanceof Integer) {
            tot = (Integer) obj;

        }
        return tot;
    }

    /**
     * Runs a full remove-and-highlight pass on every call and returns only the snippet at index
     * iss with its page number, so listing n matches costs n passes over the page.
     */
    public String getOccurenceText(String searchTxt, WebEngine eng, int iss) {
        // Each snippet takes up to 10 characters on each side of the match. For example, left text
        // 0123456789ABC and right text XYZ give 3456789ABC + match + XYZ. The page number is
        // ceil(x / window.innerWidth), so x 1700 with width 800 gives 3, and x 0 gives 0. Matches
        // are stored in walk order: text nodes from last to first, and matches within one node
        // left to right, so index 0 is not the first match in reading order. An iss with no match
        // behind it returns "undefined  Page No:NaN". In a right-to-left document the pages run
        // leftwards from x 0, and the page number is ceil((window.innerWidth - x) / window.innerWidth).
        String highJS
                = "var i=0;var list=[];var ea=0;var MyApp_SearchResultCount = 0;var winw;"
                + "var console = ' ';var results=' ';var neighSize = 10;var textResults=[];var resultXPOS=[];var resultYPOS=[];"
                + "var bodyText = document.body.innerHTML;"
                + "MyApp_RemoveAllHighlights(); "
                + "MyApp_HighlightAllOccurencesOfStringForElement(document.body,'" + escapeJs(searchTxt) + "');"
                + "function MyApp_RemoveAllHighlights() {"
                + "MyApp_SearchResultCount = 0;"
                + "MyApp_RemoveAllHighlightsForElement(document.body);"
                + "}"
                + "function MyApp_RemoveAllHighlightsForElement(element) {"
                + "if (element) {"
                + "if (element.nodeType == 1) {"
                + "if (element.getAttribute('class') == 'MyAppHighlight') {"
                + "var text = element.removeChild(element.firstChild);"
                + "element.parentNode.insertBefore(text,element);"
                + "element.parentNode.removeChild(element);"
                + "return true;"
                + "} else {"
                + "var normalize = false;"
                + "for (var i=element.childNodes.length-1; i>=0; i--) {"
                + "if (MyApp_RemoveAllHighlightsForElement(element.childNodes[i])) {"
                + "normalize = true;"
                + "}"
                + "}"
                + "if (normalize) {"
                + "element.normalize();"
                + " }"
                + " }"
                + " }"
                + " }"
                + " return false;"
                + "}"
                + "function getPos(el) {"
                + " for (var lx=0, ly=0; el != null; lx += el.offsetLeft, ly += el.offsetTop, el = el.offsetParent);"
                + "  return {x: lx,y: ly};"
                + "}"
                + "function MyApp_HighlightAllOccurencesOfStringForElement(element,keyword) {"
                + "if (element) {"
                + "if (element.nodeType == 3) {"
                + "while (true) {"
                + " var value = element.nodeValue;"
                + " var idx = value.toLowerCase().indexOf(keyword);"
                + "var xz='   andr    ';"
                + " if (idx < 0) break;"
                + "  var span = document.createElement('highlight');"
                + "  span.className = 'MyAppHighlight';"
                + "  var text = document.createTextNode(value.substr(idx,keyword.length));"
                + "  span.appendChild(text);"
                + "  var rightText = document.createTextNode(value.substr(idx+keyword.length));"
                + " element.deleteData(idx,(value.length - idx));"
                + "  var next = element.nextSibling;"
                + "  element.parentNode.insertBefore(rightText, next);"
                + "   element.parentNode.insertBefore(span, rightText);"
                + "  var leftNeighText = element.nodeValue.substr(element.length - neighSize, neighSize);"
                + "  var rightNeighText = rightText.nodeValue.substr(0, neighSize);"
                + "  element = rightText;"
                + "  console += 'Span className: ' + span.className + ' ';"
                + "  console += 'Span position: (' + getPos(span).x + ',' + getPos(span).y + ')';"
                + " winw=window.innerWidth; resultXPOS.push(getPos(span).x);"
                + " resultYPOS.push(getPos(span).y);"
                + " textResults.push(leftNeighText + text.nodeValue + rightNeighText);"
                + "ea = document.getElementsByClassName('MyAppHighlight'); "
                + " }"
                + "} else if (element.nodeType == 1) {"
                + " if (element.style.display != 'none' && element.nodeName.toLowerCase() != 'select') {"
                + "  for (var i=element.childNodes.length-1; i>=0; i--) {"
                + "     MyApp_HighlightAllOccurencesOfStringForElement(element.childNodes[i],keyword);"
                + "  }"
                + " }"
                + "  }"
                + " }"
                + "return (textResults[" + iss + "]+'  Page No:'+Math.ceil(((getComputedStyle(document.body).direction=='rtl'?winw-resultXPOS[" + iss + "]:resultXPOS[" + iss + "])/(winw))));"
                + "}";
        Object obj;
        String tot;
        // The return statement sits inside the highlighter, and the script's value comes from the
        // top-level call on document.body, so the string built after the whole walk is what comes
        // back. iss is a Java int, so it enters the script as a plain array index.
        obj = eng.executeScript(highJS);
        // Every path through the script ends in a string concatenation, so obj holds a String
        // here.
        tot = obj.toString();
        return tot;
    }

    /**
     * Returns only the remover's script text. getOccurence puts it in front of its own script, and
     * a caller can run it alone to restore the page text. MyApp_SearchResultCount is assigned
     * without var in this script, so when run alone it becomes a page global.
     */
    public String removeHighlights() {
        String highJS1
                = "MyApp_RemoveAllHighlights();"
                + "function MyApp_RemoveAllHighlights() {"
                + "MyApp_SearchResultCount = 0;"
                + "MyApp_RemoveAllHighlightsForElement(document.body);"
                + "}"
                + "function MyApp_RemoveAllHighlightsForElement(element) {"
                + "if (element) {"
                + "if (element.nodeType == 1) {"
                + "if (element.getAttribute('class') == 'MyAppHighlight') {"
                + "var text = element.removeChild(element.firstChild);"
                + "element.parentNode.insertBefore(text,element);"
                + "element.parentNode.removeChild(element);"
                + "return true;"
                + "} else {"
                + "var normalize = false;"
                + "for (var i=element.childNodes.length-1; i>=0; i--) {"
                + "if (MyApp_RemoveAllHighlightsForElement(element.childNodes[i])) {"
                + "normalize = true;"
                + "}"
                + "}"
                + "if (normalize) {"
                + "element.normalize();"
                + " }"
                + " }"
                + " }"
                + " }"
                + " return false;"
                + "}";
        return (highJS1);
    }
}
