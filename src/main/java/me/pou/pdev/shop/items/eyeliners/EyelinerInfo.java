package me.pou.pdev.shop.items.eyeliners;

import me.pou.pdev.App;

/**
 * The style of an eyeliner: its colour name, shown translated as the caption.
 */
public class EyelinerInfo {
    private String name;

    public EyelinerInfo(String name) {
        this.name = name;
    }

    public String getCaption() {
        return App.getStringByName(name);
    }
}
