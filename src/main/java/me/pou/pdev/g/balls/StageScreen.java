/*
 * Ball list of one category: createItems pairs each ball of the stage with its state node and a
 * BallItem, then lays the items out on a background thread.
 */
package me.pou.pdev.g.balls;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.widget.Widget;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.ui.dialog.GameKind;

public class StageScreen extends ListPanel
{
	private Stage stage;

	public StageScreen(App app, GameState scene, AppView view, Panel parent, Stage stage)
	{
		super(app, scene, view, parent, true, stage.getLocalizedName());
		this.stage = stage;
	}

	@Override
	public void invalidate()
	{
		// When a redraw is pending, every item refreshes its status before the base class redraws.
		if (needsRedraw)
		{
			for (Widget item : (ArrayList<Widget>) items)
			{
				((BallItem) item).refreshStatus();
			}
		}

		super.invalidate();
	}

	@Override
	public ArrayList createItems()
	{
		ArrayList items = new ArrayList();
		// Every BallItem receives this same list, which grows during the loop and holds all states
		// once it ends.
		ArrayList states = new ArrayList();

		for (GameKind item : (ArrayList<GameKind>) stage.getItems())
		{
			// The state comes from scene.balls for this ball and must be a BallEntity.
			BallEntity state = (BallEntity) scene.balls.findOrCreateNode(item);
			states.add(state);
			items.add(new BallItem(this, state, states));
		}

		(new ItemStarter(this, items)).start();

		return items;
	}
}
