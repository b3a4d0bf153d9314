/*
 * Provides JavaFX presentation helpers: it registers bundled fonts, styles labels, buttons, text
 * nodes and fields, attaches hover image swaps, and reads scroll metrics from a WebView's
 * WebEngine through JavaScript. The constructor loads two fonts from the classpath folder named by
 * CommonValues.fontPath, so creating an instance first makes those families available to later
 * Font lookups. The scroll methods share the mutable script field or local script strings, and
 * each falls back to a default when the engine is null or the script result is not an Integer. The
 * hover helpers attach listeners that replace an image or inline style on mouse enter and exit.
 */
package ael.utilities;

import ael.security.datasource.CommonValues;

import css.Css;

import images.Images;

import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.PasswordField;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontPosture;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;
import javafx.scene.web.WebEngine;

public class TextSettings 
{
	/**
	 * Holds the last JavaScript run by getDocScrollHeight or getDocCurHeightScrollPosition; the
	 * page-count methods use local strings instead.
	 */
	private String script;
	/**
	 * Font.loadFont registers each font with JavaFX as a side effect, so the returned Font objects
	 * are discarded; try-with-resources closes both streams, and an IOException from closing is
	 * only printed.
	 */
	public TextSettings()
	{
		try (InputStream in = ClassLoader.getSystemResourceAsStream(CommonValues.fontPath+"/AUDPRI-N.TTF");
				InputStream in1 = ClassLoader.getSystemResourceAsStream(CommonValues.fontPath+"/OpenDyslexic-Regular.ttf"))
		{
			@SuppressWarnings("unused")
			Font font    = Font.loadFont(in,10);
			@SuppressWarnings("unused")
			Font font1    = Font.loadFont(in1,10);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public String getCurrentTimeStamp()
	{
		// A new formatter is built on each call, giving local time in 24-hour form with seconds
		// and a dash-separated, zero-padded date.
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    Date now = new Date();
	    String strDate = sdfDate.format(now);
	    return strDate;
	}
	
	
	/**
	 * Returns the document body's full scrollable height in pixels, rounded up; the result is 0
	 * when eng is null or the script returns something other than an Integer.
	 */
	public int getDocScrollHeight(WebEngine eng)
	{
		int height=0;
		if(eng!=null)
		{
			script="parseInt(Math.ceil(document.body.scrollHeight));";
			Object scriptResult=eng.executeScript(script);
			if(scriptResult instanceof Integer){
				height=(Integer)scriptResult;
			}	
		}
		return height;
	}
	
	
	public int getCurrentPage(WebEngine eng)
	{
		int curPage=0;
		if(eng!=null)
		{
			// Divides the vertical scroll offset by the viewport height and rounds up, so
			// scrollTop 1500 with innerHeight 600 gives ceil(2.5) = 3.
			String jsScript="parseInt(Math.ceil(document.body.scrollTop/window.innerHeight));";
			Object scriptResult=eng.executeScript(jsScript);
			if(scriptResult instanceof Integer){
				curPage=(Integer)scriptResult;
			}	
		}
		// Adding one makes the result 1-based, so the example above reports page 4, and a null
		// engine or non-Integer result reports page 1.
		curPage=curPage+1;
		return curPage;
	}
	
	public int getTotalPages(WebEngine eng)
	{
		int totPages=0;
		if(eng!=null)
		{
			// Rounds the content-to-viewport ratio up, so a 1500-pixel body in a 600-pixel window
			// counts as 3 pages; a null engine or non-Integer result gives 0.
			String jsScript="parseInt(Math.ceil((document.body.scrollHeight)/(window.innerHeight)));";
			Object scriptResult=eng.executeScript(jsScript);
			if(scriptResult instanceof Integer){
				totPages=(Integer)scriptResult;
			}	
		}
		return totPages;
	}
	
	
	/**
	 * Reports the body's current vertical scroll offset in pixels, rounded up, with 0 as the
	 * fallback; it overwrites the shared script field.
	 */
	public int getDocCurHeightScrollPosition(WebEngine eng)
	{
		int pos=0;
		if(eng!=null)
		{
			script="parseInt(Math.ceil(document.body.scrollTop));";
			Object scriptResult=eng.executeScript(script);
			if(scriptResult instanceof Integer){
				pos=(Integer)scriptResult;
			}	
		}
		return pos;
	}
	

	/**
	 * Shows the default image and swaps to the selected one while the pointer is over imgView,
	 * returning the same view; all images load before the view is touched, so a load failure is
	 * printed and the view comes back unchanged.
	 */
	public ImageView setImageViewSelection(ImageView imgView,String selcImgUrl,String defaultImgUrl)
	{
		try 
		{	
			final Image selImg      = new Image(Images.getImageIcon(selcImgUrl));
        	final Image unSelcImg      = new Image(Images.getImageIcon(defaultImgUrl));
        	
        	// A separate Image from the same defaultImgUrl is shown at first, while unSelcImg is
        	// the one restored on every mouse exit.
        	final Image defaultImg      = new Image(Images.getImageIcon(defaultImgUrl));
        	imgView.setImage(defaultImg);
        	imgView.setCursor(Cursor.HAND);
        	
        	imgView.addEventHandler(MouseEvent.MOUSE_ENTERED, new EventHandler<MouseEvent>() {
    			@Override
    			public void handle(MouseEvent e) {
    				imgView.setImage(selImg);
    			}
    		});
        	
        	imgView.addEventHandler(MouseEvent.MOUSE_EXITED, new EventHandler<MouseEvent>() {
    			@Override
    			public void handle(MouseEvent e) {
    				imgView.setImage(unSelcImg);
    			}
    		});
        		
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		return imgView;
	}
	
	/**
	 * Loads the image at its natural size and turns on smooth filtering for any later scaling.
	 */
	public ImageView setImage(ImageView imgView,String fileName)
	{
		Image img      = new Image(Images.getImageIcon(fileName));
		imgView.setCursor(Cursor.HAND);
		imgView.setImage(img);
		imgView.setSmooth(true);
		return imgView;
	}
	
	
	/**
	 * Only the button's preferred size uses w and h; the image keeps its natural size.
	 */
	public void setImageInBtn(Button btn,String fileName,double w,double h)
	{
		ImageView imgView=new ImageView();
		Image img      = new Image(Images.getImageIcon(fileName));
		imgView.setImage(img);
		btn.setGraphic(imgView);
		btn.setCursor(Cursor.HAND);
		btn.setPrefSize(w, h);
	}
	
	public void setImageInLabel(Label lbl,String fileName,double w,double h,Boolean hand)
	{
		ImageView imgView=new ImageView();
		// Decodes the image into a w by h box keeping its aspect ratio with smooth filtering, so a
		// 200x100 source asked for 50x50 becomes 50x25.
		Image img      = new Image(Images.getImageIcon(fileName),w,h,true,true);
		imgView.setImage(img);
		lbl.setGraphic(imgView);
		// hand is unboxed here, so it must not be null.
		if (hand){
			lbl.setCursor(Cursor.HAND);
		}
		lbl.setPrefSize(w, h);
	}
	
		
	public void setImgBtnInMouseEnter(Button btn,String selcImgUrl,String defaultImgUrl,double w,double h)
	{
		try 
		{	
			 final ImageView iv = new ImageView();
			 // Images are decoded already scaled to fit w by h with aspect ratio kept, unlike
			 // setImgLabelInMouseEnter, which scales in the view.
			 final Image selImg      = new Image(Images.getImageIcon(selcImgUrl),w,h,true,true);
        	 final Image unSelcImg  = new Image(Images.getImageIcon(defaultImgUrl),w,h,true,true);
        	
           	 final Image defaultImg = new Image(Images.getImageIcon(defaultImgUrl),w,h,true,true);
        	iv.setImage(defaultImg);
        	btn.setCursor(Cursor.HAND);
        	
        	btn.addEventHandler(MouseEvent.MOUSE_ENTERED, new EventHandler<MouseEvent>() 
        	{
    			@Override
    			public void handle(MouseEvent e) {
    				iv.setImage(selImg);
    			}
    		});
        	
        	btn.addEventHandler(MouseEvent.MOUSE_EXITED, new EventHandler<MouseEvent>() {
    			@Override
    			public void handle(MouseEvent e) {
    				iv.setImage(unSelcImg);
    			}
    		});
        	
        	btn.setGraphic(iv);
        	// The transparent background leaves only the image visible; since all images load
        	// first, a load failure skips every change and leaves the button as it was.
        	btn.setStyle("-fx-background-color: transparent;");
        	btn.setPrefSize(w, h);
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	

	public void setImgLabelInMouseEnter(Label lbl,String selcImgUrl,String defaultImgUrl,double w,double h)
	{
		try 
		{	
			 final ImageView iv = new ImageView();
			 final Image selImg      = new Image(Images.getImageIcon(selcImgUrl));
        	 final Image unSelcImg  = new Image(Images.getImageIcon(defaultImgUrl));
        	
           	 final Image defaultImg = new Image(Images.getImageIcon(defaultImgUrl));
        	iv.setImage(defaultImg);
        	lbl.setCursor(Cursor.HAND);
        	
        	lbl.addEventHandler(MouseEvent.MOUSE_ENTERED, new EventHandler<MouseEvent>() 
        	{
    			@Override
    			public void handle(MouseEvent e) {
    				iv.setImage(selImg);
    			}
    		});
        	
        	lbl.addEventHandler(MouseEvent.MOUSE_EXITED, new EventHandler<MouseEvent>() {
    			@Override
    			public void handle(MouseEvent e) {
    				iv.setImage(unSelcImg);
    			}
    		});
        	
        	// An ImageView does not preserve ratio unless told to, so these fit values stretch any
        	// source to exactly w by h.
        	iv.setFitWidth(w);
        	iv.setFitHeight(h);
			
        	lbl.setGraphic(iv);
        	lbl.setPrefSize(w, h);
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}		
	
	public void setBorderInLabel_MouseEnter(final Label lbl)
	{
		lbl.addEventHandler(MouseEvent.MOUSE_ENTERED, new EventHandler<MouseEvent>() 
    	{
			@Override
			public void handle(MouseEvent e) 
			{
				// setStyle replaces the label's whole inline style, so any inline style set
				// earlier is lost on enter and again on exit.
				lbl.setStyle("-fx-border-color:white;-fx-border-width:1px;-fx-border-radius:3px;");
			}
		});
    	
		lbl.addEventHandler(MouseEvent.MOUSE_EXITED, new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent e) {
				lbl.setStyle("-fx-border-style:none;");
			}
		});
        	
	}
	
	public void setToolTipForButton(Button btn,String msg)
	{
		btn.setTooltip(new Tooltip(msg));
	}
	
	public void setToolTipForLabel(Label lbl,String msg)
	{
		lbl.setTooltip(new Tooltip(msg));
	}
	
	public void setLabelStyle(Label lbl,int size,String color)
	{
		lbl.setFont(Font.font("Segoe UI", FontWeight.SEMI_BOLD, size));
		// Color.web accepts names or hex strings such as "#ffffff" and throws
		// IllegalArgumentException for text it cannot parse.
		lbl.setTextFill(Color.web(color));
	}
	public void setLabelStyle(Label lbl,int size,String color,int type)
	{
		// type 1, 2 and 3 select normal, semi-bold and bold; any other value, including 0, falls
		// through to BLACK, the heaviest weight.
		FontWeight fontWeight = FontWeight.BLACK;
		if(type==1){
			fontWeight=FontWeight.NORMAL;
		}else if(type==2){
			fontWeight=FontWeight.SEMI_BOLD;
		}else if(type==3){
			fontWeight=FontWeight.BOLD;
		}		
		lbl.setFont(Font.font("Arial", fontWeight, size));
		lbl.setTextFill(Color.web(color));
	}
	
	public void setButtonStyle(Button btn,int size,String color)
	{
		btn.setFont(Font.font("Segoe UI", FontWeight.SEMI_BOLD, size));
		btn.setTextFill(Color.web(color));
	}
	
	/**
	 * Uses the same type-to-weight mapping as the four-argument setLabelStyle, applied to a Text
	 * node in Arial with a fill colour.
	 */
	public void setTextFontStyle(Text txt,int fontSize,String color,int type)
	{
		FontWeight fontWeight = FontWeight.BLACK;
		if(type==1){
			fontWeight=FontWeight.NORMAL;
		}else if(type==2){
			fontWeight=FontWeight.SEMI_BOLD;
		}else if(type==3){
			fontWeight=FontWeight.BOLD;
		}
		txt.setFont(Font.font("Arial", fontWeight, fontSize));
		txt.setFill(Color.web(color));
	}
	
	public void setRadioBtnStyle(RadioButton rb,int size,String color)
	{
		rb.setFont(Font.font("Segoe UI", FontWeight.SEMI_BOLD, size));
		rb.setTextFill(Color.web(color));
	}
	
	public void setTextBoldStyle(Text txt,int size,String color) {
		
		txt.setFont(Font.font("Arial", FontWeight.BOLD, size));
		txt.setFill(Color.web(color));
	}
	
	public void setTextItalicStyle(Text txt,int size,String color)
	{
		// Only the posture is given, so the weight stays normal.
		txt.setFont(Font.font("Arial", FontPosture.ITALIC, size));
		txt.setFill(Color.web(color));
	}
	
	public void setTextSemiBoldStyle(Text txt,int fontSize, String color)
	{
		txt.setFont(Font.font("Arial", FontWeight.SEMI_BOLD, fontSize));
		txt.setFill(Color.web(color));
	}

	public void setButtonStyle(Button btn)
	{
		String  cssStyle  = Css.getCssPath("Button.css");
		// The id lets rules in Button.css that target #customButton apply to this button.
		btn.setId("customButton");
		btn.getStylesheets().add(cssStyle);
		// An inline style overrides stylesheet rules for the same property, so the background
		// always comes from CommonValues.appColor.
		btn.setStyle("-fx-background-color:"+CommonValues.appColor);
	}
	
	public void setTextFieldAlignment(TextField TxtField,Pos postion)
	{
		TxtField.setAlignment(postion);
	}
	
	public void setTextAlignment(Text txt,TextAlignment align)
	{
		txt.setTextAlignment(align);
	}
	
	public void setPasswordFieldAlignment(PasswordField pswField,Pos postion)
	{
		pswField.setAlignment(postion);
	}
	
	public void setBookMarkListHeight(ListView<String> list)
	{
		// Allows 55 pixels per item, so 4 items give 220 and an empty list 0; the height is not
		// recomputed when items change later.
		list.setPrefHeight(list.getItems().size()*55);
	}
	
	/**
	 * Same 55-pixel-per-item sizing as setBookMarkListHeight.
	 */
	public void setListHeight(ListView<String> list)
	{
		list.setPrefHeight(list.getItems().size()*55);
	}

	public void setTextBoxStyle(TextField tf,String defaultStr)
	{
		String  tfStyleSheet  = Css.getCssPath("TextField.css");
		tf.getStylesheets().add(tfStyleSheet);
		// The id makes the #myTextField rules in TextField.css apply, while the inline font
		// settings below override conflicting stylesheet values.
		tf.setId("myTextField");
		tf.setStyle("-fx-font-family:Segoe UI;-fx-font-weight:normal;-fx-font-size:12;");
		tf.setPromptText(defaultStr);
	}
	
	public void setPasswordFieldStyle(PasswordField pf,String defaultStr)
	{
		pf.setStyle("-fx-background-color:white;-fx-font-family:Segoe UI;-fx-font-weight:normal;-fx-font-size:12;");
		pf.setPromptText(defaultStr);
	}
	
	/**
	 * Each character becomes a quoted regex alternative. For example, "-." gives "\Q-\E|\Q.\E|". The
	 * trailing empty alternative matches empty text, so replacing it removes nothing extra.
	 */
	public String replaceCharacters(String line, String charsToBeReplaced)
	{
        Pattern p = Pattern.compile("(.{1})");
        Matcher m = p.matcher(charsToBeReplaced); 
        String replString=m.replaceAll("\\\\Q$1\\\\E|");
		line = line.replaceAll(replString, "");
    	
    	return line;	
	}

	/**
	 * fontName is not used; the call loads the AUDPRI-N font file from CommonValues.fontPath and
	 * discards the Font, relying on registration as the constructor does.
	 */
	public void setCustomFontInWebView(String fontName)
	{
		@SuppressWarnings("unused")
		Font font    = Font.loadFont(ClassLoader.getSystemResourceAsStream(CommonValues.fontPath+"/AUDPRI-N.ttf"),10);
	}
	
	public String[] getSystemFont()
	{
		// Font family names come from AWT's local graphics environment rather than from JavaFX.
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();

		String allFont[]=ge.getAvailableFontFamilyNames();
		return allFont;
	}
}
