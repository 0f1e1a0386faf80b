package me.pou.pdev.api;

import me.pou.pdev.callback.ActionCallback;
import me.pou.pdev.callback.BooleanCallback;

/**
 * Runs the retry action when the player confirms.
 */
class RetryCallback implements BooleanCallback {
	
	private final ActionCallback retry;
	
	RetryCallback(ActionCallback retry) {
		this.retry = retry;
	}

	@Override
	public void onChange(boolean value) {
		if (value) {
			retry.run();
		}
	}
	
}
