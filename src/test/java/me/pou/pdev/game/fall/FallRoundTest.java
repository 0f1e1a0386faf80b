package me.pou.pdev.game.fall;

import static org.junit.Assert.assertEquals;

import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.game.GameRound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Free Fall: tilting past the rising clouds scores; tilting into them five times ends the game. */
@RunWith(RobolectricTestRunner.class)
public class FallRoundTest {
    @Test
    public void tiltingPastCloudsScoresAndHittingThemEnds() {
        GameRound r = new GameRound(3);
        FallGameView v = (FallGameView) r.view;
        AvatarView pet = GameRound.get(v, "ball");
        FallCloud[] clouds = GameRound.get(v, "clouds");
        for (int i = 0; i < 20000 && v.scene == null; i++) {
            FallCloud next = null;
            for (FallCloud c : clouds) {
                if (c.getCenterY() > pet.posY + pet.hitRadius * 0.9f && (next == null || c.y < next.y)) next = c;
            }
            float to = next == null ? pet.posX : next.getCenterX();
            if (r.score() < 3 && next != null) {
                // Away from the cloud: to the wider side of the screen beside it.
                to = next.getCenterX() > v.width / 2 ? next.x - 40 : next.x + next.width + 40;
            }
            // Rotation is -3 x, and the pet moves by it each frame.
            r.tilt(-Math.max(-15, Math.min(15, to - pet.posX)) / 3);
            r.step(1);
        }
        assertEquals(3, r.score());
        r.assertOver(3);
    }
}
