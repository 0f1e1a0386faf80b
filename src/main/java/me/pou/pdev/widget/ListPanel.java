/*
 * A scrollable grid of widgets shown inside a full-screen panel, with a title and optional back
 * and close buttons. onLoad must run before layout, draw or update, because it builds both the
 * item list (through createItems) and the matrix they use. layout derives the grid geometry from
 * the first item's size. draw, onTouch, onDrag and onRelease then share that geometry and the
 * scroll state. The item list is locked while items are added, removed, updated or drawn, and each
 * mutation re-runs layout.
 */
package me.pou.pdev.widget;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.FloatMath;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;

public abstract class ListPanel extends Panel {

	/**
	 * Despite the names, rows holds the number of items per grid line, and columns holds the
	 * number of grid lines.
	 */
	protected int rows, columns;
	private Matrix matrix;
	private float gridLeft, gridTop, gridRight, gridBottom;
	private float itemWidth, itemHeight, gridWidth, contentHeight, minScroll;
	private boolean scrolling;
	/**
	 * The scroll offset is 0 at the top and grows more negative down to minScroll. dragDelta is
	 * the uncommitted movement of the drag in progress.
	 */
	private float dragStartY, dragDelta, scrollOffset;
	private ItemListener itemListener;

	public TextLabel title;
	protected Sprite backButton, closeButton;
	public ArrayList items;
	public int itemCount;
	protected float outerPadding, innerPadding, gap2;
	protected boolean needsLoad;

	public ListPanel(App app, GameState scene, AppView view, Panel parent, boolean hasCloseButton, String title) {
		super(app, scene, view, parent, true);

		this.title = new TextLabel(title, 35, 0xFF000000, 4, 0xFFFFFFFF, app.typeface, density * 300);
		this.title.setAlign(Paint.Align.CENTER);

		if (parent != null) backButton = new Sprite(Assets.loadBitmap("dialog/back.png"));
		if (hasCloseButton) closeButton = new Sprite(Assets.loadBitmap("dialog/close.png"));

		outerPadding = innerPadding = 10*density;
		gap2 = 5*density;

		needsLoad = true;
	}

	protected abstract ArrayList createItems();

	/**
	 * Every item is assumed to be the size of items.get(0). With no items, a 1x1 size keeps the
	 * divisions below finite.
	 */
	@Override
	public void layout() {
		super.layout();

		itemCount = items.size();
		if (itemCount > 0) {
			Widget w = (Widget)items.get(0);
			itemWidth = w.width;
			itemHeight = w.height;
		} else {
			itemWidth = itemHeight = 1;
		}

		if (backButton != null) backButton.setPosition(left + gap, top + smallGap);
		if (closeButton != null) closeButton.setPosition(right - gap - closeButton.width, top + smallGap);
		title.setPosition(centerX, top + smallGap + 40*density);

		gridLeft = left + gap;
		gridRight = right - gap;
		// Example: with view width 720 and density 1, the span is 705 - 15 = 690. Items are 143
		// wide with a gap of 5, so each slot is 148 and rows = 4.
		rows = (int)((gridRight - gridLeft) / (itemWidth + gap2)); // number of items per row
		gridWidth = (itemWidth + gap2) * rows;
		// center the grid horizontally
		float hw = (gridWidth - gap2) / 2;
		// Continuing the example: gridWidth is 592, and the last gap is dropped, giving a
		// half-width of 293.5. The grid therefore spans 66.5 to 653.5 around a centerX of 360.
		gridLeft = centerX - hw;
		gridRight = centerX + hw;

		if (rows > 0) {
			// Ten items in rows of 4 give ceil(10/4) = 3 grid lines. A zero-width grid gives no
			// lines at all.
			columns = (int)FloatMath.ceil((float)itemCount / rows);
		} else {
			columns = 0;
		}
		contentHeight = (itemHeight + gap2) * columns;
		gridTop = top + 65*density + innerPadding;
		// The visible grid stops at the content's end or at the panel's bottom padding, whichever
		// comes first.
		gridBottom = Math.min(gridTop + contentHeight - gap2, bottom - outerPadding);
		// This is the lowest allowed scroll offset. It is 0 when the content fits, and negative by
		// the hidden height when it does not.
		minScroll = -(contentHeight - gap2 - (gridBottom - gridTop));
	}

	@Override
	public void update(double elapsed) {
		synchronized (items) {
			int n = items.size();
			for (int i = 0; i < n; i++) {
				Widget b = (Widget)items.get(i);
				b.update(elapsed);
			}
		}
	}

	@Override
	public void setBounds (float left, float top, float right, float bottom) {
	}

	/**
	 * Items are clipped to the grid area. Each item is drawn with the canvas translated to its
	 * cell's top-left, so it can draw in local coordinates. restore undoes both the clip and the
	 * matrix before the buttons are drawn.
	 */
	@Override
	public void draw(Canvas g) {
		super.draw(g);
		title.draw(g);

		// draw items
		synchronized (items) {
			g.save();
			g.clipRect(gridLeft, gridTop, gridRight, gridBottom);

			int p = -1;
			// The live scroll is scrollOffset plus the current drag, clamped to the range
			// minScroll to 0, so content cannot be dragged past either end.
			float o = gridTop + Math.min(0, Math.max(scrollOffset + dragDelta, minScroll));
			for (int i = 0; i < columns; i++) {
				for (int j = 0; j < rows; j++) {
					p++;
					// The last grid line may be partly filled, so iteration stops at itemCount.
					if (p == itemCount) break;

					matrix.setTranslate(gridLeft + j * (itemWidth + gap2), i * (itemHeight + gap2) + o);
					g.setMatrix(matrix);
					Widget b = (Widget)items.get(p);
					b.draw(g);
				}
			}

			g.restore();
		}

		if (backButton != null) backButton.draw(g);
		if (closeButton != null) closeButton.draw(g);
	}

	public void addItem (Widget widget) {
		synchronized (items) {
			items.add(widget);
		}
		layout();
	}

	public void insertItem (Widget widget, int at) {
		synchronized (items) {
			items.add(at, widget);
		}
		layout();
	}

	/**
	 * The close button takes precedence over the back button, and the back button over the grid.
	 * Back first runs the onBack hook, then shows the parent panel.
	 */
	@Override
	public boolean onTouch(float x, float y) {
		if (closeButton != null && closeButton.pressAt(x, y, false)) {
			app.sound.play(Sfx.CLICK);
			view.releaseScene();
			return true;
		} else if (backButton != null && backButton.pressAt(x, y, false)) {
			onBack();
			app.sound.play(Sfx.CLICK);
			view.setScene(parent);
			return true;
		} else if (x > gridLeft && x < gridRight && y > gridTop && y < gridBottom) {
			float tx = x - gridLeft, ty = y - gridTop - scrollOffset;
			// Example: with tx = 200, rows = 4 and gridWidth = 592, ti = 800/592, which truncates
			// to 1. The item then gets itemX = 200 - 148 = 52.
			int ti = (int)((float)rows * tx / gridWidth);
			int tj = (int)((float)columns * ty / contentHeight);
			int p = ti + tj*rows; // selected item
			if (p >= 0 && p < itemCount) {
				Widget b = (Widget)items.get(p);
				float itemX = tx - ti*(itemWidth + gap2);
				float itemY = ty - tj*(itemHeight + gap2);
				b.onTouch(itemX, itemY);
				if (itemListener != null) {
					itemListener.onItemTouch(b, itemX, itemY);
				}
				return true;
			}
		}
		return false;
	}

	protected void onBack() {
	}

	public void removeItem(int at) {
		synchronized (items) {
			items.remove(at);
			itemCount = items.size();
		}
		layout();
	}

	public void reload() {
		needsLoad = true;
	}

	/**
	 * needsLoad limits the rebuild to the first load and to loads after reload(). Other loads keep
	 * the existing items and scroll state.
	 */
	@Override
	public void onLoad() {
		super.onLoad();

		if (needsLoad) {
			needsLoad = false;

			matrix = new Matrix();
			items = createItems();
		}
	}

	/**
	 * The drag is folded into the stored offset and clamped, so the next drag starts from a valid
	 * position.
	 */
	@Override
	public void onRelease() {
		scrolling = false;
		scrollOffset += dragDelta;
		scrollOffset = Math.min(0, Math.max(scrollOffset, minScroll));
		dragDelta = 0;
	}

	/**
	 * A drag scrolls only when the touch that hitTest recorded began vertically inside the grid.
	 * Otherwise it is ignored until release.
	 */
	@Override
	public void onDrag(float x, float y) {
		if (!scrolling) {
			if (touchY > gridTop && touchY < gridBottom) {
				dragStartY = touchY;
				scrolling = true;
			} else {
				return;
			}
		}
		dragDelta = y - dragStartY;
	}
}
