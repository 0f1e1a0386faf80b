/*
 * The dialog state of the props screen. It adds the props look set to the shared nodes, list and
 * editor.
 */
package me.pou.pdev.shop.customizer.props;

import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.content.look.LookSet;
import me.pou.pdev.shop.dialog.DialogState;

public class PropsState extends DialogState {
    public LookSet manager;

    public PropsState(LookSet manager, AvatarView editor) {
        super(editor);
        this.manager = manager;
    }
}
