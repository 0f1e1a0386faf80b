/*
 * Describes every minigame by its numeric id, with each method switching on getId(). The id sets
 * the display name, icon path, music track, target score, sort order and category flags. It also
 * chooses which factory builds the game's view, board game panel, end panel or network model.
 * launchGame() handles only games 15 and 18, which start from the outside view. Every game costs
 * 0, needs level 1 and stacks to 9.
 */
package me.pou.pdev.minigame;

import android.graphics.Bitmap;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.game.GameOptions;
import me.pou.pdev.game.GameOverView;
import me.pou.pdev.game.GameView;
import me.pou.pdev.game.board.BoardScreen;
import me.pou.pdev.game.cliffdash.CliffDashView;
import me.pou.pdev.game.cliffjump.CliffJumpGameView;
import me.pou.pdev.game.cloudpass.CloudPassGameView;
import me.pou.pdev.game.colormatch.ColorMatchGameView;
import me.pou.pdev.game.colortap.ColorTapGameView;
import me.pou.pdev.game.connect.ConnectGameView;
import me.pou.pdev.game.cups.CupsGameView;
import me.pou.pdev.game.fall.FallGameView;
import me.pou.pdev.game.food.FoodGameView;
import me.pou.pdev.game.fourpous.FourPousGame;
import me.pou.pdev.game.hilldrive.HillDriveGameView;
import me.pou.pdev.game.hilldrive.HillDriveShop;
import me.pou.pdev.game.hoops.HoopsView;
import me.pou.pdev.game.jetpou.JetPouView;
import me.pou.pdev.game.match.MatchState;
import me.pou.pdev.game.matchtap.MatchTapGameView;
import me.pou.pdev.game.memory.MemoryGameView;
import me.pou.pdev.game.multiplayer.NetworkGame;
import me.pou.pdev.game.petwalk.PetWalkGame;
import me.pou.pdev.game.petwalk.PetWalkView;
import me.pou.pdev.game.popper.PopperGameView;
import me.pou.pdev.game.pouwords.PouWordsView;
import me.pou.pdev.game.sad.SadGameView;
import me.pou.pdev.game.skyhop.SkyHopGame;
import me.pou.pdev.game.skyhop.SkyHopGameView;
import me.pou.pdev.game.skyjump.SkyJumpGameView;
import me.pou.pdev.game.sounds.SoundsGameView;
import me.pou.pdev.game.waterhop.WaterHopGameModel;
import me.pou.pdev.game.waterhop.WaterHopGameView;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.Node;

public class GameType extends GameKind {

    public GameType(int type) {
        super(null, type);
    }

    public Bitmap getIcon() {
        // The path is built from the display name, so id 2 loads "icons/games/Sky Jump.png" and an
        // unnamed id loads "icons/games/.png".
        return Assets.loadBitmap("icons/games/" + getName() + ".png");
    }

    @Override
    public int getRequiredLevel(Node item) {
        // Level 1 for every game, whatever the node.
        return 1;
    }

    @Override
    public int getPrice(Node item) {
        // Price 0 for every game, whatever the node.
        return 0;
    }

    /**
     * Ids other than 15 and 18 do nothing here. For those two, createGameLogic falls to its
     * default and builds a GameOverView.
     */
    public void launchGame(App app, GameState state, GameData game) {
        Panel gameLogic;
        switch (getId()) {

            // If the outside view is already showing, setState(4, 1) is called and the panel is
            // shown at once.
            case 15:
                if (app.currentView instanceof OutsideView) {
                    OutsideView view = (OutsideView) app.currentView;
                    view.setState(4, 1);
                    gameLogic = createGameLogic(app, state, app.currentView, game, null);
                    view.setScene(gameLogic);
                    return;
                }

                // Otherwise a state callback message is sent with setState's (4, 1) arguments, and
                // GoalLaunch shows the panel when it runs.
                app.sendStateCallbackMessage(4, 1, state, new GoalLaunch(this, app, state, game));
                return;

            case 18:
                if (app.currentView instanceof OutsideView) {
                    OutsideView view = (OutsideView) app.currentView;
                    // Same flow as game 15, but with setState(4, 2).
                    view.setState(4, 2);
                    gameLogic = createGameLogic(app, state, app.currentView, game, null);
                    view.setScene(gameLogic);
                    return;
                }

                // The last case, so no fall-through is possible. PoolLaunch shows the panel later
                // in the current view.
                app.sendStateCallbackMessage(4, 2, state, new PoolLaunch(this, app, state, game));
        }
    }

    /**
     * Games 8 and 9 are the board games. They are also the ones isSinglePlayer() rejects and
     * createMiniGame() builds.
     */
    public boolean isBoardGame() {
        switch (getId()) {
            case 9:
            case 8: return true;
            default: return false;
        }
    }

    public String getOnlineId() {
        switch (getId()) {
            // Only 19, 20 and 24 have an id, the same set as hasOnlineMode() and createHopLogic().
            // All others get an empty string.
            case 19: return "YOUR_WATER_HOP_ONLINE_ID";
            case 20: return "YOUR_SKY_HOP_ONLINE_ID";
            case 24: return "YOUR_PET_WALK_ONLINE_ID";
            default: return "";
        }
    }

    public boolean hasOnlineMode() {
        switch (getId()) {
            case 19:
            case 20:
            case 24: return true;
            default: return false;
        }
    }

    public boolean isSinglePlayer() {
        switch (getId()) {
            case 8:
            case 9: return false;
            default: return true;
        }
    }

    /**
     * Nine ids count as arcade: 16, 17, 19 to 22 and 24 to 26.
     */
    public boolean isArcade() {
        switch (getId()) {
            case 16:
            case 17:
            case 19:
            case 20:
            case 21:
            case 22:
            case 24:
            case 25:
            case 26: return true;
            default: return false;
        }
    }

    /**
     * The board games 8 and 9 and the outside games 15 and 18 report no room. Every other id
     * reports one.
     */
    public boolean hasRoom() {
        switch (getId()) {
            case 9:
            case 18:
            case 8:
            case 15: return false;
            default: return true;
        }
    }

    public int getItemCost() {
        // The same cost for every game.
        return 1;
    }

    public int getMusic() {
        // Some games share a track, e.g. 3 and 16 both use music_fall. Ids 6, 8, 9, 15, 18 and
        // unknown ids give 0.
        switch (getId()) {

            case 1: return R.raw.music_food;
            case 2: return R.raw.music_jump;
            case 3:
            case 16: return R.raw.music_fall;
            case 4:
            case 5: return R.raw.music_match;
            case 7:
            case 26: return R.raw.music_popper;
            case 10:
            case 13: return R.raw.music_guess;
            case 11:
            case 12: return R.raw.music_jolly;
            case 14:
            case 17:
            case 22:
            case 25: return R.raw.music_morning;
            case 19:
            case 20: return R.raw.music_hop;
            case 21:
            case 24: return R.raw.music_hills;
            case 23: return R.raw.music_soft;
        }
        return 0;
    }

    public int getTargetScore() {

        // Ids 8, 9 and unknown ids give 0.
        switch (getId()) {

            case 1:
            case 2:
            case 3: return 50;

            case 4: return 150;

            case 5: return 25;

            case 6: return 10;

            case 7: return 250;

            case 10: return 10;

            case 11: return 500;

            case 12: return 75;

            case 13: return 1500;

            case 14: return 20;

            case 15: return 10;

            case 16: return 100;

            case 17: return 200;

            case 18: return 10;

            case 19: return 100;

            case 20: return 100;

            case 21: return 75;

            case 22: return 200;

            case 23: return 20;

            case 24: return 100;

            case 25: return 30;

            case 26: return 40;
        }
        return 0;
    }

    public int getSortOrder() {

        // Orders run from 510 up in steps of 10, with 4 (530) placed before 3 (540). Ids 8, 9 and
        // unknown ids give 0.
        switch (getId()) {

            case 1: return 510;
            case 2: return 520;
            case 4: return 530;
            case 3: return 540;
            case 5: return 550;
            case 6: return 560;
            case 7: return 570;
            case 10: return 580;
            case 11: return 590;
            case 12: return 600;
            case 13: return 610;
            case 14: return 620;
            case 15: return 630;
            case 16: return 640;
            case 17: return 650;

            case 18: return 660;
            case 19: return 670;
            case 20: return 680;
            case 21: return 690;
            case 22: return 700;
            case 23: return 710;
            case 24: return 720;
            case 25: return 730;
            case 26: return 740;
        }
        return 0;
    }

    public boolean isActionGame() {
        // Ids 4, 5, 11, 12, 13, 14 and 23 return false, and any other id returns true.
        switch (getId()) {
            case 4:
            case 13:
            case 12:
            case 11:
            case 14:
            case 5:
            case 23: return false;
            default: return true;
        }
    }

    @Override
    public int getMaxStack() {
        // The same stack limit of 9 for every game.
        return 9;
    }

    public String getName() {
        // An unknown id returns an empty name, which also empties the icon path.
        switch (getId()) {

            case 1: return "Food Drop";

            case 2: return "Sky Jump";
            case 3: return "Free Fall";
            case 16: return "Cloud Pass";
            case 17: return "Cliff Jump";

            case 4: return "Color Match";
            case 5: return "Sad Tap";
            case 6: return "Pou Sounds";
            case 7: return "Pou Popper";
            case 10: return "Find Pou";
            case 11: return "Match Tap";
            case 12: return "Color Tap";
            case 13: return "Memory";
            case 14: return "Connect";
            case 8: return "Tic Tac Pou";
            case 9: return "Four Pous";

            case 22: return "Cliff Dash";

            case 15: return "Goal";
            case 18: return "Pool";
            case 23: return "Pou Words";

            case 20: return "Sky Hop";
            case 19: return "Water Hop";
            case 26: return "Hoops";
            case 24: return "Pet Walk";
            case 25: return "Jet Pou";
            case 21: return "Hill Drive";
        }
        return "";
    }

    /**
     * Replay format version the server checks for the board games 8 and 9. Others get 0.
     */
    public int getVersion() {
        switch (getId()) {
            case 8:
            case 9: return 1;
            default: return 0;
        }
    }

    public boolean isHoops() {
        return getId() == 26;
    }

    /**
     * Only the board games 8 and 9 get a panel, so others get null and callers should check
     * isBoardGame() first.
     */
    public Panel createMiniGame(App app, GameState state, AppView view,
                                Panel parent, MatchState match) {
        switch (getId()) {
            case 8: return new BoardScreen(app, state, view, parent, "Tic Tac Pou",
                    3, 3, 3, 20, match);
            case 9: return new FourPousGame(app, state, view, parent, match);
        }
        return null;
    }

    /**
     * Ids 8, 9, 15 and 18 return null, because they start through createMiniGame() or launchGame()
     * instead.
     */
    public GameView createGameView(App app, GameState state, GameData gameData) {
        switch (getId()) {
            case 1: return new FoodGameView(app, state, gameData);
            case 2: return new SkyJumpGameView(app, state, gameData);
            case 4: return new ColorMatchGameView(app, state, gameData);
            case 3: return new FallGameView(app, state, gameData);
            case 5: return new SadGameView(app, state, gameData);
            case 6: return new SoundsGameView(app, state, gameData);
            case 7: return new PopperGameView(app, state, gameData);
            case 10: return new CupsGameView(app, state, gameData);
            case 11: return new MatchTapGameView(app, state, gameData);
            case 12: return new ColorTapGameView(app, state, gameData);
            case 13: return new MemoryGameView(app, state, gameData);
            case 14: return new ConnectGameView(app, state, gameData);
            case 16: return new CloudPassGameView(app, state, gameData);
            case 17: return new CliffJumpGameView(app, state, gameData);
            case 19: return new WaterHopGameView(app, state, gameData);
            case 20: return new SkyHopGameView(app, state, gameData);
            case 21: return new HillDriveGameView(app, state, gameData);
            case 22: return new CliffDashView(app, state, gameData);
            case 23: return new PouWordsView(app, state, gameData);
            case 24: return new PetWalkView(app, state, gameData);
            case 25: return new JetPouView(app, state, gameData);
            case 26: return new HoopsView(app, state, gameData);
        }
        return null;
    }

    /**
     * Only game 21 gets HillDriveShop. Every other id, including 15 and 18, gets a GameOverView.
     */
    public Panel createGameLogic(App app, GameState state, AppView v, GameData game, GameOptions options) {
        switch (getId()) {
            case 21: return new HillDriveShop(app, state, v, game, options);
        }
        return new GameOverView(app, state, v, game, options);
    }

    /**
     * Builds network models only for 19, 20 and 24, the ids for which hasOnlineMode() is true. Any
     * other id returns null.
     */
    public NetworkGame createHopLogic(App app, GameState state, GameData game) {
        switch (getId()) {
            case 19: return new WaterHopGameModel(app, state, game);
            case 20: return new SkyHopGame(app, state, game);
            case 24: return new PetWalkGame(app, state, game);
        }
        return null;
    }
}
