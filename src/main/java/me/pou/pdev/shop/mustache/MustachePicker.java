package me.pou.pdev.shop.mustache;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.dialog.ItemPicker;
import me.pou.pdev.ui.dialog.Unlockable;

/**
 * A picker for one mustache. It previews items on the avatar while browsing and stores the final
 * choice in the scene's mustache manager.
 */
public class MustachePicker extends ItemPicker {

	private AvatarView state;
	
	public MustachePicker(App activity, GameState scene, AppView view, Panel parent, Mustache item, AvatarView state) {
		super(activity, scene, view, parent, item, false);
		this.state = state;
	}
	
	@Override
	protected String describe(Unlockable item) {
		Mustache mustache = ((Mustache)item);
		// Describing an item also puts it on the avatar as a preview; dispose undoes this.
		state.setMustache(mustache);
		return mustache.getName(app);
	}

	@Override
	protected void select(Unlockable item, boolean free) {
		// Sets changed only when the selection actually differs, so picking the mustache already
		// worn leaves the flag alone.
		if (scene.mustaches.selected != ((Mustache)item)) {
			scene.mustaches.selected = ((Mustache)item);
			scene.changed = true;
		}
		state.tapFace();
		super.select(item, free);
	}
	
	@Override
	public void dispose() {
		// Puts the stored selection back on the avatar, replacing any preview; when nothing is
		// selected, null is passed.
		state.setMustache(scene.mustaches.selected);
		super.dispose();
	}
	
}
