/*
 * Slider with a stylesheet and a fixed width, because equal min and max widths stop layout from
 * stretching it. Its minimum is 1 and keyboard steps move it by 1.
 */
package ael.customdesign;

import css.Css;

import javafx.scene.control.Slider;

public class SliderWindow extends Slider {

	private double sliderWidth;

	public SliderWindow(double width) {
		this.sliderWidth = width;
		uI_Settings();
	}

	private void uI_Settings() {
		String cssStyle = Css.getCssPath("slider.css");
		this.getStylesheets().add(cssStyle);
		this.setId("slider");
		this.setMin(1);
		this.setMinWidth(sliderWidth);
		this.setMaxWidth(sliderWidth);
		this.setBlockIncrement(1);
	}

}
