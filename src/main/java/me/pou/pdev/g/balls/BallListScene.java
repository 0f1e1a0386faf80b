/*
 * Ball list panel that shows the root stages of the scene's ball catalog when no stage is given,
 * otherwise the given ballList, with each element wrapped in a StageLayer.
 */
package me.pou.pdev.g.balls;

import java.util.ArrayList;
import java.util.Iterator;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.ui.dialog.FoodItem;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;

public class BallListScene extends ListPanel {
	Stage ball;
	ArrayList ballList;

	public BallListScene(App app, GameState scene, AppView view, Panel parent, Stage ball, ArrayList ballList) {
		super(app, scene, view, parent, true, ball != null ? ball.getLocalizedName() : app.getString(R.string.balls));
		this.ball = ball;
		this.ballList = ballList;
	}
	
	@Override
	public ArrayList createItems() {
		ArrayList widgets = new ArrayList();
		ArrayList balls;
		// Every element of either list is cast to Stage, so ballList must hold only Stage objects.
		if (ball != null)
			balls = ballList;
		else
			balls = scene.balls.source.getRootSubcategories();
		for (Iterator it = balls.iterator(); it.hasNext();) {
			Stage bs = (Stage)it.next();
			widgets.add(new StageLayer(this, bs));
		}
		
		// The layers are filled on a separate thread
		ItemLoader loader = new ItemLoader(this, widgets);
		// createItems returns right away, so loadBalls may still be running on the returned
		// layers.
		loader.start();
		
		return widgets;
	}
}
