package me.pou.pdev.game;

import java.util.TimerTask;

import org.json.JSONObject;

class PingTimerTask extends TimerTask
{
	final GameView gameView;

	PingTimerTask(GameView gameView)
	{
		this.gameView = gameView;
	}

	@Override
	public void run()
	{
		// Skips while running is false, so nothing is broadcast and no round is finished after
		// teardown.
		if (!gameView.running) return;

		gameView.sendToAll(342, new JSONObject().toString());
		gameView.finishRound();
	}
}
