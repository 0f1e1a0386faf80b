/*
 * Handles the answer to the enable prompt: only a yes makes another enable request, and its action
 * forces the status icons to refresh.
 */
package me.pou.pdev.game.multiplayer3;

import me.pou.pdev.callback.BooleanCallback;

class BluetoothEnableResultListener implements BooleanCallback
{
	final BluetoothEnableAction parent;

	BluetoothEnableResultListener(BluetoothEnableAction parent) {
		this.parent = parent;
	}

	@Override
	public void onChange(boolean enable)
	{
		if(enable)
			parent.menu.app.receiverHelper.enable(new ResetTimerAction(this));
	}
}
