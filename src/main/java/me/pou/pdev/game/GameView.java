/*
 * Base screen for a minigame, which runs play one fixed step at a time whenever no overlay panel
 * is shown and draws the score, coin and camera HUD over it. Menu, game over, lobby and snapshot
 * panels are shown through setScene, and releaseScene returns to play only while running is set.
 * When running is clear, releaseScene walks back up the panel chain instead. Online rounds are set
 * up in two ways. startLocal acts as host and installs handlers on every remote player's channel.
 * joinGame acts as client and installs handlers on its one channel. submitResults sends message
 * 391 with scores and winners, and applyServerState reads the same keys back.
 */
package me.pou.pdev.game;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.minigame.GameType;
import me.pou.pdev.game.multiplayer.NetworkGame;
import me.pou.pdev.game.multiplayer.PlayerState;
import me.pou.pdev.game.multiplayer2.LobbyView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.net.message.Message;
import me.pou.pdev.net.session.Session;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.snap.SnapDialog;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class GameView extends AppView {
    /**
     * Players that messages are sent to: the remote list when hosting, and the local channel plus
     * the other non-local players when joined.
     */
    protected ArrayList allPlayers;
    public double elapsedTime;
    /**
     * The player that submitResults, retry and joinGame send through; joinGame sets up handlers on
     * its channel.
     */
    protected PlayerState localPlayer;
    /**
     * Set only in joinGame, to the player flagged local; applyServerState writes that player's
     * totals into it.
     */
    protected PlayerState remotePlayer;
    protected NetworkGame mode;
    public int myPlayerId;
    protected GameData config;
    /**
     * Decides whether releaseScene resumes play or navigates panels; it is set only in startLocal,
     * joinGame and restartGame.
     */
    protected volatile boolean running;
    protected GameType settings;
    /**
     * Set by startLocal and joinGame for an online session and cleared by restartGame; it gates
     * addCoins, the session messages and the player resets.
     */
    protected boolean started;
    /**
     * True only after startLocal, where this side is the host.
     */
    protected boolean singlePlayer;
    protected boolean finished;
    protected boolean showReady;
    protected boolean needsInit;
    protected ArrayList players;
    protected double frameTime;
    protected Counter scoreCounter;
    protected Counter coinCounter;
    protected TextLabel scoreLabel;
    protected TextLabel coinLabel;
    protected TextLabel hudLabel;
    protected Sprite coinIcon;
    protected Sprite cameraIcon;
    private TextLabel readyLabel;
    private boolean cameraEnabled;
    private Timer pingTimer;

    public GameView(App app, GameState state, GameData config) {
        super(app, state);
        this.config = config;
        settings = config.getGameType();
        // Fixed step: update adds this to elapsedTime on each call, whatever dt is passed.
        frameTime = 1.0d / 60;
        scoreCounter = new Counter();
        coinCounter = new Counter();
        scoreLabel = new TextLabel("", 33.0F, Color.WHITE, 6.0F, Color.BLACK, app.typeface);
        coinLabel = new TextLabel("", 20.0F, Color.YELLOW, 3.0F, Color.BLACK, app.typeface);
        coinIcon = new Sprite(Assets.loadBitmap("coin/coin_tiny.png"));
        hudLabel = new TextLabel(settings.getName(), 30.0F, Color.WHITE, 6.0F, Color.BLACK, app.typeface);
        hudLabel.setAlign(Paint.Align.RIGHT);
        // The camera button exists only for games that are not action games, and cameraIcon stays
        // null otherwise.
        cameraEnabled = !config.getGameType().isActionGame();
        if (cameraEnabled) {
            cameraIcon = new Sprite(Assets.loadBitmap("icons/camera.png"));
        }
        needsInit = true;
        // readyLabel is created only for games with an online mode.
        showReady = settings.hasOnlineMode();
        if (showReady) {
            readyLabel = new TextLabel("Ready", 100.0F, Color.WHITE, 30.0F, Color.BLACK, app.typeface);
            readyLabel.setAlign(Paint.Align.CENTER);
        }
        if (settings.isArcade()) {
            // onStop sets the orientation back to portrait.
            app.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    private void sendGameStart() {
        JSONObject json = buildStartData(null);
        // 352 is the message type sendGameStart uses to start the next round for everyone.
        sendToAll(352, json.toString());
    }

    private void sendResult() {
        JSONObject json = buildResultData();
        // 351 is the result message that the host routes to its OutgoingMessageHandler.
        localPlayer.channel.send(351, json.toString());
    }

    public boolean isSinglePlayer() {
        return singlePlayer;
    }

    public void restart() {
        startLocal(mode, localPlayer, players);
    }

    @Override
    protected void layout() {
        super.layout();
        scoreLabel.setPosition(15 * scale, 37 * scale);
        coinIcon.setPosition(scoreLabel.x, scoreLabel.y + 9 * scale);
        coinLabel.setPosition(coinIcon.x + coinIcon.width + 5 * scale, coinIcon.y + 18 * scale);
        hudLabel.setPosition(width - 15 * scale, 45 * scale);
        if (cameraEnabled) {
            // The camera icon is placed 15 scaled px to the left of the avatar sprite, level with
            // it.
            cameraIcon.setPosition(pouSprite.x - 15 * scale - cameraIcon.width, pouSprite.y);
        }
        if (showReady) {
            readyLabel.setPosition(centerX, centerY + 40 * scale);
        }
        // The first scene is created on the first layout, not in the constructor.
        if (needsInit) {
            GameOptions opts = null;
            Panel view = settings.createGameLogic(app, saveState, this, config, opts);
            setScene(view);
            needsInit = false;
        }
    }

    @Override
    public void update(double dt) {
        super.update(dt);
        // Play advances only while no panel is shown, so opening a menu pauses the game clock and
        // onTick.
        if (scene == null) {
            elapsedTime += frameTime;
            onTick(elapsedTime);
            saveState.tick();
        }
    }

    protected void addCoins(int coins) {
        coinCounter.add(coins);
        updateCoinLabel();
        // Coins go to config.comboCount and the saved gold balance only outside an online session;
        // the round counter always gets them.
        if (!started) {
            config.comboCount.add(coins);
            saveState.coinStore.goldCoins.add(coins);
        }
    }

    protected void sendToAll(int type, String json) {
        Iterator i = allPlayers.iterator();
        while (i.hasNext()) {
            Session player = (Session) i.next();
            player.channel.send(type, json);
        }
    }

    protected void sendToOthers(int type, String json, Session player) {
        Iterator i = allPlayers.iterator();
        while (i.hasNext()) {
            Session other = (Session) i.next();
            // The sender is skipped by reference, so only that one object is left out.
            if (other != player) {
                other.channel.send(type, json);
            }
        }
    }

    protected void sendMessageToAll(int type, Message message) {
        Iterator i = allPlayers.iterator();
        while (i.hasNext()) {
            Session player = (Session) i.next();
            player.channel.send(type, message);
        }
    }

    @Override
    public void draw(Canvas c, float extrapolation) {
        super.draw(c, extrapolation);
        if (scene == null) {
            scoreLabel.draw(c);
            coinIcon.draw(c);
            coinLabel.draw(c);
            if (cameraEnabled) {
                cameraIcon.draw(c);
            }
            // The Ready label is drawn while a session round has started and not yet finished.
            if (started && !finished) {
                readyLabel.draw(c);
            }
        }
    }

    protected void onPlayerAdded(Session player) {
    }

    protected void onRoundStart() {
    }

    protected void onRoundStop() {
    }

    protected JSONObject buildInitialState() {
        return new JSONObject();
    }

    protected JSONObject buildResultData() {
        return new JSONObject();
    }

    protected JSONObject buildStartData(JSONObject json) {
        return null;
    }

    protected void applyServerState(JSONObject json) {
        // Keys match submitResults: pS holds per-player entries with pI id, sc score, cC coins and
        // nW wins, and wI holds the winner ids.
        JSONArray playerStates = json.optJSONArray("pS");
        int p;
        if (playerStates != null) {
            int pCount = playerStates.length();
            for (p = 0; p < pCount; p++) {
                JSONObject pJson = playerStates.optJSONObject(p);
                int ppid = pJson.optInt("pI");
                // The entry whose id equals myPlayerId describes this client, so it updates
                // remotePlayer, the player joinGame flagged local.
                if (ppid == myPlayerId) {
                    remotePlayer.score.resetTo(pJson.optInt("sc"));
                    remotePlayer.coins.resetTo(pJson.optInt("cC"));
                    remotePlayer.wins.resetTo(pJson.optInt("nW"));
                } else {
                    PlayerState ppl = getPlayerById(ppid);
                    // Ids not found among allPlayers are skipped; a missing key reads as 0 through
                    // optInt.
                    if (ppl != null) {
                        ppl.score.resetTo(pJson.optInt("sc"));
                        ppl.coins.resetTo(pJson.optInt("cC"));
                        ppl.wins.resetTo(pJson.optInt("nW"));
                    }
                }
            }
        }
        // Winner ids are turned back into player objects the same way, and ids that match nobody
        // are dropped.
        ArrayList finalWinners = new ArrayList();
        JSONArray winners = json.optJSONArray("wI");
        if (winners != null) {
            int cid;
            int winnerCount = winners.length();
            for (int w = 0; w < winnerCount; w++) {
                cid = winners.optInt(w);
                if (cid == myPlayerId) {
                    finalWinners.add(remotePlayer);
                } else {
                    PlayerState winnerPlayer = getPlayerById(cid);
                    if (winnerPlayer != null) {
                        finalWinners.add(winnerPlayer);
                    }
                }
            }
        }
        Panel ui = settings.createGameLogic(app, saveState, this, config, null);
        LobbyView lobbyView = new LobbyView(app, saveState, this, ui, mode, localPlayer, players, true, finalWinners);
        // After running is cleared, releaseScene navigates panels instead of resuming play, and the
        // lobby's credit shows the balance instead of the round's counter.
        running = false;
        setScene(lobbyView);
        app.music.stop();
    }

    @Override
    public boolean handleTap(float x, float y) {
        if (super.handleTap(x, y)) {
            return true;
        } else if (scene == null && cameraEnabled && cameraIcon.pressAt(x, y, false)) {
            app.sound.play(Sfx.CAMERA);
            // The avatar and camera icon are made invisible so they are left out of the snapshot,
            // and both are restored after the capture.
            pouSprite.setAlpha(0);
            cameraIcon.setAlpha(0);
            onRoundStart();
            try {
                // RGB_565 uses two bytes per pixel, half the memory of ARGB_8888, for a
                // full-screen capture.
                Bitmap bitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.RGB_565);
                Canvas c = new Canvas(bitmap);
                draw(c, 0.0F);
                // The game name is drawn only onto the snapshot; the live HUD does not draw it.
                hudLabel.draw(c);
                setScene(new SnapDialog(app, saveState, this, null, bitmap));
            } catch (OutOfMemoryError e1) {
                // An out-of-memory failure shows a toast, and any other exception is ignored; the
                // tap still counts as handled.
                app.showToast("Oups, not enough memory! Try again");
            } catch (Exception e2) {
            }
            pouSprite.setAlpha(255);
            cameraIcon.setAlpha(255);
            onRoundStop();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onSetup() {
        if (scene == null) {
            app.sound.play(Sfx.MENU);
            setScene(new GameMenuView(app, saveState, this));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (scene == null) {
            setScene(new GameMenuView(app, saveState, this));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the static listener that a SkinAssets constructor installs.
        Palettes.skinListener = null;
        if (settings.isArcade()) {
            app.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app.music.stop();
        // Network teardown happens only for games with an online mode.
        if (showReady) {
            app.multiplayer.stop();
            if (app.hasReceiver()) {
                app.receiverHelper.stopHosting();
            }
            if (running) {
                PlayerState player;
                if (!(localPlayer == null || localPlayer.channel == null)) {
                    // The close listener is removed before message 321 is sent and the channel is
                    // closed, so the quit or connection-lost handler set by startLocal or joinGame
                    // stays detached from a channel closed on purpose.
                    localPlayer.channel.closeListener = null;
                    localPlayer.channel.send(321, new JSONObject().toString());
                    localPlayer.channel.close();
                }
                if (players != null) {
                    Iterator i = players.iterator();
                    while (i.hasNext()) {
                        player = (PlayerState) i.next();
                        if (player.channel != null) {
                            player.channel.closeListener = null;
                            player.channel.send(321, new JSONObject().toString());
                            player.channel.close();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void releaseScene() {
        // Returning to play: after a finished session round the host sends 352 to start the next
        // one and a client sends its result as 351.
        if (running) {
            if (started) {
                if (finished) {
                    if (singlePlayer) {
                        sendGameStart();
                    } else {
                        sendResult();
                    }
                    app.music.resume();
                }
            } else {
                app.music.resume();
            }
            setShowingGameUI(true);
            super.releaseScene();
        } else if (scene != null) {
            // Go back to the lobby panel, or to the outermost panel when there is none.
            Panel top;
            // Walks up the parent chain and stops at the first LobbyView or at the outermost
            // panel.
            for (top = scene; top.parent != null && !(top instanceof LobbyView); top = top.parent) {
            }
            setScene(top);
        } else {
            // With no panel and nothing running, room callback 4 is sent.
            app.sendRoomCallbackMessage(4, saveState, null);
        }
    }

    @Override
    public void pauseScene() {
        super.pauseScene();
        app.sound.play(Sfx.MENU);
        if (scene == null) {
            setScene(new GameMenuView(app, saveState, this));
        } else if ((scene instanceof GameOverView) || (scene instanceof GameMenuView) || (scene instanceof TiredPopup)) {
            app.sendRoomCallbackMessage(4, saveState, null);
        } else if (scene.parent != null) {
            setScene(scene.parent);
        } else {
            setScene(new GameMenuView(app, saveState, this));
        }
    }

    protected void stopRenderThread() {
        // Despite its name, this resets the round: clock, counters and coin label, and in a
        // session also the players and their sessions.
        elapsedTime = 0;
        hideSprites();
        scoreCounter.resetTo(0);
        coinCounter.resetTo(0);
        coinLabel.setText("0");
        if (started) {
            finished = false;
            if (singlePlayer) {
                // The host resets localPlayer and a client resets remotePlayer; every entry of
                // allPlayers is reset after that.
                localPlayer.reset();
            } else {
                remotePlayer.reset();
            }
            Iterator i = allPlayers.iterator();
            while (i.hasNext()) {
                ((Session) i.next()).reset();
            }
        }
    }

    public void restartGame() {
        // Clearing started first puts the restart in single-device mode, so stopRenderThread skips
        // the player resets.
        started = false;
        stopRenderThread();
        app.music.play(settings.getMusic());
        // running must be true before releaseScene, or releaseScene would navigate panels instead
        // of resuming play.
        running = true;
        releaseScene();
        config.points.increment();
    }

    public void retry() {
        if (started) {
            if (singlePlayer) {
                // Message 321 tells the others that this side has left: the host sends it to every
                // player, and a client sends it on its own channel before closing it.
                sendToAll(321, new JSONObject().toString());
            } else {
                localPlayer.channel.send(321, new JSONObject().toString());
                localPlayer.channel.close();
            }
        }
        GameOptions opts = null;
        Panel view = settings.createGameLogic(app, saveState, this, config, opts);
        setScene(view);
        // Cleared after setScene so that closing this panel navigates instead of resuming play.
        running = false;
        app.music.stop();
    }

    public PlayerState getPlayerById(int pid) {
        // Linear search by id that returns null when no player matches.
        Iterator it = allPlayers.iterator();
        while (it.hasNext()) {
            PlayerState player = (PlayerState) it.next();
            if (player.id == pid) {
                return player;
            }
        }
        return null;
    }

    public boolean isStarted() {
        return started;
    }

    protected abstract void onTick(double totalTime);

    protected void onRoundData(JSONObject data) {
    }

    protected void showCoinText(int totalCoins) {
        coinLabel.setText(new StringBuilder(String.valueOf(totalCoins)).toString());
    }

    protected void onJoinSetup() {
    }

    protected void onStateReceived(JSONObject json) {
    }

    protected void onHostSetup() {
    }

    protected void onPlayerRemoved(Session player) {
    }

    protected void endGame(boolean isTimeOut, String message) {
        // A timeout ends the game without the game-over sound.
        if (!isTimeOut) {
            app.sound.play(Sfx.GAME_OVER);
        }
        running = false;
        // The game-over panel receives the round's score and coin totals through GameOptions.
        Panel gameOverScene = settings.createGameLogic(app, saveState, this, config, new GameOptions(false, message, scoreCounter.getOffset(), coinCounter.getOffset()));
        setScene(gameOverScene);
    }

    protected void finishRound() {
        // Only sets the flag; the next releaseScene sends 352 or 351 depending on which side this
        // is.
        finished = true;
        app.sound.play(Sfx.FINISH);
        app.music.play(settings.getMusic());
        config.maxPoints.increment();
    }

    protected void submitResults() {
        try {
            // Round counters are copied into localPlayer first so getWinners and the message see
            // the final totals.
            localPlayer.score.resetTo(scoreCounter.getOffset());
            localPlayer.coins.resetTo(coinCounter.getOffset());
            ArrayList winnerList = getWinners();
            JSONArray winnerIds = new JSONArray();
            JSONArray playerStates = new JSONArray();
            Iterator winnerIt = winnerList.iterator();
            while (winnerIt.hasNext()) {
                PlayerState winner = (PlayerState) winnerIt.next();
                winnerIds.put(winner.id);
                // Wins are incremented before the states are written, so nW already includes this
                // round.
                winner.wins.increment();
            }
            JSONObject localState = new JSONObject();
            // The local entry uses id 0, which matches myPlayerId as startLocal sets it.
            localState.put("pI", 0);
            localState.put("sc", localPlayer.score.getOffset());
            localState.put("cC", localPlayer.coins.getOffset());
            localState.put("nW", localPlayer.wins.getOffset());
            playerStates.put(localState);
            Iterator it = allPlayers.iterator();
            while (it.hasNext()) {
                PlayerState player = (PlayerState) it.next();
                JSONObject ps = new JSONObject();
                ps.put("pI", player.id);
                ps.put("sc", player.score.getOffset());
                ps.put("cC", player.coins.getOffset());
                ps.put("nW", player.wins.getOffset());
                playerStates.put(ps);
            }
            JSONObject data = new JSONObject();
            data.put("pS", playerStates);
            data.put("wI", winnerIds);
            sendToAll(391, data.toString());
            Panel ui = settings.createGameLogic(app, saveState, this, config, null);
            LobbyView lobbyView = new LobbyView(app, saveState, this, ui, mode, localPlayer, players, true, winnerList);
            running = false;
            setScene(lobbyView);
            app.music.stop();
        } catch (Exception e) {
        }
    }

    public final void startLocal(NetworkGame mode, PlayerState localPlayer, ArrayList remotePlayers) {
        started = true;
        singlePlayer = true;
        // The host always has id 0; submitResults writes the local entry with that id.
        myPlayerId = 0;
        this.localPlayer = localPlayer;
        players = remotePlayers;
        // When hosting, players and allPlayers are the same list object.
        allPlayers = remotePlayers;
        this.mode = mode;
        PlayerQuitHandler quitHandler = new PlayerQuitHandler(this, this);
        PlayerActionHandler playerActionHandler = new PlayerActionHandler(this, quitHandler);
        OutgoingMessageHandler outgoingHandler = new OutgoingMessageHandler(this);
        Iterator it = remotePlayers.iterator();
        while (it.hasNext()) {
            Session player = (Session) it.next();
            // Each remote channel's handlers are replaced: 321 goes to the action handler, 351
            // results go to the outgoing handler, and a close goes to the quit handler.
            player.channel.clearHandlers();
            player.channel.closeListener = quitHandler;
            player.channel.setHandler(321, playerActionHandler);
            player.channel.setHandler(351, outgoingHandler);
        }
        // The subclass hook runs before the round reset and before the initial state is built.
        onHostSetup();
        stopRenderThread();
        JSONObject json = buildInitialState();
        try {
            // Message 341 carries the initial state; a failed send is ignored and the round starts
            // anyway.
            sendToAll(341, json.toString());
        } catch (Exception e) {
        }
        running = true;
        releaseScene();
        app.sound.play(Sfx.START);
        // Any earlier ping timer is cancelled so only one exists; the new task runs once, 2000 ms
        // later.
        if (pingTimer != null) {
            pingTimer.cancel();
        }
        pingTimer = new Timer();
        pingTimer.schedule(new PingTimerTask(this), 2000L);
    }

    public final void joinGame(NetworkGame game, PlayerState localPlayer, ArrayList players, JSONObject gameStartData) {
        started = true;
        singlePlayer = false;
        this.localPlayer = localPlayer;
        this.players = players;
        this.mode = game;
        allPlayers = new ArrayList();
        allPlayers.add(localPlayer);
        Iterator it = players.iterator();
        while (it.hasNext()) {
            // The player flagged local becomes remotePlayer and gives myPlayerId; every other
            // player is added to allPlayers.
            PlayerState player = (PlayerState) it.next();
            if (player.local) {
                remotePlayer = player;
                myPlayerId = player.id;
            } else {
                allPlayers.add(player);
            }
        }
        // The client's handlers are keyed by message type: 321, 322 and 323 cover leaving and
        // removal, 341 state sync, 342 refresh, 352 score updates and 391 round data.
        localPlayer.channel.clearHandlers();
        localPlayer.channel.closeListener = new ConnectionLostHandler(this, this);
        localPlayer.channel.setHandler(321, new PlayerLeftGameHandler(this, this));
        localPlayer.channel.setHandler(323, new RemovedFromGameHandler(this, this));
        localPlayer.channel.setHandler(322, new PlayerLeftOrRemovedHandler(this, this));
        localPlayer.channel.setHandler(342, new RefreshHandler(this));
        localPlayer.channel.setHandler(352, new ScoreUpdateHandler(this));
        localPlayer.channel.setHandler(341, new StateSyncHandler(this));
        localPlayer.channel.setHandler(391, new RoundDataHandler(this));
        onJoinSetup();
        stopRenderThread();
        // The start data passed in is applied after the reset, so it is not cleared.
        onStateReceived(gameStartData);
        running = true;
        releaseScene();
        app.music.stop();
        app.sound.play(Sfx.START);
    }

    @Override
    public void updateCoinLabel() {
        // During play the label shows the round's coins; otherwise the base class decides.
        if (running) {
            showCoinText(coinCounter.getOffset());
        } else {
            super.updateCoinLabel();
        }
    }

    protected ArrayList getWinners() {
        // The local player starts as the leader at the round score. A tie adds a player and a
        // higher score replaces the list: local 10, A 10, B 12 gives [local], then [local, A],
        // then [B].
        int num = scoreCounter.getOffset();
        ArrayList winnerList = new ArrayList();
        winnerList.add(localPlayer);
        Iterator it = players.iterator();
        while (it.hasNext()) {
            PlayerState player = (PlayerState) it.next();
            int score = player.score.getOffset();
            if (score == num) {
                winnerList.add(player);
            } else if (score > num) {
                num = score;
                winnerList.clear();
                winnerList.add(player);
            }
        }
        return winnerList;
    }

    @Override
    public void setShowingGameUI(boolean visible) {
        super.setShowingGameUI(visible);
        if (!visible) {
            updateCoinLabel();
        }
    }

    /** An avatar of a copy of the state at full health, awake and free of ailments. */
    protected AvatarView healthyAvatar(GameState state) {
        GameState model = state.copy();
        model.health = 100;
        model.sick = false;
        model.dirty = false;
        model.sleepy = false;
        model.hungry = false;
        model.sleeping = false;
        return new AvatarView(app, model);
    }

    @Override
    public void setScene(Panel scene) {
        // Music is paused and the game UI hidden on every scene change, and releaseScene restores
        // both when play resumes.
        app.music.pause();
        setShowingGameUI(false);
        super.setScene(scene);
    }
}
