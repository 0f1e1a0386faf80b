/*
 * Builds the customization menu titled "Pou", a list panel whose entries each open one area of the
 * avatar's appearance. Every entry gets the same avatar view, so a change made from any sub-menu
 * lands on one avatar. The face-feature entries get a state object instead of the avatar alone.
 * Each of those states combines a scene-wide manager with the avatar's face, the flag true and the
 * avatar itself.
 */
package me.pou.pdev.shop.customizer;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.shop.customizer.beard.BeardsTab;
import me.pou.pdev.shop.customizer.hair.HairCategoryButton;
import me.pou.pdev.shop.clothes.hats.HatsButton;
import me.pou.pdev.neckwear.NeckwearCategoryButton;
import me.pou.pdev.shop.lipstick.LipstickCategoryButton;
import me.pou.pdev.shop.mustache.MustacheCategoryButton;
import me.pou.pdev.outfits.OutfitsButton;
import me.pou.pdev.shop.customizer.props.PropsButton;
import me.pou.pdev.shop.customizer.props.PropsState;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.features.brows.BrowMenuButton;
import me.pou.pdev.shop.features.brows.BrowState;
import me.pou.pdev.shop.features.ears.EarMenuButton;
import me.pou.pdev.shop.features.ears.EarState;
import me.pou.pdev.shop.eyecolors.EyeColorState;
import me.pou.pdev.shop.eyecolors.EyeColorsMenuButton;
import me.pou.pdev.shop.features.faces.FaceMenuButton;
import me.pou.pdev.shop.features.faces.FaceState;
import me.pou.pdev.shop.features.noses.NoseMenuButton;
import me.pou.pdev.shop.features.noses.NoseState;
import me.pou.pdev.sticker.StickerCategoryButton;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.wigs.WigsShopButton;

public class PouCustomizer extends ListPanel {
	/**
	 * Avatar handed to every entry that createItems builds.
	 */
	private AvatarView pouState;

	@SuppressWarnings("hiding")
	public PouCustomizer(App app, GameState scene, AppView view, Panel parent, AvatarView pouState) {
		super(app, scene, view, parent, true, "Pou");
		this.pouState = pouState;
	}

	@Override
	protected ArrayList createItems() {
		// Entries go into the returned list in the order they are added, and this raw list holds
		// several different button classes side by side.
		final ArrayList items = new ArrayList();
		items.add(new HairCategoryButton(this, pouState));
		items.add(new OutfitsButton(this, pouState));
		items.add(new NeckwearCategoryButton(this, pouState));
					
		// This pattern repeats for brows, noses, ears and faces below: a state built from a
		// manager taken from the scene plus the avatar's face, then a menu button wrapping that
		// state.
		final EyeColorState eyeColorState = new EyeColorState(scene.eyeColors, pouState.face, true, pouState);
		items.add(new EyeColorsMenuButton(this, eyeColorState));
		
		final BrowState browState = new BrowState(scene.browManager, pouState.face, true, pouState);
		items.add(new BrowMenuButton(this, browState));
		
		final NoseState noseState = new NoseState(scene.noseManager, pouState.face, true, pouState);
		items.add(new NoseMenuButton(this, noseState));
		
		final EarState earState = new EarState(scene.earManager, pouState.face, true, pouState);
		items.add(new EarMenuButton(this, earState));
		
		final FaceState faceState = new FaceState(scene.faceManager, pouState.face, true, pouState);
		items.add(new FaceMenuButton(this, faceState));
		
		items.add(new MustacheCategoryButton(this, pouState));
		items.add(new BeardsTab(this, pouState));
		items.add(new LipstickCategoryButton(this, pouState));
		items.add(new WigsShopButton(this, pouState));
		items.add(new HatsButton(this, pouState));
		items.add(new StickerCategoryButton(this, pouState));
		// Props use a two-argument state, given only the prop manager and the avatar, with no face
		// and no flag.
		final PropsState propState = new PropsState(scene.propManager, pouState);
		items.add(new PropsButton(this, propState));
				
		return items;
	}
}
