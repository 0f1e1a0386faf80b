package me.pou.pdev.ui.dialog;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.callback.ActionCallback;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.widget.Panel;

import org.json.JSONObject;

/**
 * The saved state of one item kind inside a NodeSet, with optional child sets.
 */
public abstract class Node implements Serializable {
	public GameKind kind;
	public transient NodeSet owner;
	public ArrayList children;
	public boolean free;
	
	public Node(GameKind kind, NodeSet owner) {
		this.kind = kind;
		this.owner = owner;
	}
	
	public int getId() {
		return kind.getId();
	}
	
	public abstract void readJson(JSONObject root,
			int trackType,
			int version);
	
	public abstract JSONObject toJson();
	
	public boolean isOwned() {
		return false;
	}
	
	public boolean isVisible() {
		return isOwned();
	}
	
	public boolean isEquipped() {
		return false;
	}
	
	public void setOwned() {
	}
	
	public void equip() {
	}
	
	public void unequip() {
	}
	
	public void initChildren() {
		children = createSubData();
	}
	
	protected ArrayList createSubData() {
		return null;
	}
	
	/**
	 * The child set whose source was created with this id, or null.
	 */
	public NodeSet getSubData(int id) {
		if (children != null) {
			for (Object child : children) {
				if (((NodeSet) child).source.getCount() == id) {
					return (NodeSet) child;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Coin price; a negative one is paid with money and shown by kind.getPriceText().
	 */
	public int getPrice() {
		return kind.getPrice(this);
	}
	
	public int getUnlockLevel() {
		return kind.getRequiredLevel(this);
	}
	
	/**
	 * Locked while the level is below the unlock level, unless the node was freed.
	 */
	public boolean isLocked(GameState state) {
		return !free && state.getLevel() < getUnlockLevel();
	}
	
	/**
	 * Charges the price and acquires the node, then runs callback; short of coins, the coin
	 * dialog opens and returns to parent.
	 */
	public void buy(final App app,
			GameState state,
			final AppView view,
			final Panel parent,
			ActionCallback callback) {
		int price = Math.max(0, getPrice());
		int coins = state.coinStore.getCoinTotal();
		
		if (coins < price) {
			view.setScene(new NotEnoughCoinsDialog(app, state, view, parent, price - coins, false,
					success -> view.setScene(parent)));
			return;
		}
		
		state.coinStore.spentCoins.add(price);
		view.updateCoinLabel();
		app.sound.play(Sfx.BUY);
		onAcquire(app, state, view, true);
		
		if (callback != null) {
			callback.run();
		}
	}
	
	/**
	 * Frees the node from its level lock and keeps it in its set.
	 */
	public void unlock(GameState state, AppView view) {
		liftLock();
	}
	
	private void liftLock() {
		free = true;
		owner.addNodeIfAbsent(this);
	}
	
	/** The unlock panel: LockedDialog charges for the lock, then the node is freed and done runs. */
	public void openLock(final App app, final GameState state, final AppView view, Panel parent, final ActionCallback done) {
		Unlockable lock = new Unlockable(0, getId(), 0, 0, 0) {
			@Override
			public Bitmap loadBitmap(App app) {
				return null;
			}
		};
		// A paid unlock lifts only the lock; the price is charged on Buy (unlock may be overridden as an award).
		view.setScene(new LockedDialog(app, state, view, parent, new ItemHolder(lock, () -> {
			liftLock();
			if (done != null) done.run();
		})));
	}
	
	public void onAcquire(App app,
			GameState state,
			AppView view,
			boolean isPurchase) {
		setOwned();
		owner.addNodeIfAbsent(this);
		app.saveStateThrottled();
	}
}
