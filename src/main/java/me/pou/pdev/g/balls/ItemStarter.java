/*
 * Thread that calls layout() on each list widget, cast to BallItem, so createItems in StageScreen
 * can return without waiting for layouts.
 */
package me.pou.pdev.g.balls;

import java.util.ArrayList;

import me.pou.pdev.widget.Widget;

class ItemStarter extends Thread
{
	final StageScreen screen;

	private final ArrayList items;

	ItemStarter(StageScreen screen, ArrayList items)
	{
		super();
		this.screen = screen;
		this.items = items;
	}

	@Override
	public void run()
	{
		for (Widget item : (ArrayList<Widget>) items)
		{
			((BallItem) item).layout();
		}
	}
}
