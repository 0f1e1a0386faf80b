/*
 * Plays named effects from a fixed table. Each int constant is an index into FILES. The
 * constructor loads every file into one SoundPool and records its sample id. All play variants end
 * in playAt, which checks the index and that a sample was loaded before playing at the shared
 * volume scaled by any per-call factor. Call release when the sounds are no longer needed.
 */
package me.pou.pdev.audio;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import me.pou.pdev.App;

/**
 * Short sound effects from assets/sounds/<name>.ogg over a SoundPool. A missing file is skipped
 * and plays nothing.
 */
public class Sfx {

    /**
     * Each constant must equal the position of its file name in FILES; for example, COIN is 10 and
     * FILES[10] is "coin". Adding a sound means adding a name and a constant at the same position.
     */
    public static final int ALERT = 0;
    public static final int BALL = 1;
    public static final int BEACH_BALL = 2;
    public static final int BLAST = 3;
    public static final int BLINK = 4;
    public static final int BUTTON = 5;
    public static final int BUTTON_CLICK = 6;
    public static final int BUY = 7;
    public static final int CAMERA = 8;
    public static final int CLICK = 9;
    public static final int COIN = 10;
    public static final int COIN_REWARD = 11;
    public static final int CRASH = 12;
    public static final int EAT = 13;
    public static final int FAIL = 14;
    public static final int FINISH = 15;
    public static final int FLIP = 16;
    public static final int GAME_OVER = 17;
    public static final int GOAL = 18;
    public static final int GRAB = 19;
    public static final int HIT = 20;
    public static final int JUMP_1 = 21;
    public static final int JUMP_2 = 22;
    public static final int LEVEL_UP = 23;
    public static final int MATCH = 24;
    public static final int MENU = 25;
    public static final int MUNCH = 26;
    public static final int PASS_1 = 27;
    public static final int PASS_2 = 28;
    public static final int POP = 29;
    public static final int POWER_UP = 30;
    public static final int REFUSE = 31;
    public static final int REWARD = 32;
    public static final int ROUND_COMPLETE = 33;
    public static final int SCORE = 34;
    public static final int SHOOT = 35;
    public static final int SHUFFLE = 36;
    public static final int SPLASH_1 = 37;
    public static final int SPLASH_2 = 38;
    public static final int STAR = 39;
    public static final int START = 40;
    public static final int SUCCESS = 41;
    public static final int SWIPE_1 = 42;
    public static final int SWIPE_2 = 43;
    public static final int TAP = 44;
    public static final int TONE_1 = 45;
    public static final int TONE_2 = 46;
    public static final int TONE_3 = 47;
    public static final int TONE_4 = 48;
    public static final int UNLOCK = 49;
    public static final int WATER = 50;
    public static final int WELCOME = 51;
    public static final int WIN = 52;
    public static final int WORD_FOUND = 53;
    /**
     * These constants are spelled differently from their files; for example, bounce1 is 55, which
     * is "bounce_1" in FILES. The last one, whoosh2 at 64, matches the last of the 65 names.
     */
    public static final int achievementUnlocked = 54;
    public static final int bounce1 = 55;
    public static final int bounce2 = 56;
    public static final int chainJoined = 57;
    public static final int drink = 58;
    public static final int lose = 59;
    public static final int musicOn = 60;
    public static final int scoreBasket = 61;
    public static final int scoreSwish = 62;
    public static final int whoosh1 = 63;
    public static final int whoosh2 = 64;

    /**
     * File names without folder or extension; the constructor adds "sounds/" and ".ogg".
     */
    private static final String[] FILES = {
            "alert",
            "ball",
            "beach_ball",
            "blast",
            "blink",
            "button",
            "button_click",
            "buy",
            "camera",
            "click",
            "coin",
            "coin_reward",
            "crash",
            "eat",
            "fail",
            "finish",
            "flip",
            "game_over",
            "goal",
            "grab",
            "hit",
            "jump_1",
            "jump_2",
            "level_up",
            "match",
            "menu",
            "munch",
            "pass_1",
            "pass_2",
            "pop",
            "power_up",
            "refuse",
            "reward",
            "round_complete",
            "score",
            "shoot",
            "shuffle",
            "splash_1",
            "splash_2",
            "star",
            "start",
            "success",
            "swipe_1",
            "swipe_2",
            "tap",
            "tone_1",
            "tone_2",
            "tone_3",
            "tone_4",
            "unlock",
            "water",
            "welcome",
            "win",
            "word_found",
            "achievement_unlocked",
            "bounce_1",
            "bounce_2",
            "chain_joined",
            "drink",
            "lose",
            "music_on",
            "score_basket",
            "score_swish",
            "whoosh_1",
            "whoosh_2"
    };

    /**
     * Applied when a sound starts, so a change does not affect sounds already playing. setVolume
     * writes the same field.
     */
    public float volume = 1f;
    private SoundPool pool;
    /**
     * A 0 entry means the file could not be opened or loaded, since the array starts zeroed and a
     * failed load leaves it unchanged. playAt treats 0 as silent.
     */
    private int[] ids = new int[FILES.length];

    public Sfx(App app) {
        // At most 8 effects sound at once, on the music stream, so the media volume controls them.
        pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
        for (int i = 0; i < FILES.length; i++) {
            try {
                AssetFileDescriptor fd = app.getAssets().openFd("sounds/" + FILES[i] + ".ogg");
                // SoundPool.load returns at once and decodes in the background, so a sound played
                // right after construction may not be heard yet.
                ids[i] = pool.load(fd, 1);
                fd.close();
            } catch (Exception e) {
            }
        }
    }

    public void play(int sound) {
        // A rate of 1 plays at normal speed.
        play(sound, 1f);
    }

    /**
     * rate is the playback speed; SoundPool keeps it within 0.5 to 2.
     */
    public void play(int sound, float rate) {
        playAt(sound, volume, rate);
    }

    public void playBounce(int sound, float rate) {
        // Behaves the same as play with a rate.
        play(sound, rate);
    }

    /**
     * v scales the effect volume.
     */
    public void playAtVolume(int sound, float v) {
        // For example, volume 0.8 and v 0.5 play at 0.4 on both channels.
        playAt(sound, volume * v, 1f);
    }

    private void playAt(int sound, float v, float rate) {
        // An index outside 0 to 64, or a sound that never loaded, is ignored without error.
        if (sound >= 0 && sound < ids.length && ids[sound] != 0) {
            // Same level on both channels, priority 0 and loop 0, so it plays once.
            pool.play(ids[sound], v, v, 0, 0, rate);
        }
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void release() {
        // Frees every loaded sample; this object cannot play sounds afterwards.
        pool.release();
    }
}
