/*
 * Describes one ball item and works everything out from two numbers: its own id and the id of its
 * category. The switches reduce the category id modulo 1000, so a sub-category such as 5300
 * behaves like 300 while its higher digits carry colour choices. Shaded or merged images are
 * composed from a base picture and stored with App.saveBitmap. Later calls then read them back
 * through App.loadCachedBitmap under a key made from the id. getDisplayName and getBitmap are the
 * entry points, built on getLabelText and loadBitmap.
 */
package me.pou.pdev.g.balls;

import android.graphics.Bitmap;
import android.text.TextUtils;

import me.pou.pdev.App;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics.ColorHelper;
import me.pou.pdev.ui.dialog.FoodItem;
import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.Node;

public class Ball extends GameKind
{
	/**
	 * Image file name and label key for balls that are not colour-shaded; Stage passes null for
	 * colour-shaded balls, whose label comes from ColorHelper instead.
	 */
	private String imageName;

	public Ball(FoodItem category, int id, String imageName)
	{
		super(category, id);
		this.imageName = imageName;
	}

	/**
	 * Builds the untranslated label key. In colour categories the shade is id minus category, e.g.
	 * ball 407 in 400 gives colorName(7). Category 300 packs two shades: ball 305300 gives
	 * colorName(5), a hyphen, then colorName(3).
	 */
	private String getLabelText()
	{
		int id = this.getId();
		int category = this.category.getId();
		String label;

		switch (category % 1000)
		{
			case 100:
			case 150:
			case 400:
			case 480:
				label = ColorHelper.colorName(id - category);
				break;
			case 300:
				label = ColorHelper.colorName((id / 1000) % 100)
						+ "-" + ColorHelper.colorName(id / 100000);
				break;
			case 510:
			case 511:
			case 512:
			case 600:
			case 601:
			case 602:
			default:
				label = imageName;
		}

		return label;
	}

	@Override
	public int getMaxStack()
	{
		return 1;
	}

	/**
	 * One fixed value per category. In 480, ball 498 (index 18) gets 20 and the rest 40; beach
	 * balls 701 to 708 rise by 20 every two ids; anything unmatched gives 0.
	 */
	@Override
	public int getRequiredLevel(Node node)
	{
		int category = this.category.getId();
		int price;

		switch (category % 1000)
		{
			case 100:
				price = 5;
				break;
			case 150:
				price = 30;
				break;
			case 200:
				price = 10;
				break;
			case 300:
				price = 30;
				break;
			case 400:
				price = 20;
				break;
			case 480:
				price = this.getId() - 480 == 18 ? 20 : 40;
				break;
			case 510:
			case 511:
			case 512:
				price = 50;
				break;
			case 600:
			case 601:
			case 602:
				price = 60;
				break;
			case 700:
				switch (this.getId())
				{
					case 701:
					case 702:
						price = 30;
						break;
					case 703:
					case 704:
						price = 50;
						break;
					case 705:
					case 706:
						price = 70;
						break;
					case 707:
					case 708:
						price = 90;
						break;
					default:
						price = 0;
				}
				break;
			default:
				price = 0;
		}

		return price;
	}

	/**
	 * Returns layer version of a category's two-layer art in shade index. Index 6 loads
	 * balls/<category>/l<version>.png unchanged. Other indexes use a cache key such as "300_l1_5",
	 * and on a miss are shaded from that file and saved.
	 */
	public Bitmap loadBitmap(int version, int category, int index)
	{
		Bitmap bitmap;

		if (index == 6)
		{
			bitmap = Assets.loadBitmap("balls/" + category + "/l" + version + ".png");
		}
		else
		{
			String id = category + "_l" + version + "_" + index;
			bitmap = App.loadCachedBitmap("balls", id);

			if (bitmap == null)
			{
				Bitmap image = Assets.loadBitmap("balls/" + category + "/l" + version + ".png");
				bitmap = ColorHelper.applyShade(image, index);
				App.saveBitmap(bitmap, "balls", id);
			}
		}

		return bitmap;
	}

	/**
	 * Same category switch as getRequiredLevel with its own values; in 400 ball 404 costs 599,
	 * ball 418 costs 499, the rest 549.
	 */
	@Override
	public int getPrice(Node node)
	{
		int category = this.category.getId();
		int value;

		switch (category % 1000)
		{
			case 100:
				value = 99;
				break;
			case 150:
				value = 649;
				break;
			case 200:
				value = 299;
				break;
			case 300:
				value = 799;
				break;
			case 400:
				switch (this.getId() - 400)
				{
					case 4:
						value = 599;
						break;
					case 18:
						value = 499;
						break;
					default:
						value = 549;
				}
				break;
			case 480:
				value = this.getId() - 480 == 18 ? 799 : 999;
				break;
			case 510:
			case 511:
			case 512:
				value = 1499;
				break;
			case 600:
			case 601:
			case 602:
				value = 1999;
				break;
			case 700:
				switch (this.getId())
				{
					case 701:
					case 702:
						value = 999;
						break;
					case 703:
					case 704:
						value = 1499;
						break;
					case 705:
					case 706:
						value = 1999;
						break;
					case 707:
					case 708:
						value = 2499;
						break;
					default:
						value = 0;
				}
				break;
			default:
				value = 0;
		}

		return value;
	}

	/**
	 * A two-colour label from category 300 is split at the hyphen so each colour is translated
	 * separately, then rejoined with a hyphen.
	 */
	public String getDisplayName()
	{
		String label = getLabelText();

		if (label.contains("-"))
		{
			String[] parts = label.split("-");
			String[] localized = new String[parts.length];

			for (int i = 0; i < parts.length; i++)
			{
				localized[i] = App.getStringByName(parts[i]);
			}

			return TextUtils.join("-", localized);
		}

		return App.getStringByName(getLabelText());
	}

	public Bitmap getBitmap()
	{
		int id = this.getId();
		// The reduced id is also the asset folder, so all twenty 300 sub-categories share one
		// folder.
		int category = this.category.getId() % 1000;
		Bitmap bitmap;

		switch (category)
		{
			case 100:
			case 150:
			case 400:
			case 480:
				int index = id - category;

				// Index 6 and balls 404 and 498 have ready files named by colour; other shades are
				// derived from red.png and cached under the ball id.
				if (index == 6 || id - 400 == 4 || id - 480 == 18)
				{
					bitmap = Assets.loadBitmap("balls/" + category + "/" + ColorHelper.colorName(index) + ".png");
				}
				else
				{
					String cacheId = id + "";
					bitmap = App.loadCachedBitmap("balls", cacheId);

					if (bitmap == null)
					{
						Bitmap image = Assets.loadBitmap("balls/" + category + "/red.png");
						bitmap = ColorHelper.applyShade(image, index);

						if (bitmap != null)
						{
							App.saveBitmap(bitmap, "balls", cacheId);
						}
					}
				}
				break;
			case 300:
				String cacheId = id + "";
				bitmap = App.loadCachedBitmap("balls", cacheId);

				if (bitmap == null)
				{
					// Ball 305300 puts layer 1 in shade 5 and, via BallPainter, layer 2 in shade
					// 3, the same order as its label.
					int index2 = (id / 1000) % 100;
					int index1 = id / 100000;
					Bitmap image = loadBitmap(1, category, index2);

					if (image != null)
					{
						// layer 2 in its own shade is drawn over layer 1
						bitmap = Assets.create(image.getWidth(), image.getHeight(), new BallPainter(this, image, category, index1));
					}

					App.saveBitmap(bitmap, "balls", cacheId);
				}
				break;
			case 510:
			case 511:
			case 512:
			case 600:
			case 601:
			case 602:
				cacheId = id + "";
				bitmap = App.loadCachedBitmap("balls", cacheId);

				if (bitmap == null)
				{
					// Country and team balls combine the white 480 ball with their emblem file,
					// cached by id.
					bitmap = Assets.merge(Assets.loadBitmap("balls/480/white.png"), Assets.loadBitmap("balls/" + category + "/" + imageName + ".png"));
					App.saveBitmap(bitmap, "balls", cacheId);
				}
				break;
			default:
				// Tennis and beach balls load their file by imageName on every call, without the
				// cache.
				bitmap = Assets.loadBitmap("balls/" + category + "/" + imageName + ".png");
		}

		return bitmap;
	}

	/**
	 * Only a category id of exactly 700 selects the beach-ball sound.
	 */
	public int getBounceSoundId()
	{
		return this.category.getId() == 700 ? Sfx.BEACH_BALL : Sfx.BALL;
	}

	public float getScale()
	{
		float scale;

		switch (this.category.getId() % 1000)
		{
			case 100:
				scale = 1.5f;
				break;
			case 200:
				scale = 1.25f;
				break;
			case 300:
			case 400:
				scale = 0.75f;
				break;
			default:
				scale = 1.0f;
		}

		return scale;
	}
}
