/*
 * Carries what the eye-color screens share: the node manager, the avatar face that shows the
 * color, and an enabled flag. The same instance passes from the menu button to the screen, its
 * tiles and the select dialog. EyeColorsScreen fills the nodes and list fields inherited from
 * DialogState.
 */
package me.pou.pdev.shop.eyecolors;

import me.pou.pdev.avatar.AvatarFace;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.shop.dialog.DialogState;

public class EyeColorState extends DialogState {
    public boolean enabled;
    public EyeColorManager manager;
    public AvatarFace palette;

    public EyeColorState(EyeColorManager manager, AvatarFace palette, boolean enabled, AvatarView editor) {
        super(editor);
        this.manager = manager;
        this.palette = palette;
        this.enabled = enabled;
    }
}
