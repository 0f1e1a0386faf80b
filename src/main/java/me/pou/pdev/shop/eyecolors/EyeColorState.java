package me.pou.pdev.shop.eyecolors;

import me.pou.pdev.character.Avatar;
import me.pou.pdev.character.editor.AvatarEditor;
import me.pou.pdev.shop.dialog.DialogState;

/**
 * Shared by the eye colour screens. enabled decides whether a selection sets eyeColorsChanged, and
 * palette is the avatar being previewed.
 */
public class EyeColorState extends DialogState {
    public boolean enabled;
    public EyeColorManager manager;
    public Avatar palette;

    public EyeColorState(EyeColorManager manager, Avatar palette, boolean enabled, AvatarEditor editor) {
        super(editor);
        this.manager = manager;
        this.palette = palette;
        this.enabled = enabled;
    }
}
