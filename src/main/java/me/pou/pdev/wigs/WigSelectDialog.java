package me.pou.pdev.wigs;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.shop.dialog.SelectDialog;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;

public class WigSelectDialog extends SelectDialog {
	
	private WigState state;
	
	public WigSelectDialog(App app, GameState scene, AppView view, Panel parent, WigEntry wigEntry, WigState state) {
		super(app, scene, view, parent, state.entries, wigEntry, false);
		this.state = state;
	}
	
	@Override
	protected void onClose(boolean wear) {
		// Writes the selection and marks the scene for saving only when "selected" is false and
		// this node is owned and differs from the current wig.
		if(readOnly || !node.isOwned() || state.manager.selectedWig == node) {
			//nothing to change
		} else {
			state.manager.selectedWig = (WigEntry) node;
			scene.changed = true;
			scene.changed = true;
		}
		// Closing without wearing clears the slot preview.
		if(!wear) {
			//back
			state.slots.clear();
		}
		super.onClose(wear);
	}
	
	@Override
	protected String getTitle() {
		return ((WigEntry)node).getWigItem().getPriceLabel();
	}
	
	@Override
	public void dispose() {
		// Shows the manager's stored wig again, undoing any preview from confirm that was not
		// stored.
		state.slots.select(state.manager.selectedWig); //revert selected wig
		super.dispose();
	}
	
	@Override
	protected void preview() {
		//select preview
		state.slots.select((WigEntry)node);		
	}

	@Override
	protected boolean isTooSmall() {
		return scene.size < 1F;
	}

	@Override
	protected int getDuration() {
		return 300;
	}

}
