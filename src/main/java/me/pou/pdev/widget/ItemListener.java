package me.pou.pdev.widget;

/**
 * A listener told which list widget was touched, with cell-local coordinates.
 */
public interface ItemListener {

	public void onItemTouch(Widget widget, float x, float y);
}
