/*
 * A four-pad memory game: the computer replays a growing random sequence of pads and the player
 * must tap it back in order. onTick drives the computer's turn and handleTap drives the player's.
 * Both walk the shared sequence with the same step index and pass the turn through computerTurn. A
 * completed round pays coins, advances the round counter and shortens the replay interval; a wrong
 * tap ends the game. stopRenderThread resets all round state and is the only place sequence is
 * assigned, so it must run before the first tick or tap.
 */
package me.pou.pdev.game.sounds;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import java.util.ArrayList;
import java.util.Timer;

import me.pou.pdev.App;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.content.look.color.BodyColor;
import me.pou.pdev.content.look.color.SolidColor;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.game.GameView;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.scene.GameState;

public class SoundsGameView extends GameView
{
	/**
	 * Package-visible so the timer tasks can reach the pads; layout places index 0 to 3 at top
	 * left, top right, bottom left and bottom right.
	 */
	AvatarView[] pads;
	/**
	 * Vertical band that accepts taps, with midY splitting the top row from the bottom row.
	 */
	private float topY, midY, bottomY;
    private ArrayList sequence;
    /**
     * Position in sequence, used both for the computer's replay and for checking the player's
     * taps; reset to 0 at each hand-over.
     */
    private int step;
    private boolean computerTurn;
    /**
     * Tick time after which onTick plays its next pad; interval is the gap between pads and
     * shrinks by intervalStep each round while above minInterval.
     */
    private double nextTime;
    private double interval;
    private double minInterval, intervalStep;
    private Counter roundCounter;
    private Paint bgPaint;
    private float padOffset;
    // One timer thread per view, shared by every round; daemon so it never keeps the process alive.
    private final Timer timer = new Timer(true);

    public SoundsGameView(App app, GameState state, GameData data)
    {
        super(app, state, data);
        GameState pouState = state.copy();
        pouState.timeLimit = 80;
        pouState.showScore = false;
        pouState.showCoins = false;
        pouState.showHud = false;
        pouState.showReadyLabel = false;
        pouState.showCamera = false;
        pouState.allowTouch = true;
        pads = new AvatarView[4];
        AvatarView pad;
        int color;
        for(int i = 0; i < 4; ++i)
        {
        	pad = new AvatarView(app, pouState);
        	pad.setZoom(0.7f);
        	color = 0xFF000000;
        	switch(i)
        	{
        		case 0: color = 0xFFFF3E3E; break;
        		case 1: color = 0xFF3EFF47; break;
        		case 2: color = 0xFF3EABFF; break;
        		case 3: color = 0xFFFFF43E; break;
        	}
            pad.setBodyColor(new BodyColor(new SolidColor(0, color), null));
            pads[i] = pad;
        }
        // Half the hat height at the pads' 0.7 zoom; playPad subtracts it so the other pads aim
        // above the played pad's position.
        padOffset = pads[0].getHalfHatHeight(0.7f);
        bgPaint = new Paint();
        bgPaint.setColor(0xFFCCFFFF);
        roundCounter = new Counter();
    }

    @Override
    public void onSensorChanged(SensorEvent event)
    {
    }

    @Override
    protected void layout()
    {
    	super.layout();
        float r = 230f * scale;
        // midY is halfway between 150*scale and the bottom; with scale 1 and height 800 it is 475,
        // which gives topY 245 and bottomY 705.
        midY = 150f * scale + (height - 150f * scale) / 2f;
        topY = midY - r;
        bottomY = midY + r;
        if(bottomY > height) // keep the pads inside the view
        {
        	// With scale 1 and height 600, bottomY would be 605, so it becomes 600, then midY 370
        	// and topY 140.
        	bottomY = height;
        	midY = bottomY - r;
        	topY = midY - r;
        }
        // Rows sit at topY + r/2 and topY + 3r/2, which is half r above and below midY, and
        // columns at centerX/2 and 1.5*centerX.
        pads[0].setPosition(centerX/2f, topY + r/2f); // top left
        pads[1].setPosition(pads[0].posX + centerX, pads[0].posY); // top right
        pads[2].setPosition(pads[0].posX, pads[0].posY + r); // bottom left
        pads[3].setPosition(pads[1].posX, pads[2].posY); // bottom right
    }

    @Override
    public void update(double timeElapsed)
    {
        super.update(timeElapsed);
        for(int i = 0; i < 4; ++i) pads[i].updateFrame(timeElapsed);
    }

    @Override
    public void draw(Canvas c, float timeDelta)
    {
        c.drawRect(0, 0, this.width, height, bgPaint);
        for(int i = 0; i < 4; ++i) pads[i].draw(c);
        super.draw(c, timeDelta);
    }

    @Override
    public void onTick(double timeElapsed)
    {
        // Only the computer's turn plays pads, one per tick once nextTime has passed.
        if(computerTurn && timeElapsed > nextTime)
        {
            nextTime = timeElapsed + interval;
            // Replay finished: append one new random pad from 0 to 3, play it, and give the turn
            // to the player starting at step 0.
            if(step == sequence.size())
            {
                Integer rand = (int)(Math.random()*4);
                sequence.add(rand);
                int i = rand.intValue();
                playPad(i);
                computerTurn = false;
                step = 0;
                // Returns the pads to rest 700 ms later on the timer thread.
                timer.schedule(new PadResetTask(this), 700);
            }
            else
            {
                // Still replaying: play the pad at step and advance.
                int i = ((Integer)sequence.get(step)).intValue();
                playPad(i);
                step++;
            }
        }
    }

    @Override
    public boolean handleTap(float x, float y)
    {
        if(super.handleTap(x, y)) return true;
        // Taps are ignored while a scene is open, during the computer's turn, or outside the pad
        // band, but the method still reports them as handled.
        if(scene == null && ! computerTurn && y > topY && y < bottomY)
        {
        	int pad;
            // A tap exactly on midY maps to pad 0 on the left and pad 3 on the right.
            if(x < centerX) // left pads
            {
                if(y > midY) pad = 2; // bottom left
                else pad = 0; // top
            }
            else // right pads
            {
                if(y < midY) pad = 1; // top
                else pad = 3; // bottom
            }
            // step is below sequence.size() here, because the player's turn starts at 0 after a
            // pad is appended and ends as soon as step reaches the size.
            int i = ((Integer)sequence.get(step)).intValue();
            if(i == pad)
            {
                playPad(pad);
                step++;
                if(step == sequence.size())
                {
                	// round complete
                    addCoins(roundCounter.getOffset());
                    spawnParticle(pads[pad].posX, pads[pad].posY);
                    app.sound.play(Sfx.COIN);
                    app.sound.play(Sfx.WIN);
                    // increment score/rounds
                    scoreCounter.add(1);
                    roundCounter.increment();
                    scoreLabel.text = "Round " + roundCounter.getOffset();
                    computerTurn = true;
                    step = 0;
                    // Two-second pause before the computer replays the longer sequence.
                    nextTime = elapsedTime + 2;
                    // With the starting values 1, 0.55 and 0.1, the interval goes 1, 0.9, 0.8,
                    // 0.7, 0.6 and then about 0.5, where it stops.
                    if(interval > minInterval) interval -= intervalStep;
                    for(int j = 0; j < 4; ++j) pads[j].tapFace();
                    timer.schedule(new RoundEndTask(this), 700);
                }
            }
            else
            {
            	String text = app.getResources().getString(R.string.game_wrong_pou);
                endGame(false, text);
            }
        }
        return true;
    }
    
    /**
     * Plays the sound of the given pad and animates it; all pads are moved
     * relative to its position.
     */
    private void playPad(int position)
    {
    	// Positions 0 to 3 select TONE_1 to TONE_4.
    	int audioId = Sfx.TONE_1;
    	switch(position)
    	{
    		case 0: audioId = Sfx.TONE_1; break;
    		case 1: audioId = Sfx.TONE_2; break;
    		case 2: audioId = Sfx.TONE_3; break;
    		case 3: audioId = Sfx.TONE_4; break;
    	}
    	app.sound.play(audioId);
    	AvatarView pad = pads[position];
    	pad.mouth.animate(0.8f);
        float x = pad.posX;
        float y = pad.posY - padOffset;
        // The loop also moves the played pad, so the call after it puts that pad back at (0, 0).
        for(int j = 0; j < 4; ++j) pads[j].moveTo(x, y);
        pad.moveTo(0, 0);
    }
    
    @Override
    protected int getSpriteCount() {
    	return 1;
    }

    @Override
    protected String getSpriteAsset() {
    	return "coin/coin_sm.png";
    }

    @Override
    protected void endGame(boolean success, String playerMsg)
    {
        super.endGame(success, playerMsg);
        // Pads are returned to (0, 0) after the base end-of-game handling.
        for(int i = 0; i < 4; ++i) pads[i].moveTo(0, 0);
    }

    @Override
    protected void stopRenderThread()
    {
        super.stopRenderThread();
        // Restores round 1: an empty sequence, the computer moving first, and the first pad due
        // once the tick time passes 1.
        roundCounter.resetTo(1);
        scoreLabel.text = "Round 1";
        sequence = new ArrayList();
        step = 0;
        computerTurn = true;
        nextTime = 1;
        interval = 1;
        minInterval = 0.55;
        intervalStep = 0.1;
        for(int i = 0; i < 4; ++i) pads[i].moveTo(0, 0);
    }
}
