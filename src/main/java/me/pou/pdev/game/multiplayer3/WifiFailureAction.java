/*
 * Runs when the Wi-Fi connection to a listed game fails: hides the loading indicator and shows a
 * fixed cannot-connect message.
 */
package me.pou.pdev.game.multiplayer3;

import me.pou.pdev.R;
import me.pou.pdev.callback.ActionCallback;

class WifiFailureAction implements ActionCallback
{
	final WifiGameButton parent;

	WifiFailureAction(WifiGameButton parent) {
		this.parent = parent;
	}

	@Override
	public void run()
	{
		parent.app.setLoadingVisible(false);
		parent.app.showMessageDialog(null, parent.app.getString(R.string.cannot_connect_game));
	}
}
