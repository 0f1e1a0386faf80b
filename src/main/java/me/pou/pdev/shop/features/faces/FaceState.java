/*
 * The dialog state of the faces screen. It adds the faces look set, an avatar face kept as palette
 * and an enabled flag to the shared nodes, list and editor.
 */
package me.pou.pdev.shop.features.faces;

import me.pou.pdev.avatar.AvatarFace;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.content.look.LookSet;
import me.pou.pdev.shop.dialog.DialogState;

public class FaceState extends DialogState {
    public boolean enabled;
    public LookSet manager;
    public AvatarFace palette;

    public FaceState(LookSet manager, AvatarFace palette, boolean enabled, AvatarView editor) {
        super(editor);
        this.manager = manager;
        this.palette = palette;
        this.enabled = enabled;
    }
}
