/*
 * Item state for a ball; getBall casts the stored kind to Ball, so only Ball kinds may be wrapped.
 */
package me.pou.pdev.g.balls;

import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.ItemState;
import me.pou.pdev.ui.dialog.NodeSet;

public class BallEntity extends ItemState
{
	public BallEntity(GameKind item, NodeSet parent)
	{
		super(item, parent);
	}

	public Ball getBall()
	{
		return (Ball) kind;
	}
}
