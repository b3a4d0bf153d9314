/*
 * Handles the Search and Close buttons of the filter checkbox popup built by its superclass. On
 * Search it walks the filter groups from FilterController in order and collects, for each group,
 * the Ids of the entries whose checkbox is not ticked into one comma-separated string. It saves
 * the Language, Age and Price strings into mv.cv and asks the store controller to reload the
 * category with them plus the saved sort and search keys.
 */
package ael.store.Filter;

import ael.main.MainView;

import java.util.HashMap;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

import org.json.JSONObject;

public class FilterChkbxController extends FilterChkbxView {
	private MainView mv;
	private AddMouseHandler mh;
	private FilterController fc;
	private StringBuffer langValue;
    private HashMap<String,String> keyValue;
    private String langKey;
    private String ageKey;
    private String priceKey;

	private class AddMouseHandler implements EventHandler<MouseEvent> {
		@Override
		public void handle(MouseEvent me) {
			mouseEventHandler(me);
		}
	}
	
	public FilterChkbxController(FilterController fc,MainView main){
		super(fc, main);
		mv=main;
		this.fc=fc;
		keyValue = new HashMap<String, String>();
		mh = new AddMouseHandler();
		addMouseListener(mh);
	}
	
	private void mouseEventHandler(MouseEvent me) {
		Object obj = me.getSource();
		if (obj == null)
			return;
		if (obj.equals(getFilterBTN())) {
			checkSelected();
			closeWindow();
		}
		if(obj.equals(getCloseBTN())){
			closeWindow();
		}
	}
	
	private void checkSelected(){
		// The checkboxes sit in one flat array across all groups, so this offset maps group i,
		// entry j to its box; e.g. with 3 Language and 2 Age entries, Age entry 0 is chkBox[3].
		int chkBoxOffset=0;
		try {
			for (int i = 0; i < fc.getFilterJson().size(); i++) {
				langValue = new StringBuffer();
				String key = fc.getFilterName().get(i);
				for (int j = 0; j < fc.getFilterJson().get(i).length(); j++) {
					if (getChkBox()[j + chkBoxOffset].isSelected() != true) {
						JSONObject sortOBJ = fc.getFilterJson().get(i).getJSONObject(j);
						String langId = sortOBJ.get("Id").toString();
						// A comma goes only between Ids, so unticked Ids 4 and 7 give "4,7", and a
						// group with every box ticked stores an empty string.
						if (langValue != null && langValue.length() != 0) {
							langValue.append(",");
							langValue.append(langId);
						} else {
							langValue.append(langId);
						}
					}
				}
				chkBoxOffset += fc.getFilterJson().get(i).length();
				keyValue.put(key, langValue.toString());
			}
		}
		catch(Exception e){
			// If reading the JSON fails, groups already handled keep their strings and the rest
			// stay absent, which getKeyValue then turns into empty strings.
			e.printStackTrace();
		}
		langKey=getKeyValue(keyValue, "Language");
		ageKey=getKeyValue(keyValue, "Age");
		priceKey=getKeyValue(keyValue, "Price");
		mv.cv.ageKey=ageKey;
		mv.cv.lanKey=langKey;
		mv.cv.priceKey=priceKey;
		closeWindow();
		fc.getStrContlr().getCatInfo(fc.getCatid(), fc.getCatname(), fc.getCatGrp(),
                langKey, priceKey, ageKey, mv.cv.sortKey, mv.cv.srchKey);
	}
	
	/**
	 * Returns the stored string for a group, or "" when that group was never added, e.g. when no
	 * Price filter was offered.
	 */
	private String getKeyValue(HashMap<String, String> keyValue, String key) {
		if (keyValue.get(key) != null) {
			return keyValue.get(key);
		}
		return "";
	}
	
	private void addMouseListener(EventHandler<MouseEvent> eh) {
		getFilterBTN().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
	    getCloseBTN().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    }

    private void removeMouseListener(EventHandler<MouseEvent> eh) {
    	getFilterBTN().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    	getCloseBTN().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    }

	public String getLangKey() {
		return langKey;
	}

	public String getAgeKey() {
		return ageKey;
	}

	public String getPriceKey() {
		return priceKey;
	}

	
	
}
