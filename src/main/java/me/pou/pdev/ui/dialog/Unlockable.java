/*
 * Tracks one unlockable item's lock state and four counters, earned, spent, refunded and
 * forfeited, which combine into its balance. tryUnlock picks a free, coin or billing path from the
 * cost counter's offset. On success each of these paths runs applyUnlock and then onComplete.
 * readJson and toJson persist the counters and the unlocked flag; loading a positive balance or an
 * unlocked flag clears locked.
 */
package me.pou.pdev.ui.dialog;

import android.graphics.Bitmap;

import java.io.Serializable;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.ItemList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Unlockable implements Serializable {
	public int type;
	public int itemId;
	public int level;
	public Counter earned;
	public Counter spent;
	public Counter refunded;
	public Counter forfeited;
	public Counter cost;
	public Counter unlockCost;
	public ItemList chain;
	public boolean locked;
	public String sku;
	public String skuType;
	public String skuTag;
	public boolean unlocked;
	
	public Unlockable(int type,
			int itemId,
			int level,
			int balance,
			int unlockBalance) {
		this.type = type;
		this.itemId = itemId;
		this.level = level;
		
		cost = new Counter(balance);
		this.unlockCost = new Counter(unlockBalance);
		
		// Starts locked unless unlockBalance is exactly 1.
		locked = unlockBalance != 1;
		earned = new Counter();
		spent = new Counter();
		refunded = new Counter();
		forfeited = new Counter();
	}
	
	public abstract Bitmap loadBitmap(App app);
	
	/**
	 * Fixed count that LockedDialog and UnlockListener use as the unlock cost.
	 */
	public static final int getMaxCount() {
		return 1999;
	}
	
	/**
	 * Does nothing while locked. An item that uses coins and already has a positive balance
	 * completes at once. Otherwise a cost offset of 0 unlocks free, a positive one charges coins,
	 * and a negative one goes through app.purchaseItem.
	 */
	public final void tryUnlock(
			App app,
			GameState scene,
			AppView view,
			Panel parentPanel,
			Action onComplete) {
		if (!locked) {
			// An item that uses coins and already has a positive balance skips payment and only
			// runs onComplete.
			if (!usesCoins() || getBalance() <= 0) {
				if (cost.getOffset() == 0) {
					applyUnlock(app, scene, view, true);
					onComplete.perform();
				} else {
					if (cost.getOffset() > 0) {
						// Equal counts as enough; with an offset of 500 and 320 coins the dialog
						// asks for 180.
						if (scene.coinStore.getCoinTotal() >= cost.getOffset()) {
							scene.coinStore.spentCoins.add(cost.getOffset());
							
							if (view != null) {
								view.updateCoinLabel();
							}
							
							// 1.5 seconds
							App.vibrate(1500);
							app.sound.play(Sfx.BUY);
							applyUnlock(app, scene, view, true);
							onComplete.perform();
						} else {
							// Without a view, no dialog is shown and nothing else happens.
							if (view != null) {
								view.setScene(new NotEnoughCoinsDialog(app,
										scene,
										view,
										parentPanel,
										cost.getOffset() - scene.coinStore.getCoinTotal(),
										false,
										new ReturnCallback(this, view, parentPanel)));
							}
						}
					} else {
						// A negative offset goes to billing; PurchaseCallback applies the unlock
						// when onPurchased is called.
						app.purchaseItem(skuType, sku, skuTag, new PurchaseCallback(this, app, scene, view, onComplete));
					}
				}
			} else {
				onComplete.perform();
			}
		}
	}
	
	public void applyUnlock(App app,
			GameState scene,
			AppView view,
			boolean payCoins) {
		// tryUnlock and PurchaseCallback always pass true, so their unlocks count as spent; earned
		// rises only when false is passed.
		if (payCoins) {
			spent.increment();
		} else {
			earned.increment();
		}
		
		app.saveStateThrottled();
	}
	
	public void readJson(JSONObject root,
			int trackType,
			int version) {
		// Missing keys read as 0; versions below 74 read spent from "o", later ones from "b".
		earned.resetTo(root.optInt("g"));
		spent.resetTo(root.optInt(version < 74 ? "o" : "b"));
		refunded.resetTo(root.optInt("s"));
		forfeited.resetTo(root.optInt("t"));
		
		if (getBalance() > 0) {
			locked = false;
		}
		
		if (root.optInt("u") == 1) {
			unlocked = true;
			locked = false;
		}
	}
	
	public JSONObject toJson() {
		int earnedCount = earned.getOffset();
		int spentCount = spent.getOffset();
		
		// Refunded and forfeited counts alone produce no output; spent 1 with refunded 1 writes
		// {"i":id,"b":1,"s":1}.
		if (earnedCount > 0 || spentCount > 0 || unlocked) {
			try {
				int refundedCount = refunded.getOffset();
				int forfeitedCount = forfeited.getOffset();
				JSONObject json = new JSONObject();
				json.put("i", itemId);
				
				if (earnedCount > 0) {
					json.put("g", earnedCount);
				}
				
				if (spentCount > 0) {
					json.put("b", spentCount);
				}

				if (refundedCount > 0) {
					json.put("s", refundedCount);
				}

				if (forfeitedCount > 0) {
					json.put("t", forfeitedCount);
				}

				if (unlocked) {
					json.put("u", 1);
				}
				
				return json;
			} catch (JSONException e) {
				// Do nothing
			}
		}
		
		return null;
	}
	
	public int getBalance() {
		// Earned 2, spent 1, refunded 1 and forfeited 0 give a balance of 2.
		return earned.getOffset() + spent.getOffset() - refunded.getOffset() - forfeited.getOffset();
	}
	
	public Unlockable getNext() {
		// chain is not set in this class, so it must be assigned before getNext or getPrevious is
		// called.
		return chain.nextItem(this);
	}
	
	public Unlockable getPrevious() {
		return chain.previousItem(this);
	}
	
	public boolean usesCoins() {
		// Types 3 and 16 are the only ones that do not use coins.
		switch (type) {
		case 3:
		case 16:
			return false;
		}
		
		return true;
	}
}
