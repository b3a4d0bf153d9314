/*
 * Progress bar that loads its stylesheet, takes the progress-bar id that the sheet's rules can
 * target, and uses the given width as its preferred width.
 */
package ael.customdesign;

import css.Css;

import javafx.scene.control.ProgressBar;

public class ProgressBarr extends ProgressBar {

	private double sliderWidth;

	public ProgressBarr(double width) {
		this.sliderWidth = width;
		uI_Settings();
	}

	private void uI_Settings() {
		String cssStyle = Css.getCssPath("progressbar.css");
		this.getStylesheets().add(cssStyle);
		this.setId("progress-bar");
		this.setPrefWidth(sliderWidth);
	}

}
