package ael.utilities;

import ael.security.datasource.CommonVariables;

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
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				responseVal = FXOptionPane.showConfirmDialog(stg, cvar.langFileHM.get(erMsg), cvar.langFileHM.get(msgTyp), cvar);
			}
		});
		return responseVal;
	}
}
