/*
 * Plays one clip of a local audio file through a JavaFX MediaPlayer, bounded by a start and stop
 * time, and keeps a status string that callers can read and change.
 */
package ael.mediaOverlay;

import java.net.URL;

import javafx.scene.media.Media;
import javafx.scene.media.MediaPlayer;
import javafx.util.Duration;

public class playAudio {

	private MediaPlayer mediaPlayer;
	private Media media;
	
	/**
	 * Becomes "playing" after play is called; otherwise it holds whatever setPlayStatus stored,
	 * and it is null before the first play.
	 */
	private String pauseFlag;
	
	public void playAudioFile(String url,Duration stTime,Duration endTime)
	 {

	  URL resource;
	
	try {
	
	    
		url = url.replaceAll(" ", "%20");
		resource = new URL("file:///" + url);
	    
		media = new Media(resource.toURI().toString()); 
	    
	    // Each call creates a new player, and the field then points to it instead of the previous
	    // one.
	    mediaPlayer = new MediaPlayer(media);
	    
	    mediaPlayer.setStartTime(stTime);
	    mediaPlayer.setStopTime(endTime);
	    
	    mediaPlayer.play();
	    pauseFlag = "playing";
		
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	 }
	
	
	public MediaPlayer getMediaPlayer() 
	{
		return mediaPlayer;
	}
	

	public void setMediaPlayer(MediaPlayer player) 
	{
		this.mediaPlayer = player;
	}
	
	public String getPlayerStatus() {
		return pauseFlag;
	}
	
	public void setPlayStatus(String status) {
		pauseFlag = status;
	}
}
