/*
 * The fifteen body colours, given ids 1–15 in the order of the RGB table; id 1 is worn when
 * nothing is.
 */
package me.pou.pdev.content.look.color;

import java.util.ArrayList;

import me.pou.pdev.content.look.LookList;
import me.pou.pdev.content.look.LookSet;

/**
 * The body colours; 1 is the classic teal, 8 white, 15 black.
 */
public class BodyColors extends LookSet<BodyColor> {
    /**
     * Entry i becomes id i + 1; for example 0xF8F8F8 at index 7 is id 8.
     */
    private static final int[] RGB = {0x3FAFA0, 0xE3B47B, 0xF24D4D, 0xFF9933, 0xF5E050, 0x7AD64F, 0x5CA8F0,
            0xF8F8F8, 0xFF9ECF, 0xB07CE0, 0x5CE0E0, 0xC4F050, 0x9A9A9A, 0x7A4A22, 0x2A2A2A};

    public BodyColors() {
        super(BODY_COLORS, new LookList("bodyColors", createColors()), 1);
    }

    private static ArrayList createColors() {
        ArrayList list = new ArrayList();
        for (int i = 0; i < RGB.length; i++) {
            list.add(new SolidColor(i + 1, RGB[i]));
        }
        return list;
    }

    public BodyColor getColor(int id) {
        // The cast holds because the BODY_COLORS type makes createNode build BodyColor nodes.
        return (BodyColor) findNode(id);
    }
}
