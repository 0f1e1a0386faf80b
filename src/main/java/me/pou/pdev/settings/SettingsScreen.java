/*
 * Builds the settings list: sound, music and notification toggles, followed by the colour button.
 */
package me.pou.pdev.settings;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.settings.color.ColorButton;

public class SettingsScreen extends ListPanel {
	public SettingsScreen(App app, GameState scene, AppView view, Panel parent) {
		super(app, scene, view, parent, true, "تنظیمات");
	}

	@Override
	protected ArrayList createItems() {
		ArrayList items = new ArrayList();
		items.add(new SoundToggle(this));
		items.add(new MusicToggle(this));
		items.add(new NotificationToggle(this));
		items.add(new ColorButton(this));
		return items;
	}

	public void refresh() {
		// Index 3 holds the ColorButton only because createItems adds it fourth. refresh swaps in
		// a fresh one, so changing that order requires changing this index.
		removeItem(3); // remove old ColorButton
		insertItem(new ColorButton(this), 3); // add new ColorButton
	}
}
