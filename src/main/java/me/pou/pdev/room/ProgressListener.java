/*
 * Voice callback that moves the room avatar's mouth with the input level and accepts input only in
 * room 6 with no overlay scene, pointing the avatar at the microphone sprite.
 */
package me.pou.pdev.room;

import me.pou.pdev.audio.voice.VoiceCallback;

class ProgressListener implements VoiceCallback {
	final LoadThread thread;
	
	ProgressListener(LoadThread thread) {
		this.thread = thread;
	}

	@Override
	public void onLevelChanged(float levelChange) {
		// Levels up to 0.05 count as silence and close the mouth; higher levels open it, capped at
		// 1, so 0.3 opens it to 0.3 and 1.4 to 1.
		if (levelChange <= .05f) {
			thread.view.pou.mouth.close();
		} else {
			thread.view.pou.mouth.open(levelChange > 1.f ? 1.f : levelChange);
		}
	}

	@Override
	public void reset() {}

	@Override
	public boolean isListening() {
		boolean result = false;
		
		// Besides answering, each check in room 6 starts the microphone's beating and moves the
		// avatar toward it.
		if (thread.view.currentRoom == 6 && thread.view.scene == null) {
			result = true;
			thread.view.microSprite.setBeating(true);
			thread.view.pou.moveTo(thread.view.microSprite.getCenterX(), thread.view.microSprite.getCenterY());
		}
		
		return result;
	}

	@Override
	public void startFeeding() {
		thread.view.microSprite.setBeating(false);
	}

	@Override
	public void stopFeeding() {
		thread.view.pou.moveTo(.0f, .0f);
	}
}
