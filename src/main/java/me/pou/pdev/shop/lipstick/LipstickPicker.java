/*
 * A picker for one lipstick. It previews items on the avatar's mouth while browsing and stores the
 * final choice in the scene's lipstick manager.
 */
package me.pou.pdev.shop.lipstick;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.dialog.ItemPicker;
import me.pou.pdev.ui.dialog.Unlockable;

public class LipstickPicker extends ItemPicker {

	private AvatarView state;
	
	public LipstickPicker(App activity, GameState scene, AppView view, Panel parent, Lipstick item, AvatarView state) {
		super(activity, scene, view, parent, item, false);
		this.state = state;
	}
	
	@Override
	protected String describe(Unlockable item) {
		Lipstick lipstick = ((Lipstick)item);
		// Describing an item also paints it on the mouth as a preview; dispose undoes this.
		state.mouth.setLipstick(lipstick);
		return lipstick.getName(app);
	}

	@Override
	protected void select(Unlockable item, boolean free) {
		// Sets changed only when the selection actually differs, so picking the lipstick already
		// worn leaves the flag alone.
		if (scene.lipsticks.selected != ((Lipstick)item)) {
			scene.lipsticks.selected = ((Lipstick)item);
			scene.changed = true;
		}
		state.tapFace();
		super.select(item, free);
	}

	@Override
	public void dispose() {
		// Puts the stored selection back on the mouth, replacing any preview left by describe;
		// when nothing is selected, null is passed.
		state.mouth.setLipstick(scene.lipsticks.selected);
		super.dispose();
	}
	
}
