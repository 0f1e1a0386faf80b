package me.pou.pdev.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import me.pou.pdev.App;
import me.pou.pdev.outside.OutsideView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowSystemClock;

/** Prev/Next switch rooms and the hall door leads outside; in the hall the pet repeats what it hears, sped up. */
@RunWith(RobolectricTestRunner.class)
public class HallTest {
    final AtomicInteger reads = new AtomicInteger();
    volatile int loudRead = -1;
    volatile byte[] played;
    App app;
    RoomView room;

    static short voice(int i) {
        return (short) (10000 + 10 * (i % 2000));
    }

    @Before
    public void start() {
        // The host's microphone and speaker: each read brings half a second of sound, quiet but for one.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buf, int off, int n, boolean blocking) {
                boolean loud = reads.getAndIncrement() == loudRead;
                for (int i = 0; i < n; i++) buf[off + i] = loud ? voice(i) : 100;
                ShadowSystemClock.advanceBy(Duration.ofMillis(500));
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                }
                return n;
            }
        });
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played = data);
        app = Robolectric.buildActivity(App.class).setup().get();
        room = (RoomView) app.currentView;
        room.setDimensions(480, 800);
        room.layout();
    }

    @Test
    public void prevNextAndTheHallDoor() throws Exception {
        room.handleTap(354, 117);  // next
        assertEquals(2, room.getRoom());
        room.handleTap(126, 117);  // prev
        room.handleTap(126, 117);
        assertEquals(6, app.gameState.getRoom());
        for (int i = 0; i < 500 && reads.get() < 2; i++) Thread.sleep(10);  // the recorder listens
        room.handleTap(20, 765);  // the door, bottom left
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.currentView instanceof OutsideView);
    }

    @Test
    public void theHallRepeatsAClipSpedUp() throws Exception {
        room.handleTap(126, 117);
        assertEquals(6, room.getRoom());
        loudRead = reads.get() + 3;
        for (int i = 0; i < 500 && played == null; i++) Thread.sleep(10);
        assertNotNull(played);
        // the clip was one loud read and the quiet second after it (44101 samples), played at
        // twice the speed: half as many samples, two bytes each
        assertEquals(44100, played.length);
        for (int k = 0; k < 11025; k++) {
            assertEquals(voice(2 * k), (short) ((played[2 * k] & 0xff) | (played[2 * k + 1] << 8)));
        }
        room.handleTap(354, 117);  // leaving the hall stops the microphone
    }
}
