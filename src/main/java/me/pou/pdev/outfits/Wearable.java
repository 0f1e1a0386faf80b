/*
 * Describes one outfit item: its label, price, required level, preview bitmap and drawable view
 * are each chosen by switching on the category's item id as a base, then on this item's own id.
 * Ids either count up from the base, so id - base is a small index, or carry extra indexes in
 * their higher digits, read as id / 1000 % 100 and id / 100000. getLabel, getPrice,
 * getRequiredLevel and createView each list ids separately, so a new item needs an entry in each
 * of them. Wherever the inherited category is read it is cast to Outfit, so an item built with
 * another category type fails with ClassCastException.
 */
package me.pou.pdev.outfits;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import me.pou.pdev.App;
import me.pou.pdev.ui.dialog.FoodItem;
import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.Node;
import me.pou.pdev.content.look.color.BodyColor;
import me.pou.pdev.outfits.costume.Outfit;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics.ColorHelper;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.view.avatar.outfit.SpriteBase;
import me.pou.pdev.view.avatar.outfit.asset.AssetWearable;
import me.pou.pdev.view.avatar.outfit.basiccolor.BasicColorWearable;
import me.pou.pdev.view.avatar.outfit.boot.BootWearable;
import me.pou.pdev.view.avatar.outfit.classic.ClassicWearable;
import me.pou.pdev.view.avatar.outfit.colored.ColoredWearable;
import me.pou.pdev.outfit.dress.BitmapOutfit;
import me.pou.pdev.outfit.dress.DottedDress;
import me.pou.pdev.outfit.dress.PlainDress;
import me.pou.pdev.outfit.ear.EarOutfit;
import me.pou.pdev.outfit.elf.ElfOutfit;
import me.pou.pdev.outfit.frankenpou.FrankenpouOutfit;
import me.pou.pdev.view.avatar.outfit.glasses.GlassesWearable;
import me.pou.pdev.view.avatar.outfit.glasses.PlainGlassesWearable;
import me.pou.pdev.view.avatar.outfit.glasses.ShadedGlassesWearable;
import me.pou.pdev.view.avatar.outfit.glasses.TwoToneGlassesWearable;
import me.pou.pdev.view.avatar.outfit.hat.BeanieWearable;
import me.pou.pdev.view.avatar.outfit.hat.CapWearable;
import me.pou.pdev.view.avatar.outfit.hat.HatWearable;
import me.pou.pdev.view.avatar.outfit.hat.HeadWearable;
import me.pou.pdev.view.avatar.outfit.indexed.IndexedWearable;
import me.pou.pdev.view.avatar.outfit.indexedaccessory.IndexedAccessory;
import me.pou.pdev.view.avatar.outfit.level.LevelAccessory;
import me.pou.pdev.view.avatar.outfit.levelwear.LevelWearable;
import me.pou.pdev.view.avatar.outfit.longwear.LongWearable;
import me.pou.pdev.view.avatar.outfit.multipart.MultiPartWearable;
import me.pou.pdev.view.avatar.outfit.namedcolor.NamedColorWearable;
import me.pou.pdev.view.avatar.outfit.ninja.NinjaSword;
import me.pou.pdev.view.avatar.outfit.offset.OffsetAccessory;
import me.pou.pdev.view.avatar.outfit.shortwear.ShortWearable;
import me.pou.pdev.view.avatar.outfit.small.SmallWearable;
import me.pou.pdev.view.avatar.outfit.tail.TailWearable;
import me.pou.pdev.view.avatar.outfit.toggle.ToggleWearable;
import me.pou.pdev.view.avatar.outfit.togglehat.ToggleHatWearable;
import me.pou.pdev.outfit.trimmedear.TrimmedEarOutfit;
import me.pou.pdev.view.avatar.outfit.twopart.TwoPartWearable;
import me.pou.pdev.view.avatar.outfit.wide.WideWearable;

public class Wearable extends GameKind {
	/**
	 * Colour name or names for the label. A value holding "-" is split, and each part is looked up
	 * on its own. Otherwise it is used only when the id carries no packed colour index.
	 */
	private String colors;
	public float scale;

	public Wearable(FoodItem item, int id, String colors, float scale) {
		super(item, id);
		this.colors = colors;
		this.scale = scale;
	}

	@Override
	public int getMaxStack() {
		return 15;
	}

	/**
	 * Builds the localized label by passing colour names to App.getStringByName. A dash-separated
	 * colors value takes priority over any naming from the id: for example "a-b" becomes the
	 * lookups of "a" and "b", joined again by "-".
	 */
	public String getLabel() {
		if (colors != null && colors.contains("-")) {
			String[] parts = colors.split("-");
			String[] result = new String[parts.length];
			for (int i = 0; i < parts.length; ++i)
				result[i] = App.getStringByName(parts[i]);
			return TextUtils.join("-", result);
		}
		// base is the category's id. For categories numbered consecutively, itemId - base is the
		// colour index.
		int itemId = getId(), base = ((Outfit) category).getItemId(), label;
		String result;
		switch (base) {
		case 120:
			// Offset 1 is named "classic". For example, id 121 under base 120 gives "classic", and
			// id 125 gives the name of colour 5.
			if ((itemId - base) == 1)
				result = App.getStringByName("classic");
			else
				result = App.getStringByName(ColorHelper.colorName(itemId - base));
			break;
		// These categories number their items consecutively from base, so the offset is the colour
		// index directly. For example, 863 under 860 gives colour 3.
		case 560:
		case 580:
		case 610:
		case 820:
		case 840:
		case 860:
			result = App.getStringByName(ColorHelper.colorName(itemId - base));
			break;
		default:
			// higher digits of the id hold up to two color indexes
			label = itemId / 1000 % 100;
			if (label != 0) {
				result = App.getStringByName(ColorHelper.colorName(label));
				// For id 418521 the first index is 418521 / 1000 % 100 = 18 and the second is
				// 418521 / 100000 = 4, giving two names joined by "-". A zero second index leaves
				// a single name.
				label = itemId / 100000;
				if (label != 0)
					result += "-" + App.getStringByName(ColorHelper.colorName(label));
			} else {
				// With no packed index, the whole colors string is looked up as one resource name.
				result = App.getStringByName(colors);
			}
			break;
		}
		return result;
	}

	@Override
	public int getPrice(Node node) {
		int id = getId();
		switch (((Outfit) category).getItemId()) {
		default:return 1;
		case 100:
			switch (id) {
			case 101:
				return 1499;
			case 102:
			case 103:
			case 104:
				return 1999;
			case 107:
			case 108:
				return 2499;
			case 105:
			case 106:
			case 113:
				return 2999;
			case 109:
			case 110:
			case 111:
				return 3499;
			case 112:
				return 4999;
			default:
				return 1;
			}
		case 120:
			return 5499;
		case 200:
			switch (id) {
			case 201:
			case 202:
			case 203:
			case 204:
				return 999;
			case 205:
			case 208:
			case 210:
			case 212:
				return 1499;
			case 206:
			case 209:
			case 211:
			case 207:
				return 1999;
			default:
				return 1;
			}
		case 230:
			switch (id) {
			case 231:
			case 232:
			case 233:
			case 234:
				return 1499;
			case 235:
			case 237:
			case 236:
			case 238:
				return 1999;
			case 239:
			case 240:
			case 241:
			case 242:
			case 243:
			case 244:
				return 2499;
			default:
				return 1;
			}
		case 300:
			if (id == 303)
				return 1999;
			return 1499;
		case 400:
			if (id == 403)
				return 2499;
			return 1999;
		case 410:
			return 2499;
		case 500:
		case 503:
		case 504:
		case 505:
		case 506:
		case 508:
		case 509:
		case 510:
		case 600:
			return 5999;
		case 513:
			return 2499;
		case 514:
			return 4499;
		case 521:
			switch (id) {
			// Packed ids are matched whole here: 418521 and 404521 cost more than any other
			// variant under base 521.
			case 418521:
				return 6999;
			case 404521:
				return 7999;
			default:
				return 5999;
			}
		case 522:
		case 523:
			return 5499;
		case 560:
			return 5499;
		case 580:
			if (id == 598)
				return 4999;
			return 5499;
		case 610:
			if (id == 628)
				return 999;
			return 1499;
		case 650:
			switch (id) {
			case 653:
			case 654:
				return 4999;
			case 651:
			case 652:
				return 4499;
			default:
				return 4999;
			}
		case 660:
			return 5999;
		case 671:
		// 671 and 672 break out of the switch and reach the final return of 4999.
		case 672:
			break;
		case 674:
			return 5499;
		case 677:
			return 5999;
		case 700:
			return 3999;
		case 800:
			return 199;
		case 801:
			return 299;
		case 802:
			return 499;
		case 803:
			return 499;
		case 820:
			return 1999;
		case 840:
			return 4999;
		case 860:
			return 999;
		}
		// Reached only through the break for 671 and 672, since every other branch returns inside
		// the switch.
		return 4999;
	}

	@Override
	public int getRequiredLevel(Node node) {
		int id = getId();
		switch (((Outfit) category).getItemId()) {
		default:break;
		case 100:
			switch (id) {
			case 101:
				return 1;
			case 102:
			case 103:
			case 104:
				return 5;
			case 107:
			case 108:
				return 15;
			case 105:
			case 106:
			case 113:
				return 40;
			case 109:
			case 110:
			case 111:
				return 45;
			case 112:
				return 50;
			default:
				return 1;
			}
		case 120:
			return 90;
		case 200:
			switch (id) {
			case 201:
			case 202:
			case 203:
			case 204:
				return 1;
			case 205:
			case 208:
			case 210:
			case 212:
				return 5;
			case 206:
			case 207:
			case 211:
				return 10;
			case 209:
				return 15;
			default:
				return 1;
			}
		case 230:
			switch (id) {
			case 231:
			case 232:
			case 233:
			case 234:
				return 5;
			case 235:
			case 237:
			case 236:
				return 10;
			case 238:
			case 239:
			case 240:
			case 241:
				return 15;
			case 242:
			case 243:
			case 244:
				return 20;
			default:
				return 1;
			}
		case 300:
			return 5;
		case 400:
			return 10;
		case 410:
			return 15;
		case 500:
		case 503:
		case 504:
		case 505:
		case 506:
		case 508:
		case 509:
		case 510:
		case 521:
		case 600:
			// This is one above GameState.maxLevel.getOffset(), so a player at that level still
			// falls short by one.
			return GameState.maxLevel.getOffset() + 1;
		case 513:
			return 80;
		case 514:
			return 120;
		case 522:
		case 523:
			return 100;
		case 560:
			return 50;
		case 580:
			return 50;
		case 610:
			return 1;
		case 650:
			return 30;
		case 660:
			// The level varies by id here, although getPrice charges every item in category 660
			// the same 5999.
			switch (id) {
			case 661:
			case 662:
			case 663:
			case 664:
				return 60;
			case 665:
			case 666:
			case 667:
				return 80;
			default:
				return 1;
			}
		case 671:
		case 672:
		case 674:
		case 677:
			return 40;
		case 700:
			return 20;
		case 800:
			return 1;
		case 801:
			return 1;
		case 802:
			return 1;
		case 803:
			return 1;
		case 820:
			return 1;
		case 840:
			return 70;
		case 860:
			return 30;
		}
		return 1;
	}

	/**
	 * Returns a cached preview stored under outfits/previews as the id, "_", then the zoom, for
	 * example "203_" plus the zoom for id 203. Only on a cache miss does it restyle the passed
	 * sprite, render an outline bitmap and save it, so the sprite keeps that body colour and
	 * outfit afterwards.
	 */
	public Bitmap createPreview(App app, AvatarView sprite, WearableSlot slot) {
		String path = getId() + "_" + sprite.getZoom();
		Bitmap result = App.loadCachedBitmap("outfits/previews", path);
		if (result == null) {
			int color = resolvePreviewIndex();
			// The index comes from resolvePreviewIndex and selects a body colour by id.
			sprite.setBodyColor((BodyColor) app.gameState.bodyColors.findNode(color));
			sprite.setOutfit(slot);
			result = sprite.createOutlineBitmap();
			App.saveBitmap(result, "outfits/previews", path);
		}
		return result;
	}

	private int resolvePreviewIndex() {
		// Defaults to the category's slot count, so every item in a category previews on the same
		// body colour unless its id is overridden below.
		int index = ((Outfit) category).getSlotCount();
		switch (getId()) {
		// Id 511 is pinned to index 5 instead of the slot count.
		case 511:
			index = 5;
			break;
		}
		return index;
	}

	public Outfit getOutfitData() {
		return (Outfit) category;
	}

	/**
	 * Builds the drawable for this item from its category base and id, passing fixed ARGB colours,
	 * colour names, asset bitmaps or indexes derived from the id. An id not listed under its base,
	 * or a base not listed at all, yields null.
	 */
	public SpriteBase createView(App app, AvatarView sprite, GameState state) {
		int id = getId(), base = ((Outfit) category).getItemId();
		switch (base) {
		case 100:
			switch (id) {
			case 101:
				// Ids 101 to 113 each map to one fixed colour set. A new id here also needs
				// entries in getPrice and getRequiredLevel, or it falls to their inner defaults of
				// price 1 and level 1.
				return new BasicColorWearable(app, sprite, state, Color.BLACK, "White", "Red", "Black", false);
			case 102:
				return new BasicColorWearable(app, sprite, state, Color.BLACK, "White", "Red", "Red", false);
			case 103:
				return new BasicColorWearable(app, sprite, state, Color.BLACK, "White", "Pink", "Pink", false);
			case 104:
				return new BasicColorWearable(app, sprite, state, Color.BLACK, "White", "Violet", "Violet", false);
			case 105:
				return new BasicColorWearable(app, sprite, state, 0xFF003FCD, "White", "Black", "Black", false);
			case 106:
				return new BasicColorWearable(app, sprite, state, 0xFF00C800, "White", "Black", "Black", false);
			case 107:
				return new BasicColorWearable(app, sprite, state, Color.WHITE, "Black", "Red", "Red", false);
			case 108:
				return new BasicColorWearable(app, sprite, state, Color.WHITE, "Black", "Pink", "Pink", false);
			case 109:
				return new BasicColorWearable(app, sprite, state, 0xFFB20000, "White", "Black", "Black", false);
			case 110:
				return new BasicColorWearable(app, sprite, state, 0xFFC80051, "White", "Black", "Black", false);
			case 111:
				return new BasicColorWearable(app, sprite, state, 0xFFA600C7, "White", "Black", "Black", false);
			case 112:
				return new BasicColorWearable(app, sprite, state, 0xFFBE9E00, "White-Gold", "Black", "Black", false);
			case 113:
				return new BasicColorWearable(app, sprite, state, 0xFFFF7F00, "White", "Black", "Black", false);
			}
			break;
		case 120:
			// id - base is the variant, so 121 gives 1, the same offset getLabel names "classic".
			return new ClassicWearable(app, sprite, state, id - base);
		case 200:
			switch (id) {
			case 201:
				return new PlainDress(app, sprite, state, "Red");
			case 202:
				return new PlainDress(app, sprite, state, "Yellow");
			case 203:
				return new PlainDress(app, sprite, state, "Blue");
			case 204:
				return new PlainDress(app, sprite, state, "Green");
			case 205:
				return new PlainDress(app, sprite, state, "Fuschia");
			case 206:
				return new PlainDress(app, sprite, state, "Purple");
			case 207:
				return new PlainDress(app, sprite, state, "Black");
			case 208:
				return new PlainDress(app, sprite, state, "Aqua");
			case 209:
				return new PlainDress(app, sprite, state, "White");
			case 210:
				return new PlainDress(app, sprite, state, "Orange");
			case 211:
				return new PlainDress(app, sprite, state, "Black-Purple");
			case 212:
				return new PlainDress(app, sprite, state, "Pink");
			}
			break;
		case 230:
			switch (id) {
			case 231:
				return new DottedDress(app, sprite, state, "Red", "White");
			case 232:
				return new DottedDress(app, sprite, state, "Blue", "White");
			case 233:
				return new DottedDress(app, sprite, state, "Green", "White");
			case 234:
				return new DottedDress(app, sprite, state, "Orange", "White");
			case 235:
				return new DottedDress(app, sprite, state, "Aqua", "White");
			case 236:
				return new DottedDress(app, sprite, state, "Pink", "White");
			case 237:
				return new DottedDress(app, sprite, state, "Fuschia", "White");
			case 238:
				return new DottedDress(app, sprite, state, "Purple", "White");
			case 239:
				return new DottedDress(app, sprite, state, "Purple", "Yellow");
			case 240:
				return new DottedDress(app, sprite, state, "Black", "Purple");
			case 241:
				return new DottedDress(app, sprite, state, "Black", "White");
			case 242:
				return new DottedDress(app, sprite, state, "White", "Red");
			case 243:
				return new DottedDress(app, sprite, state, "White", "Purple");
			case 244:
				return new DottedDress(app, sprite, state, "White", "Black");
			}
			break;
		case 300:
			switch (id) {
			case 301:
				return new EarOutfit(app, sprite, state, 0xFF88C7FC, Assets.loadBitmap("outfits/bunny/blue ear.png"));
			case 302:
				return new EarOutfit(app, sprite, state, 0xFFF2F054, Assets.loadBitmap("outfits/bunny/yellow ear.png"));
			case 303:
				return new EarOutfit(app, sprite, state, 0xFFFFB5C7, Assets.loadBitmap("outfits/bunny/pink ear.png"));
			}
			break;
		case 400:
			switch (id) {
			case 401:
				return new EarOutfit(app, sprite, state, 0xFFFDA326, Assets.loadBitmap("outfits/hamster/orange ear.png"));
			case 402:
				return new EarOutfit(app, sprite, state, 0xFFFF65E0, Assets.loadBitmap("outfits/hamster/rose ear.png"));
			case 403:
				return new EarOutfit(app, sprite, state, 0xFFEDBB22, Assets.loadBitmap("outfits/hamster/gold ear.png"));
			case 404:
				return new EarOutfit(app, sprite, state, 0xFF97FF4A, Assets.loadBitmap("outfits/hamster/green ear.png"));
			}
			break;
		case 410:
			switch (id) {
			case 411:
				return new TrimmedEarOutfit(app, sprite, state, 0xFFCF8808, 0xFFFBE9BB, Assets.loadBitmap("outfits/mouse/brown ear.png"));
			case 412:
				return new TrimmedEarOutfit(app, sprite, state, 0xFF007EFF, 0xFFD5EAFF, Assets.loadBitmap("outfits/mouse/blue ear.png"));
			case 413:
				return new TrimmedEarOutfit(app, sprite, state, 0xFFCF08B5, 0xFFFFE2FB, Assets.loadBitmap("outfits/mouse/purple ear.png"));
			}
			break;
		case 500:
			switch (id) {
			case 501:
				// Both ids share the same colour and sword bitmap; only the boolean differs.
				return new NinjaSword(app, sprite, state, Color.BLACK, Assets.loadBitmap("outfits/ninja/sword.png"), false);
			case 502:
				return new NinjaSword(app, sprite, state, Color.BLACK, Assets.loadBitmap("outfits/ninja/sword.png"), true);
			}
			break;
		case 503:
			// Packed id: for 418503 the constructor receives 18 and 4, the same two indexes
			// getLabel turns into colour names.
			return new TwoPartWearable(app, sprite, state, id / 1000 % 100, id / 100000);
		case 504:
			return new FrankenpouOutfit(app, sprite, state);
		case 505:
			return new WideWearable(app, sprite, state);
		case 506:
			switch (id) {
			// Here the base id is itself an item, so both 506 and 507 build a view. The same holds
			// under bases 672, 674 and 677.
			case 506:
				return new ToggleWearable(app, sprite, state, false);
			case 507:
				return new ToggleWearable(app, sprite, state, true);
			}
			break;
		case 508:
			return new ShortWearable(app, sprite, state);
		case 509:
			return new LongWearable(app, sprite, state);
		case 510:
			switch (id) {
			// Only 511 and 512 build a view under base 510.
			case 511:
				return new ToggleHatWearable(app, sprite, state, false);
			case 512:
				return new ToggleHatWearable(app, sprite, state, true);
			}
			break;
		case 513:
			// Unlike the % 100 forms, id / 1000 keeps every higher digit, so 7513 gives 7 and
			// 107513 gives 107.
			return new LevelWearable(app, sprite, state, id / 1000);
		case 514:
			return new LevelAccessory(app, sprite, state, id / 1000);
		case 521:
			return new MultiPartWearable(app, sprite, state, id / 1000 % 100, id / 100000);
		case 522:
			return new IndexedWearable(app, sprite, state, id / 1000);
		case 523:
			return new IndexedAccessory(app, sprite, state, id / 1000);
		case 560:
			return new ElfOutfit(app, sprite, state, id - base);
		case 580:
			return new OffsetAccessory(app, sprite, state, id - base);
		case 600:
			switch (id) {
			case 601:
				return new BitmapOutfit(app, sprite, state, Assets.loadBitmap("outfits/cow/white spots.png"));
			case 602:
				return new BitmapOutfit(app, sprite, state, Assets.loadBitmap("outfits/cow/yellow spots.png"));
			case 603:
				return new BitmapOutfit(app, sprite, state, Assets.loadBitmap("outfits/cow/blue spots.png"));
			case 604:
				return new BitmapOutfit(app, sprite, state, Assets.loadBitmap("outfits/cow/pink spots.png"));
			}
			break;
		case 610:
			// The offset is turned into a colour value, so 628 passes ColorHelper.colorValue(18).
			// Id 628 is also the one priced at 999 instead of 1499.
			return new AssetWearable(app, sprite, state, ColorHelper.colorValue(id - base));
		case 650:
			switch (id) {
			case 651:
				return new ColoredWearable(app, sprite, state, 0xFF793812, 0xFF4B1C00, "brown");
			case 652:
				return new ColoredWearable(app, sprite, state, 0xFFFF5E00, 0xFFA43D00, "orange");
			case 653:
				return new ColoredWearable(app, sprite, state, 0xFF000000, 0xFF111111, "black");
			case 654:
				return new ColoredWearable(app, sprite, state, 0xFFFFFFFF, 0xFFD6D6D6, "white");
			}
			break;
		case 660:
			switch (id) {
			case 661:
				return new NamedColorWearable(app, sprite, state, "orange");
			case 662:
				return new NamedColorWearable(app, sprite, state, "yellow");
			case 663:
				return new NamedColorWearable(app, sprite, state, "green");
			case 664:
				return new NamedColorWearable(app, sprite, state, "blue");
			case 665:
				return new NamedColorWearable(app, sprite, state, "pink");
			case 666:
				return new NamedColorWearable(app, sprite, state, "purple");
			case 667:
				return new NamedColorWearable(app, sprite, state, "white");
			}
			break;
		case 671:
			return new PlainGlassesWearable(app, sprite, state);
		case 672:
			switch (id) {
			case 672:
				return new TwoToneGlassesWearable(app, sprite, state, 0xFFA86322, 0xFF3E1F02, "brown");
			case 673:
				return new TwoToneGlassesWearable(app, sprite, state, 0xFFFFFFFF, 0xFFBFBFBF, "white");
			}
			break;
		case 674:
			switch (id) {
			case 674:
				return new ShadedGlassesWearable(app, sprite, state, 0xFF333333, 0xFF222222, "black");
			case 675:
				return new ShadedGlassesWearable(app, sprite, state, 0xFFFFF8C9, 0xFFEAE1AA, "yellow");
			case 676:
				return new ShadedGlassesWearable(app, sprite, state, 0xFF952A12, 0xFF581709, "brown");
			}
			break;
		case 677:
			switch (id) {
			case 677:
				return new GlassesWearable(app, sprite, state, "black");
			case 678:
				return new GlassesWearable(app, sprite, state, "white");
			}
			break;
		case 700:
			switch (id) {
			case 701:
				return new TrimmedEarOutfit(app, sprite, state, 0xFF03A030, 0xFFC0FF00, Assets.loadBitmap("outfits/frog/green eye.png"));
			case 702:
				return new TrimmedEarOutfit(app, sprite, state, 0xFFFF9900, 0xFFFCFF04, Assets.loadBitmap("outfits/frog/orange eye.png"));
			case 703:
				return new TrimmedEarOutfit(app, sprite, state, 0xFFF40C0C, 0xFFFCFF04, Assets.loadBitmap("outfits/frog/red eye.png"));
			case 704:
				return new TrimmedEarOutfit(app, sprite, state, 0xFFBA26DF, 0xFFEDA7FF, Assets.loadBitmap("outfits/frog/purple eye.png"));
			case 705:
				return new TrimmedEarOutfit(app, sprite, state, 0xFF09C7C7, 0xFF4CFFFF, Assets.loadBitmap("outfits/frog/aqua eye.png"));
			}
			break;
		case 800:
			// Caps use only the first packed index and pass null in place of a second. Beanies
			// likewise take one index, while hats and head pieces also take id / 100000.
			return new CapWearable(app, sprite, state, id / 1000 % 100, null);
		case 801:
			return new BeanieWearable(app, sprite, state, id / 1000 % 100);
		case 802:
			return new HatWearable(app, sprite, state, id / 1000 % 100, id / 100000);
		case 803:
			return new HeadWearable(app, sprite, state, id / 1000 % 100, id / 100000);
		case 820:
			// Numbered consecutively, like 560 and 580. These bases match the offset-based colour
			// labels in getLabel.
			return new SmallWearable(app, sprite, state, id - base);
		case 840:
			return new TailWearable(app, sprite, state, id - base);
		case 860:
			return new BootWearable(app, sprite, state, id - base);
		}
		// Reached through any break above: an id missing from its category's inner switch, or a
		// base not listed.
		return null;
	}
}
