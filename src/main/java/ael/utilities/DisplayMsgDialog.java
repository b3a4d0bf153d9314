package ael.utilities;

import ael.security.datasource.CommonVariables;

import java.util.concurrent.CountDownLatch;

import javafx.application.Platform;
import javafx.stage.Stage;

public class DisplayMsgDialog {

	private FXOptionPane.Response responseVal;
	
	/**
	 * This fxn call FXOptionPane.showMessageDialog() fxn and display message dialog
	 * @param stg : Stage
	 * @param erMsg ; Message Value
	 * @param msgTyp - Message Type
	 */

	public void msgDialogShow(final Stage stg, final String erMsg, final String msgTyp,final CommonVariables cvar) {
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				FXOptionPane.showMessageDialog(stg, cvar.langFileHM.get(erMsg), cvar.langFileHM.get(msgTyp), cvar);
			}
		});		
	}
	
	
	/**
	 * This fxn call FXOptionPane.showConfirmDialog() fxn and display confirmation dialog
	 * @param stg : Stage
	 * @param erMsg ; Message Value
	 * @param msgTyp - Message Type
	 */

	public FXOptionPane.Response conformationMsgDialogShow(final Stage stg, final String erMsg, final String msgTyp, final CommonVariables cvar) {
		if (Platform.isFxApplicationThread()) {
			responseVal = FXOptionPane.showConfirmDialog(stg, cvar.langFileHM.get(erMsg), cvar.langFileHM.get(msgTyp), cvar);
			return responseVal;
		}
		final CountDownLatch done = new CountDownLatch(1);
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				try {
					responseVal = FXOptionPane.showConfirmDialog(stg, cvar.langFileHM.get(erMsg), cvar.langFileHM.get(msgTyp), cvar);
				} finally {
					done.countDown();
				}
			}
		});
		try {
			done.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return responseVal;
	}
}
