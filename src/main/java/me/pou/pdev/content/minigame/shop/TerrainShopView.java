/*
 * Lists the Hill Drive terrains from the game data as picture cards. Each picture is a swatch
 * filled with the ground colour under a band of the edge colour. Cards for locked terrains are
 * dimmed and captioned. Tapping an unlocked card sets the bonus's selected node and saves with
 * throttling, and the selected card gets a green frame.
 */
package me.pou.pdev.content.minigame.shop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.games.bonus.HillDriveBonus;
import me.pou.pdev.ui.dialog.Node;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.widget.PictureCard;

/** The Hill Drive terrains; a tap on one the pet may drive on selects it. */
public class TerrainShopView extends ListPanel {
	private HillDriveBonus terrains;

	public TerrainShopView(App app, AppView view, GameState scene, Panel parent, GameData data) {
		super(app, scene, view, parent, true, App.getStringByName("terrains"));
		terrains = data.getHillDriveBonus();
	}

	@Override
	protected ArrayList createItems() {
		ArrayList items = new ArrayList();
		for (Object node : terrains.getItems()) {
			items.add(new TerrainCard(this, (Node) node));
		}
		return items;
	}

	class TerrainCard extends PictureCard {
		private Node node;
		private Paint framePaint = new Paint();

		TerrainCard(ListPanel panel, Node node) {
			super(panel, null, ((HillDriveBonus.Ground) node.kind).getName());
			this.node = node;
			HillDriveBonus.Ground ground = (HillDriveBonus.Ground) node.kind;
			// A square swatch 90 × scale pixels wide; its top 20 × scale pixels are painted in the
			// edge colour.
			Bitmap swatch = Bitmap.createBitmap((int) (90 * scale), (int) (90 * scale), Bitmap.Config.ARGB_8888);
			swatch.eraseColor(ground.getGroundColor());
			framePaint.setColor(ground.getEdgeColor());
			new Canvas(swatch).drawRect(0, 0, swatch.getWidth(), 20 * scale, framePaint);
			setPicture(swatch);
			if (node.isLocked(scene)) {
				picture.setAlpha(80);
				setCaption(app.getString(R.string.locked));
			}
			// framePaint first paints the edge band, then becomes the green selection stroke.
			// Changing it before the band is drawn would paint the band green.
			framePaint.setStyle(Paint.Style.STROKE);
			framePaint.setStrokeWidth(6 * scale);
			framePaint.setColor(0xFF00AA00);
		}

		@Override
		public void draw(Canvas g) {
			super.draw(g);
			// Compares node identity, so only the exact selected node is framed.
			if (terrains.selected == node) {
				g.drawRect(0, 0, width, height, framePaint);
			}
		}

		@Override
		public void onTouch(float x, float y) {
			// The lock is checked again on every tap, while the dimming is set only when the card
			// is built.
			if (node.isLocked(scene)) {
				app.sound.play(Sfx.REFUSE);
				return;
			}
			app.sound.play(Sfx.CLICK);
			terrains.selected = node;
			app.saveStateThrottled();
		}
	}
}
