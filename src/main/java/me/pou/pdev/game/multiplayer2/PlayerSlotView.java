/*
 * Draws one lobby slot: the player's avatar, or an empty-slot image when no player is set, with
 * the name and optional wins, coin and crown lines beneath. The constructor decides which extras
 * appear. setPlayer clears all three flags, so calling it later leaves only the avatar and name.
 * Touching a remote player's slot lets the host confirm removal through RemovePlayerListener.
 */
package me.pou.pdev.game.multiplayer2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.net.session.Session;
import me.pou.pdev.game.multiplayer.PlayerState;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;

public class PlayerSlotView extends Widget
{
	/**
	 * Null marks an empty slot: draw then shows only the avatar image and onTouch does nothing.
	 * RemovePlayerListener reads this to pick whom to disconnect.
	 */
	public Session player;

	private Sprite avatar = new Sprite(null);
	private TextLabel nameLabel;
	private boolean showWins;
	private TextLabel winsLabel;
	private boolean showCoins;
	private Sprite coinIcon;
	private TextLabel coinsLabel;
	private boolean showCrown;
	private Sprite crownIcon;

	public PlayerSlotView(ListPanel parent, PlayerState session, boolean showWins, boolean showCoins, boolean showCrown)
	{
		super(parent, 143, 190);
		avatar.enableBitmapFilter();
		nameLabel = new TextLabel("", 30, Color.WHITE, 6, Color.BLACK, parent.app.typeface, width);
		nameLabel.setPosition(width / 2f, 130 * scale);
		nameLabel.setAlign(Paint.Align.CENTER);
		// Must run before the flags are set below, because setPlayer resets them to false.
		setPlayer(session);
		if (session != null)
		{
			this.showWins = showWins;
			if (showWins)
			{
				// The wins and coin counts come from getOffset on the session's counters.
				winsLabel = new TextLabel("Wins: " + session.wins.getOffset(), 26, Color.BLACK, 0, Color.WHITE, parent.app.typeface, width);
				winsLabel.setPosition(width / 2f, nameLabel.y + 25 * scale);
				winsLabel.setAlign(Paint.Align.CENTER);
			}
			this.showCoins = showCoins;
			if (showCoins)
			{
				coinIcon = new Sprite(Assets.loadBitmap("coin/coin_tiny.png"));
				coinsLabel = new TextLabel(session.coins.getOffset() + "", 26, Color.BLACK, 0, Color.WHITE, parent.app.typeface, width - 22 * scale);
				// Sits one row, 25 scaled units, below the wins label.
				coinsLabel.setPosition(width / 2f, winsLabel.y + 25 * scale);
				coinsLabel.setAlign(Paint.Align.CENTER);
				// place the coin icon left of the centered coin count
				Rect rect = coinsLabel.getBounds();
				// The icon's centre is 5 scaled units left of the label's left edge, measured
				// before the label moves. The label then shifts right by half the icon width.
				// Example: slot width 143, label width 40, icon width 20 give an icon centre of
				// 46.5 and a label centre of 81.5.
				coinIcon.centerAt(width / 2f - (rect.right - rect.left) / 2 - 5 * scale, coinsLabel.y - (rect.bottom - rect.top) / 2);
				coinsLabel.x = width / 2f + coinIcon.width / 2f;
			}
			this.showCrown = showCrown;
			if (showCrown)
			{
				crownIcon = new Sprite(Assets.loadBitmap("icons/multiplayer/crown.png"));
				// Keeps the sprite's current vertical centre and only moves it to the horizontal
				// middle.
				crownIcon.centerAt(width / 2f, crownIcon.centerY);
			}
		}
	}

	@Override
	public void update(double time) {}

	@Override
	public void onTouch(float x, float y)
	{
		if (player != null)
		{
			// Assumes the slot's parent is a LobbyView.
			LobbyView lobby = (LobbyView) parent;
			// only the host may remove other players
			if (lobby.isHost() && !player.local)
			{
				app.sound.play(Sfx.CLICK);
				app.showConfirmDialog(null, app.getString(R.string.remove_player_confirm), new RemovePlayerListener(this, lobby));
			}
		}
	}

	@Override
	public void draw(Canvas c)
	{
		// Always drawn, so an empty slot still shows its placeholder image.
		avatar.draw(c);
		if (player != null)
		{
			nameLabel.draw(c);
			if (showWins)
			{
				winsLabel.draw(c);
			}
			if (showCoins)
			{
				coinsLabel.draw(c);
				coinIcon.draw(c);
			}
			if (showCrown)
			{
				crownIcon.draw(c);
			}
		}
	}

	public void setPlayer(Session player)
	{
		this.player = player;
		showCoins = showCrown = showWins = false;
		if (player == null)
		{
			// Scale goes back to 1 so that a shrink left by an earlier player does not carry over.
			avatar.setBitmap(Assets.loadBitmap("icons/multiplayer/empty_slot.png"));
			avatar.centerAt(width / 2f, 60 * scale);
			avatar.scaleX = avatar.scaleY = 1;
		}
		else
		{
			nameLabel.setText(player.name);
			avatar.setBitmap(player.avatar.createBitmap());
			avatar.centerAt(width / 2f, 60 * scale);
			// shrink tall avatars so they fit the slot
			if (avatar.height > 90 * scale) avatar.scaleX = avatar.scaleY = 90 * scale / avatar.height;
			else avatar.scaleX = avatar.scaleY = 1;
		}
	}
}
