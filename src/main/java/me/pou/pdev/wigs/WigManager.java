/*
 * Owned wig data plus the current selection, saved as JSON with the selection under key "a". Every
 * node it creates is a WigEntry.
 */
package me.pou.pdev.wigs;

import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.Node;
import me.pou.pdev.ui.dialog.NodeSet;

import org.json.JSONObject;

public class WigManager extends NodeSet {
	
	public WigEntry selectedWig;

	public WigManager() {
		super(new WigCatalog(), null);
	}
	
	@Override
	public void refresh() {
		
	}

	@Override
	public void applyState(String json, int version, int ownerId) {
		// Empty input keeps the default state. Any exception while parsing stops reading and
		// leaves selectedWig as it was.
		if(!json.equals("")) {
			try {
				JSONObject j = new JSONObject(json);
				
				readJson(j, version, ownerId);	
				
				//read wig selection
				int wigId = j.optInt("a");
				// A missing key reads as 0, and the id goes through adjustId so older saves map to
				// the current layout.
				selectedWig = (WigEntry) getNode(source.adjustId(wigId, version, ownerId));					
				
			}catch(Exception e) {
				
			}
		}
	}
	
	@Override
	public JSONObject toJson() {
		
		JSONObject j = super.toJson();			
		
		if(j != null) {
			//save wig selection
			try {
				// Key "a" is written only when a wig is selected.
				if(selectedWig != null) {
					j.put("a", selectedWig.getId());
				}
			}catch(Exception e) {
				
			}			
		}
		
		return j;
	}

	@Override
	protected Node createNode(GameKind item) {
		return new WigEntry(item, this);
	}

}
