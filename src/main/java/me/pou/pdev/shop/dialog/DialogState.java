package me.pou.pdev.shop.dialog;

import java.util.ArrayList;

import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.ui.dialog.Node;
import me.pou.pdev.widget.ListPanel;

/**
 * State shared by a Node list screen and its select dialogs: the nodes shown, the list panel and
 * the avatar being edited.
 */
public abstract class DialogState {
	public AvatarView editor;
	public ArrayList nodes;
	public ListPanel list;
	private int ownedCount = -1;

	public DialogState(AvatarView editor) {
		this.editor = editor;
		nodes = new ArrayList();
	}

	/**
	 * True when the number of owned nodes differs from the last call, so the list must be rebuilt.
	 */
	public boolean isChanged() {
		int n = 0;
		for (Object o : nodes) {
			if (((Node) o).isOwned()) n++;
		}
		boolean changed = n != ownedCount;
		ownedCount = n;
		return changed;
	}
}
