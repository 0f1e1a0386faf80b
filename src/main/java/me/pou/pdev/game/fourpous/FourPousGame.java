package me.pou.pdev.game.fourpous;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.game.board.BoardScreen;
import me.pou.pdev.game.board.Tile;
import me.pou.pdev.game.match.MatchState;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;

public class FourPousGame extends BoardScreen
{
	public FourPousGame(App app, GameState scene, AppView view, Panel menu, MatchState state)
	{
		super(app, scene, view, menu, "Four Pous", 6, 7, 4, 30, state);
	}

	@Override
	public void onCellClicked(Tile cell)
	{
		if(!this.isOver)
		{
			this.resetCells();
			
			Tile tile = null;
			
			// Scans the tapped column from the bottom row up, so a piece lands in the lowest empty
			// cell. cell.r is used as the column index here.
			for(int y = this.rowCount - 1; y >= 0; --y)
			{
				Tile newTile = this.cellGrid[this.columnCount * y + cell.r];
				
				if(newTile.state == 0)
				{
					tile = newTile;
					break;
				}
			}
			
			// A full column places nothing, and the continue button stops pulsing.
			if(tile != null)
			{
				tile.dim();
				tile.setCover(this.matchState.currentTurn, this.playerColors[this.matchState.currentTurn], this.activeTile);
				
				// A found group locks the board and plays the win sound.
				this.isLocked = this.checkGroups();
				
				if(this.isLocked)
				{
					this.app.sound.play(Sfx.WIN);
				}
				
				this.isWaiting = true;
				this.continueButton.setBeating(true);
			}
			else
			{
				this.isWaiting = false;
				this.continueButton.setBeating(false);
			}
		}
	}
}
