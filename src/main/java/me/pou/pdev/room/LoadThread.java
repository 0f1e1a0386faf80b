/*
 * Starts voice input on a separate thread, and its ProgressListener drives the room view.
 */
package me.pou.pdev.room;

class LoadThread extends Thread {
	final RoomView view;
	
	LoadThread(RoomView view) {
		this.view = view;
	}
	
	@Override
	public void run() {
		view.app.startVoice(new ProgressListener(this));
	}
}
