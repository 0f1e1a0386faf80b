package me.pou.pdev.game.skyjump;

import static org.junit.Assert.assertTrue;

import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.game.GameRound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sky Jump: tilting onto the platforms climbs and scores; tilting away from them lets the pet fall, ending the game. */
@RunWith(RobolectricTestRunner.class)
public class SkyJumpRoundTest {
    @Test
    public void tiltingOntoPlatformsClimbs() {
        GameRound r = new GameRound(2);
        SkyJumpGameView v = (SkyJumpGameView) r.view;
        AvatarView pet = GameRound.get(v, "player");
        SkyJumpObstacle[] platforms = GameRound.get(v, "platforms");
        int climbed = 0;
        for (int i = 0; i < 20000 && v.scene == null; i++) {
            // The platform the pet comes down on: the highest one under its feet.
            float feet = pet.posY + pet.hitRadius * 0.9f;
            SkyJumpObstacle next = null;
            for (SkyJumpObstacle p : platforms) {
                if (p.y > 0 && !p.triggered && p.isBelow(feet) && (next == null || p.y < next.y)) next = p;
            }
            // Steered onto it up to a score of 5, then to the nearest gap between the platforms below.
            climbed = Math.max(climbed, r.score());
            float to = next == null || climbed >= 5 ? pet.posX : next.getCenterX();
            for (float x = 0, best = v.width; climbed >= 5 && x < v.width; x += 10) {
                boolean clear = Math.abs(x - pet.posX) < best;
                for (SkyJumpObstacle p : platforms) {
                    if (p.y > 0 && !p.triggered && p.isBelow(feet) && x > p.x - 30 && x < p.x + p.width + 30) clear = false;
                }
                if (clear) {
                    best = Math.abs(x - pet.posX);
                    to = x;
                }
            }
            // Rotation is -2 x, and the pet moves by it each frame, the short way round the wrapping screen.
            float dx = to - pet.posX;
            dx -= Math.abs(dx) > v.width / 2 ? Math.signum(dx) * v.width : 0;
            r.tilt(-Math.max(-10, Math.min(10, dx)) / 2);
            r.step(1);
        }
        assertTrue("score " + r.score(), r.score() >= 5);
        r.assertOver(r.score());
    }
}
