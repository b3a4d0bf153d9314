/*
 * Pairs a book ID with the Task that downloads it; dispose clears both references so neither is
 * held afterwards.
 */
package ael.Download;

import javafx.concurrent.Task;

public class DownloadingNode {
	private String BookID;
	private Task<Void> task;
	
	public String getBookID(){
		return BookID;
	}
	public Task<Void> getTask(){
		return task;
	}
	
	public void setBookID(String id){
		BookID=id;
	}
	public void setTask(Task<Void> tsk){
		task=tsk;
	}
	
	public void dispose(){
		BookID=null;
		task=null;
	}
}
