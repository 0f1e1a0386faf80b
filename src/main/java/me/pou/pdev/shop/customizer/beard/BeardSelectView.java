/*
 * Selection dialog over the beards of one style that previews each choice on the avatar. preview
 * puts the shown node on the avatar. On close, an owned choice that differs from the stored one
 * becomes the worn beard. dispose then resets the avatar to whatever is stored, which undoes a
 * preview that was not kept.
 */
package me.pou.pdev.shop.customizer.beard;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.ui.dialog.Node;
import me.pou.pdev.shop.dialog.SelectDialog;
import me.pou.pdev.widget.Panel;

public class BeardSelectView extends SelectDialog {
	private AvatarView pouState;
	
	@SuppressWarnings("hiding")
	public BeardSelectView(App app, GameState scene, AppView view, Panel parent, ArrayList nodes, Node initialNode, AvatarView pouState) {
		super(app, scene, view, parent, nodes, initialNode, false);
		this.pouState = pouState;
	}
	
	@Override
	protected void onClose(boolean released) {
		// Only a changed, editable, owned choice is stored, and only then are redraw and save flagged.
		if (!this.readOnly && this.node.isOwned() && this.scene.beards.currentBeard != this.node) {
			this.scene.beards.currentBeard = this.node;
			this.scene.changed = true;
		}
		
		if (!released) {
			this.pouState.tapFace();
		}
		
		super.onClose(released);
	}
	
	@Override
	protected String getTitle() {
		return ((Beard)this.node.kind).getName();
	}
	
	@Override
	public void dispose() {
		this.pouState.setBeard(this.scene.beards.currentBeard);
		super.dispose();
	}
	
	@Override
	protected boolean isTooSmall() {
		// Too small means a size below 1: a baby at 0.5 qualifies, an adult at 1 does not.
		return this.scene.size < 1;
	}
	
	@Override
	protected void preview() {
		this.pouState.setBeard(this.node);
	}
}
