/*
 * Holds one slider menu entry: its id, its name and its open state, the last kept both as a String
 * and as an int.
 */
package ael.store.storeview;

public class SliderMenuBean {
	String sliderMenuId;
	String sliderMenuName;
	String sliderOpen;
	/**
	 * Kept apart from sliderOpen; neither setter updates the other.
	 */
	int slOpen;
	

	public int getSlOpen() {
		return slOpen;
	}

	public void setSlOpen(int slOpen) {
		this.slOpen = slOpen;
	}

	public String getSliderOpen() {
		return sliderOpen;
	}

	public void setSliderOpen(String sliderOpen) {
		this.sliderOpen = sliderOpen;
	}

	public String getSliderMenuId() {
		return sliderMenuId;
	}

	public void setSliderMenuId(String sliderMenuId) {
		this.sliderMenuId = sliderMenuId;
	}

	public String getSliderMenuName() {
		return sliderMenuName;
	}

	public void setSliderMenuName(String sliderMenuName) {
		this.sliderMenuName = sliderMenuName;
	}
}
