/*
 * Receives the address entered in the email dialog and passes it to the client's verify call with
 * no follow-up callback.
 */
package me.pou.pdev.api;

import me.pou.pdev.StringCallback;

class ResetPasswordCallback implements StringCallback {
	
	final ResetPasswordTask task;
	
	ResetPasswordCallback(ResetPasswordTask task) {
		this.task = task;
	}

	@Override
	public void onText(String email) {
		task.client.verify(email, null);
	}
	
}
