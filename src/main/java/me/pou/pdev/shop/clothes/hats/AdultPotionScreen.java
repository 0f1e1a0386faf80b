/*
 * Hat picker opened from a hat row: it previews the chosen hat on the avatar view and equips it on
 * selection. While scene.size is below 1 it instead shows a message and an adult-potion button.
 * describe() runs for each shown item and sets both isPreview and the avatar's hat. layout(),
 * draw(), select() and onTouch() all branch on that flag. dispose() puts the equipped hat back on
 * the avatar, so previews never outlive the screen.
 */
package me.pou.pdev.shop.clothes.hats;

import android.graphics.Canvas;
import android.text.Layout;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics2.Button;
import me.pou.pdev.graphics2.TextBlock;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.dialog.ItemPicker;
import me.pou.pdev.ui.dialog.Unlockable;
import me.pou.pdev.potion.PotionMenu;
import me.pou.pdev.shop.potion.kinds.AdultPotion;

public class AdultPotionScreen extends ItemPicker {
	
	/**
	 * Recomputed in every describe() call. When true, the title and buyButton are drawn and
	 * select() does not equip.
	 */
	private boolean isPreview;
	private AvatarView potionShop;
	private TextBlock title;
	private Button buyButton;

	public AdultPotionScreen(App app, GameState scene, AppView view, Panel back, Hat hat, AvatarView potionShop) {
		super(app, scene, view, back, hat, false);
		this.potionShop = potionShop;
		buyButton = new Button("Adult Potion", 25, 0xffcd3fcb, app.typeface);
	}
	
	@Override
	protected String describe(Unlockable u) {
		Hat h = (Hat)u;
		// below age 1 the hat is only previewed and the adult potion is offered
		if (scene.size < 1) {
			potionShop.setHat((Hat) null);
			isPreview = true;
		} else {
			potionShop.setHat(h);	
			isPreview = false;
		}
		updateButtonPosition();
		return h.getDisplayName(app);
	}

	@Override
	public void layout() {
		super.layout();
		updateButtonPosition();
		title = new TextBlock(app.getResources().getString(R.string.adult_needs) + " " + app.getResources().getString(R.string.adult_use), 
				right - left - gap * 2 - leftArrow.width * 2, Layout.Alignment.ALIGN_CENTER, 30, 0xffffffff, 5, 0xff000000, app.typeface);
		float py = top + 60 * density;
		// Centres the title between py (60 density below top) and confirmButton, then lifts it 25
		// density. For example, with density 1, top 0, confirmButton.y 400 and title height 100:
		// py is 60, giving 60 + 170 - 50 - 25 = 155.
		title.setPosition(left + rightArrow.width + gap, py + (confirmButton.y - py) / 2 - title.getHeight() / 2 - 25 * density);
		// The button sits 20 density under the title, so it must be placed after the title.
		buyButton.setPosition(centerX - buyButton.width / 2, title.y + title.getHeight() + 20 * density);
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (isPreview) {
			title.draw(canvas);
			buyButton.draw(canvas);
		}
	}
	
	@Override
	protected void select(Unlockable u, boolean flag) {
		// Only a different hat is written, so re-selecting the worn hat does not mark the scene
		// changed.
		if (!isPreview && scene.hats.hat != (Hat) u) {
			scene.hats.hat = (Hat) u;
			scene.changed = true;
			scene.changed = true;
		}
		potionShop.tapFace();
		super.select(u, flag);
	}
	
	@Override
	public void dispose() {
		// Undoes any preview set by describe(), including the null hat shown in preview mode.
		potionShop.setHat(scene.hats.hat);
		super.dispose();
	}
	
	@Override
	public boolean onTouch(final float x, final float y) {
		// Arrows and the confirm button from ItemPicker get the touch first.
		if (super.onTouch(x, y)) {
			return true;
		}
		if (isPreview && buyButton.contains(x, y)) {
			app.sound.play(Sfx.CLICK);
			if (view instanceof RoomView) {
				((RoomView) view).setRoom(3);
				if (((AdultPotion) scene.potions.findById(7)).getBalance() > 0) {
					((RoomView) view).applyAdultPotion();
					view.releaseScene();
				} else {
					view.setScene(new PotionMenu(app, scene, view, this));
				}
			} else {
				// Outside a room view, the same balance check runs later in AdultPotionCallback.
				app.sendRoomCallbackMessage(3, scene, new AdultPotionCallback(this));
			}
			return true;
		}
		return false;
	}
	
	private void updateButtonPosition() {
		// The name is centred in the area below areaTop only for an equippable hat in a RoomView;
		// otherwise it sits 15 density above the preview's bottom.
		if (view instanceof RoomView && !isPreview) {
			float ph = bottom - areaTop;
			nameLabel.setPosition(centerX, areaTop + ph / 2);
		} else {
			nameLabel.setPosition(centerX, preview.y + preview.height - 15 * density);
		}		
	}

}
