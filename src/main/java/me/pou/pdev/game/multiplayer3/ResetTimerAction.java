package me.pou.pdev.game.multiplayer3;

import me.pou.pdev.callback.ActionCallback;

/**
 * Runs once Bluetooth is enabled, so the off icon doesn't linger for up to 2 time units.
 */
class ResetTimerAction implements ActionCallback
{
	final BluetoothEnableResultListener parent;

	ResetTimerAction(BluetoothEnableResultListener parent) {
		this.parent = parent;
	}

	@Override
	public void run()
	{
		// make the status icons refresh on the next update
		parent.parent.menu.nextRefreshTime = 0;
	}
}
