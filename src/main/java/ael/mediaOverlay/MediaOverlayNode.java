/*
 * Plain holder for one par entry of a SMIL file: the chapter it belongs to, whether that chapter
 * sits in the first page slot, the text path with its fragment, the span id, the audio path, and
 * the clip start and end.
 */
package ael.mediaOverlay;

import javafx.util.Duration;

public class MediaOverlayNode {

	/**
	 * Set by MediaOverlay to say whether the chapter is shown in the first page slot of the
	 * spread.
	 */
	private boolean isFrstPage;
	
	private int chapIndx;
	
	private String audioSrc;
	
	private String txtPath;
	
	private String spanId;
	
	/**
	 * Start and end of the clip within the audio file; they stay null when the par had no audio
	 * child.
	 */
	private Duration stDuration,endDuration;
	
	public boolean isFrstPage() {
		return isFrstPage;
	}
	
	public void setFrstPage(boolean isFrstPage) {
		this.isFrstPage = isFrstPage;
	}
	
	public String getSpanId() {
		return spanId;
	}
	
	public void setSpanId(String spanId) {
		this.spanId = spanId;
	}
	
	public int getChapIndx() {
		return chapIndx;
	}
	
	public void setChapIndx(int chapIndx) {
		this.chapIndx = chapIndx;
	}
	
	public Duration getStDuration() {
		return stDuration;
	}
	public void setStDuration(Duration stDuration) {
		this.stDuration = stDuration;
	}
	public Duration getEndDuration() {
		return endDuration;
	}
	public void setEndDuration(Duration endDuration) {
		this.endDuration = endDuration;
	}
	public String getAudioSrc() {
		return audioSrc;
	}
	public void setAudioSrc(String audioSrc) {
		this.audioSrc = audioSrc;
	}
	public String getTxtPath() {
		return txtPath;
	}
	public void setTxtPath(String txtPath) {
		this.txtPath = txtPath;
	}

	
}
