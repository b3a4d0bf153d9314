/*
 * Builds JavaScript source strings and runs them in a JavaFX WebEngine against the loaded page.
 * The scripts restyle elements by id, wrap or colour the current text selection, read or set
 * selection offsets relative to the page body, and read a scale factor from an element's
 * transform. Each method stands alone: it assembles one script, executes it once, and at most
 * returns the script's final value converted through toString. Scripts that declare helper
 * functions call them before the declarations, which works because JavaScript hoists function
 * declarations within the single executed string. Caller-supplied ids and colours are concatenated
 * into the script text inside single quotes.
 */
package ael.utilities;

import javafx.scene.web.WebEngine;

public class HighlightScript {

	/**
	 * This method used to change background Color of an Element
	 */
	public void changeBgColorByID(WebEngine eng, String id, String color){
		// setAttribute replaces the element's whole style attribute, so any other inline styles on
		// it are dropped. For example, id 'p3' and color 'red' leave style 'background-color:red
		// !important;'.
		StringBuilder sb = new StringBuilder();
		sb.append("var a=document.getElementById('").append(id).append("');")
				.append("        a.setAttribute('style','background-color:")
				.append(color).append(" !important;');");
		String script = sb.toString();
		eng.executeScript(script);
	}
	
	/**
	 * Reads the current scale factor from the transform of the <b>page1</b> element
	 */
	public double ZommFunction(WebEngine eng){
		// For a transform such as 'translate(0px, 0px) scale(1.5, 1.5)', splitting on '(' gives
		// three pieces, and the third is '1.5, 1.5)'. Cutting that at ')' and splitting on commas
		// leaves '1.5' first, which parseFloat turns into 1.5.
		String script = "zoomCode();function zoomCode(){var current_scale = document.getElementById('page1').style.transform; var values = current_scale.split('(')[2];values = values.split(')')[0]; "+
		"\tvalues = values.split(','); var new_scale = parseFloat(values[0]);return new_scale;}";
	Object obj = eng.executeScript(script);
	// The script's final value comes back as a Java object, and its string form is parsed, so a
	// non-numeric result makes parseDouble throw NumberFormatException.
	double val=Double.parseDouble(obj.toString());	
	return val;	
	}
	/**
	 * This method used for highlighting the selected text
	 */
	public void highLightSelection(WebEngine eng,String id,String color){
		  StringBuilder sb=new StringBuilder();
		  // highlightid runs first and creates a span. surroundSelectedText copies the first
		  // selection range's plain text into that span, gives it the colour and id, and replaces
		  // the range contents with the span. It then collapses the selection to just after the
		  // span. Any markup inside the selection is replaced by its text alone. The
		  // document.selection and pasteHTML branch serves engines without window.getSelection,
		  // and with no range nothing is inserted.
		  sb.append("highlightid('").append(id).append("');")
		   .append("function surroundSelectedText(element,ids) {")
		   .append("  var sel, range;")
		   .append("  if (window.getSelection) {")
		   .append("     sel = window.getSelection();")
		   .append("    if (sel.getRangeAt && sel.rangeCount) {")
		   .append("         range = sel.getRangeAt(0);")
		   .append("      element.appendChild( document.createTextNode(range.toString()) );")
		   .append("        element.setAttribute('style','background-color:").append(color).append(" !important;');")
		   .append("       element.setAttribute('id',ids);")
		   .append("       range.deleteContents();")
		   .append("        range.insertNode(element);")
		   .append("        range = range.cloneRange();")
		   .append("        range.setStartAfter(element);")
		   .append("         range.collapse(true);")
		   .append("         sel.removeAllRanges();")
		   .append("         sel.addRange(range);")
		   .append("    }")
		   .append(" } else if (document.selection && document.selection.type != 'Control') {")
		   .append("    var selRange = document.selection.createRange();")
		   .append("    element.appendChild( document.createTextNode(selRange.text) );")
		   .append("    selRange.pasteHTML(element.outerHTML);")
		   .append("}")
		   .append("}")
		   .append("function highlightid(ids) {")
		   .append("  var anchor = document.createElement('span');")
		   .append("  anchor.name = name;")
		   .append("  surroundSelectedText(anchor,ids);")
		   .append("}");
		  String script=sb.toString();
          eng.executeScript(script);
	}
	
	/**
	 * Wraps the selected text in a span with the given id and a red bottom border
	 */
	public void underLineSelection(WebEngine eng,String id,String color){
		  // This is the same wrapping script as highLightSelection. The span gets a fixed 1px
		  // solid bottom border colour written into the script instead of a background colour.
		  StringBuilder sb=new StringBuilder();
		  sb.append("highlightid('").append(id).append("');")
		   .append("function surroundSelectedText(element,ids) {")
		   .append("  var sel, range;")
		   .append("  if (window.getSelection) {")
		   .append("     sel = window.getSelection();")
		   .append("    if (sel.getRangeAt && sel.rangeCount) {")
		   .append("         range = sel.getRangeAt(0);")
		   .append("      element.appendChild( document.createTextNode(range.toString()) );")
		   .append("        element.setAttribute('style','border-bottom:1px solid #f02814;');")
		   .append("       element.setAttribute('id',ids);")
		   .append("       range.deleteContents();")
		   .append("        range.insertNode(element);")
		   .append("        range = range.cloneRange();")
		   .append("        range.setStartAfter(element);")
		   .append("         range.collapse(true);")
		   .append("         sel.removeAllRanges();")
		   .append("         sel.addRange(range);")
		   .append("    }")
		   .append(" } else if (document.selection && document.selection.type != 'Control') {")
		   .append("    var selRange = document.selection.createRange();")
		   .append("    element.appendChild( document.createTextNode(selRange.text) );")
		   .append("    selRange.pasteHTML(element.outerHTML);")
		   .append("}")
		   .append("}")
		   .append("function highlightid(ids) {")
		   .append("  var anchor = document.createElement('span');")
		   .append("  anchor.name = name;")
		   .append("  surroundSelectedText(anchor,ids);")
		   .append("}");
		  String script=sb.toString();
          eng.executeScript(script);
	}
	
	/**
	 * Returns the start and end character offsets of the current selection
	 * within the page body, as "start,end"
	 */
	public String getHighlightedTextSelection(WebEngine eng){
		 // Offsets count characters of text content. A cloned range runs from the start of
		 // document.body to the selection start, and its string length is start; end adds the
		 // selection's own length. With body text 'Hello world' and 'world' selected, start is 6,
		 // end is 11, and the result is '6,11'. The script's completion value is what
		 // alertSelection returns. With no selection, getRangeAt(0) throws in the page, so
		 // executeScript raises an exception.
		 String script="var selectedText;var result1;var selecttextrange;alertSelection();function getSelectionCharOffsetsWithin(element) {var start = 0, end = 0;var sel, range, priorRange;if (typeof window.getSelection != 'undefined') {"+
		    "     range = window.getSelection().getRangeAt(0);"+
		    "     priorRange = range.cloneRange();"+
		    "     priorRange.selectNodeContents(element);"+
		    "     priorRange.setEnd(range.startContainer, range.startOffset);"+
		    "     start = priorRange.toString().length;"+
		    "     end = start + range.toString().length;"+
		    "  } else if (typeof document.selection != 'undefined' &&"+
		    "           (sel = document.selection).type != 'Control') {"+
		    "    range = sel.createRange();"+
		    "    priorRange = document.body.createTextRange();"+
		    "   priorRange.moveToElementText(element);"+
		    "  priorRange.setEndPoint('StartToEnd', range);"+
		    "   start = priorRange.text.length;"+
		    "     end = start + range.text.length;}"+
		    "selecttextrange =range.toString();"+
		    "  return {"+
		    "  start: start, end: end"+
		    "  };"+
		"}"+
		"function alertSelection() {"+
		     "   var mainDiv = document.body;"+
		     "   var sel = getSelectionCharOffsetsWithin(mainDiv);"+
		    "   getHighlightedString();"+
		     "   result1 = sel.start + ',' + sel.end;"+
		      "   return result1;}"+
		     "function getHighlightedString() {"+
		     "   var text = document.getSelection();"+
		     "   startIndex = text.anchorOffset;"+
		    "   endIndex = text.focusOffset;"+
		     "   selectedText = text.anchorNode.textContent.substr(startIndex, endIndex - text.anchorOffset);"+
		      "   return selecttextrange;"+
		    "}";
         Object obj = eng.executeScript(script);
         String tot=obj.toString();
         return tot;
	}
	
	/**
	 * This method used for Highlighting the selected text in web page
	 */
	public void HighLight(WebEngine eng){
		// The colour is fixed at yellow. execCommand('BackColor') is tried first, and if it
		// returns false or throws, makeEditableAndHighlight takes over. That function turns
		// designMode on, re-adds the first range, and applies HiliteColor, falling back to
		// BackColor. designMode is switched off again afterwards, so the page is only editable
		// during the command.
		String script="highlight('yellow');function highlight(colour) {"+
			  "  var range, sel;"+
			  "  if (window.getSelection) {"+
			     "     try {"+
			        "        if (!document.execCommand('BackColor', false, colour)) {"+
			      "             makeEditableAndHighlight(colour);"+
			      "         }"+
			     "     } catch (ex) {"+
			        "        makeEditableAndHighlight(colour)"+
			    "      }"+
			 "  } else if (document.selection && document.selection.createRange) {"+
			    "      range = document.selection.createRange();"+
			     "      range.execCommand('BackColor', false, colour);"+
			 "   }"+
				"}"+
				"function makeEditableAndHighlight(colour) {"+
				 "   var range, sel = window.getSelection();"+
				  "   if (sel.rangeCount && sel.getRangeAt) {"+
				    "       range = sel.getRangeAt(0);"+
				 " }"+
				 "  document.designMode = 'on';"+
				 "  if (range) {"+
				    "      sel.addRange(range);"+
				"  }"+
				 "  if (!document.execCommand('HiliteColor', false, colour)) {"+
				   "     document.execCommand('BackColor', false, colour);"+
				 "  }"+
				  "  document.designMode = 'off';"+
				"}";
		eng.executeScript(script);	
	}
	
	/**
	 * Selects the text between the given character offsets of the page body
	 */
	public void makeSelectionBetweenEnds(WebEngine eng,double before,double end){
		// The script selects the text between the two body offsets. It declares colouring helpers
		// but only calls selectAndHighlightRange.
		StringBuilder sb=new StringBuilder();
		// The offsets are appended as Java doubles inside quotes, so 8 and 11 become '8.0' and
		// '11.0'; JavaScript comparison and subtraction coerce them back to numbers.
		// setSelectionRange walks every text node of the body in document order while keeping a
		// running character count. The start goes in the node whose span holds it, and a start
		// exactly at a node's end moves to the next node unless the node is the last one. The end
		// goes in the first node whose span reaches it. With nodes 'Hello ' (0–6) and 'world'
		// (6–11), start 8 and end 11 both land in 'world', at offsets 2 and 5.
		sb.append("selectAndHighlightRange( '").append(before).append("', '").append(end).append("');")
		.append("function selectAndHighlightRange(before, after) {")
		  .append("  setSelectionRange(document.body, before, after);")
		.append("}")
		.append("function getTextNodesIn(node) {")
		   .append("   var textNodes = [];")
		   .append("   if (node.nodeType == 3) {")
		       .append("       textNodes.push(node);")
		  .append("  } else {")
		      .append("      var children = node.childNodes;")
		      .append("      for (var i = 0, len = children.length; i < len; ++i) {")
		         .append("         textNodes.push.apply(textNodes, getTextNodesIn(children[i]));")
		      .append("     }")
		 .append(" }")
		  .append("  return textNodes;")
		.append("}")
		.append("function setSelectionRange(el, start, end) {")
		  .append("if (document.createRange && window.getSelection) {")
		     .append("     var range = document.createRange();")
		     .append("   range.selectNodeContents(el);")
		     .append("  var textNodes = getTextNodesIn(el);")
		    .append("    var foundStart = false;")
		    .append("    var charCount = 0, endCharCount;")
		     .append("   for (var i = 0, textNode; textNode = textNodes[i++]; ) {")
		       .append("       endCharCount = charCount + textNode.length;")
		        .append("        if (!foundStart && start >= charCount && (start < endCharCount || (start == endCharCount && i >= textNodes.length))) {")
		           .append("           range.setStart(textNode, start - charCount);")
		           .append("           foundStart = true;")
		       .append("       }")
		       .append("       if (foundStart && end <= endCharCount) {")
		            .append("            range.setEnd(textNode, end - charCount);")
		            .append("            break;")
		        .append("        }")
		        .append("        charCount = endCharCount;")
		     .append("     }")
		     .append("     var sel = window.getSelection();")
		     .append("     sel.removeAllRanges();")
		     .append("     sel.addRange(range);")
		  .append("  } else if (document.selection && document.body.createTextRange) {")
		     .append("     var textRange = document.body.createTextRange();")
		    .append("    textRange.moveToElementText(el);")
		    .append("    textRange.collapse(true);")
		     .append("     textRange.moveEnd('character', end);")
		     .append("     textRange.moveStart('character', start);")
		     .append("     textRange.select();")
		  .append("  }")
		.append("}")
		.append("function highlight(colour) {")
		  .append("  var range, sel;")
		  .append("  if (window.getSelection) {")
		     .append("     try {")
		        .append("        if (!document.execCommand('BackColor', false, colour)) {")
		             .append("             makeEditableAndHighlight(colour);")
		         .append("         }")
		     .append("     } catch (ex) {")
		        .append("        makeEditableAndHighlight(colour)")
		      .append("      }")
		  .append("  } else if (document.selection && document.selection.createRange) {")
		      .append("      range = document.selection.createRange();")
		      .append("      range.execCommand('BackColor', false, colour);")
		   .append("   }")
		.append("}")
		.append("function makeEditableAndHighlight(colour) {")
		   .append("   var range, sel = window.getSelection();")
		   .append("   if (sel.rangeCount && sel.getRangeAt) {")
		       .append("       range = sel.getRangeAt(0);")
		 .append(" }")
		  .append("  document.designMode = 'on';")
		  .append("  if (range) {")
		      .append("      sel.addRange(range);")
		  .append("  }")
		  .append("  if (!document.execCommand('HiliteColor', false, colour)) {")
		     .append("     document.execCommand('BackColor', false, colour);")
		  .append("  }")
		  .append("  document.designMode = 'off';")
		.append("}");		   
		String script=sb.toString();
		eng.executeScript(script);
	}
	
	/**
	 * This method used for updating Font Color for Web page Elements Dynamically
	 */
	public void setFontColor(WebEngine eng,String id,String color){
		 StringBuilder sb=new StringBuilder();
		  // Only the inline color property changes, and other inline styles stay in place. If no
		  // element has the id, getElementById yields null and the script throws.
		  sb.append("document.getElementById('").append(id).append("').style.color='").append(color).append("';");
		  String script=sb.toString();
          eng.executeScript(script);
	}
	
	/**
	 * This method used for updating Opacity for Web page Elements Dynamically
	 */
	public void setOpacity(WebEngine eng,String id){
		StringBuilder sb=new StringBuilder();
		  // The opacity value is fixed in the script. Only the inline opacity property changes.
		  sb.append("document.getElementById('").append(id).append("').style.opacity='0.75';");
		  String script=sb.toString();
         eng.executeScript(script);
	}
}
