package me.pou.pdev.content.look.color;

import me.pou.pdev.scene.GameState;
import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.Node;

/**
 * A body colour: plain RGB without alpha.
 */
public class SolidColor extends GameKind {
    public int rgb;

    public SolidColor(int id, int rgb) {
        super(null, id);
        this.rgb = rgb;
    }

    @Override
    public int getMaxStack() {
        return 1;
    }

    /**
     * White (8) and black (15) come only with achievements, so they need more than the top level.
     */
    @Override
    public int getRequiredLevel(Node node) {
        switch (getId()) {
            case 8:
            case 15:
                return GameState.maxLevel.getOffset() + 1;
            default:
                return 1 + (getId() - 1) * 4;
        }
    }

    @Override
    public int getPrice(Node node) {
        return getId() == 1 ? 0 : 499 + getId() * 100;
    }
}
