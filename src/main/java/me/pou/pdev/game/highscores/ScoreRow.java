/*
 * Renders one leaderboard entry with an avatar, name, score and star icon, plus a separator line
 * along the bottom. The avatar arrives asynchronously through AvatarCallback. Tapping another
 * player's row asks the API client to visit that account, while the player's own row ignores taps
 * and hides the star.
 */
package me.pou.pdev.game.highscores;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import me.pou.pdev.api.AccountBase;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;

public class ScoreRow extends Widget {

    private AccountBase entry;

    private TextLabel nameLabel;
    private TextLabel scoreLabel;
    /**
     * Package-private and null until AvatarCallback sets it; draw skips it while null.
     */
    Sprite avatar;
    private Sprite starIcon;
    private Paint linePaint;

    public ScoreRow(ListPanel parent, AccountBase entry) {
        super(parent, 440.0f, 100.0f);

        this.entry = entry;

        // An empty URL means no request is made; avatarUrl must not be null.
        if (!entry.avatarUrl.equals("")) {
            parent.app.apiClient.loadImage(entry.avatarUrl, new AvatarCallback(this));
        }

        nameLabel = new TextLabel(entry.name, 28.0f, Color.WHITE, 6.0f, Color.BLACK, parent.app.typeface);
        nameLabel.setPosition(110.0f * scale, height / 2.0f);
        scoreLabel = new TextLabel(entry.score + "", 20.0f, Color.BLACK, 6.0f, Color.WHITE, parent.app.typeface);
        scoreLabel.setPosition(nameLabel.x, nameLabel.y + 30.0f * scale);

        // L is appended when entry.liked is set and R when entry.likedMe is set, so both give
        // icons/star_smLR.png.
        String iconName = "icons/star_sm";

        if (entry.liked) {
            iconName += "L";
        }

        if (entry.likedMe) {
            iconName += "R";
        }

        iconName += ".png";

        starIcon = new Sprite(Assets.loadBitmap(iconName));
        // Right-aligned with a margin of 15 scaled units.
        starIcon.setPosition(width - 15.0f * scale - starIcon.width, 30.0f * scale);

        linePaint = new Paint();
        linePaint.setColor(0xff333333);
    }

    @Override
    public void update(double t) {
    }

    @Override
    public void onTouch(float x, float y) {
        if (!entry.isMe) {
            app.sound.play(Sfx.TAP);

            app.apiClient.visitAccount(entry.id);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (avatar != null) {
            avatar.draw(canvas);
        }

        nameLabel.draw(canvas);
        scoreLabel.draw(canvas);
        if (!entry.isMe) {
            starIcon.draw(canvas);
        }

        canvas.drawLine(0, height, width, height, linePaint);
    }
}
