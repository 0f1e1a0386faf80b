/*
 * A shop button that plays a click and opens a look shop titled with the select-colour string. The
 * shop gets body colour options built for the room's pet avatar.
 */
package me.pou.pdev.shop.clothes;

import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.shop.ShopIconButton;
import me.pou.pdev.shop.items.LookShopScene;
import me.pou.pdev.widget.ListPanel;

/** Opens the body colour shop for the pet in the room. */
public class ClothesButton extends ShopIconButton {

    public ClothesButton(ListPanel parent) {
        super(parent, "clothes");
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        // The cast assumes the button is shown over a RoomView. The pou avatar taken from it is
        // the one the colours are tried on.
        AvatarView pou = ((RoomView) view).pou;
        view.setScene(new LookShopScene(app, scene, view, parent, true, app.getString(R.string.select_color),
                new BodyColorOptions(scene, pou)));
    }
}
