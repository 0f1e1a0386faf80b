/*
 * Describes a ball category and what opening it shows. Ids below 1000 name a fixed category.
 * Colour sub-categories of 300 add a colour number times 1000, so 5300 means colour 5.
 * getSubcategories and getItems decide navigation: a stage with sub-categories opens another
 * category list, and a stage with items opens its balls. Each method returns null when it has
 * none. getLocalizedName and getIconId supply the text and picture of the category card.
 */
package me.pou.pdev.g.balls;

import android.text.TextUtils;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.graphics.ColorHelper;
import me.pou.pdev.ui.dialog.FoodItem;

public class Stage extends FoodItem
{
	public Stage(int id)
	{
		super(id);
	}

	/**
	 * Maps the id to a string-resource key. Keys containing a space hold a word and a number, so
	 * getLocalizedName can translate them part by part.
	 */
	private String getNameKey()
	{
		int id = getId();
		String s;

		switch (id)
		{
			case 100:
				s = "ping_pong";
				break;
			case 150:
				s = "bowling";
				break;
			case 200:
				s = "tennis";
				break;
			case 300:
				s = "basketball";
				break;
			case 400:
				s = "volleyball";
				break;
			case 480:
				s = "colors";
				break;
			case 500:
				s = "football";
				break;
			case 510:
				s = "countries 1";
				break;
			case 511:
				s = "countries 2";
				break;
			case 512:
				s = "countries 3";
				break;
			case 600:
				s = "teams 1";
				break;
			case 601:
				s = "teams 2";
				break;
			case 602:
				s = "teams 3";
				break;
			case 700:
				s = "beach_balls";
				break;
			default:
				// Sub-categories of 300 take their key from the colour in the thousands place,
				// e.g. 5300 gives colorName(5).
				int color = id / 1000;

				if (color > 0)
				{
					s = ColorHelper.colorName(color);
				}
				else
				{
					s = "";
				}
		}

		return s;
	}

	/**
	 * Only 300 and 500 have sub-categories. Stage 300 opens twenty colour stages, 1300 to 20300.
	 * Stage 500 opens the colour, country and team stages in a fixed order. Every other id returns
	 * null, which StageLayer treats as a cue to show balls instead.
	 */
	@Override
	public ArrayList getSubcategories()
	{
		ArrayList items = null;
		int id = getId();

		switch (id)
		{
			case 300:
				items = new ArrayList();

				for (int i = 1; i <= 20; i++)
				{
					items.add(new Stage(id + i * 1000));
				}
				break;
			case 500:
				items = new ArrayList();
				items.add(new Stage(480));
				items.add(new Stage(510));
				items.add(new Stage(511));
				items.add(new Stage(512));
				items.add(new Stage(600));
				items.add(new Stage(601));
				items.add(new Stage(602));
				break;
		}

		return items;
	}

	/**
	 * Builds new Ball objects on each call. The switch uses the id modulo 1000, so sub-categories
	 * of 300 land in case 300. Ids with no balls, such as 300 and 500, give null.
	 */
	@Override
	public ArrayList getItems()
	{
		ArrayList balls = null;

		int id = getId();

		switch (id % 1000)
		{
			case 100:
			case 150:
			case 400:
			case 480:
				balls = new ArrayList();
				balls.add(new Ball(this, id + 18, null)); // ball 18 comes first

				// Then 2 to 20 skipping 18, so each colour stage lists 19 balls and index 1 is not
				// included.
				for (int i = 2; i <= 20; i++)
				{
					if (i != 18)
					{
						balls.add(new Ball(this, id + i, null));
					}
				}
				break;
			case 200:
				balls = new ArrayList();
				// The single tennis ball has the fixed id 201 rather than one built from the stage
				// id.
				balls.add(new Ball(this, 201, "tennis"));
				break;
			case 300:
				int color = id / 1000;

				// Bare 300 has colour 0 and gets no balls; only its sub-stages do.
				if (color > 0)
				{
					balls = new ArrayList();

					for (int i = 1; i <= 20; i++)
					{
						// The hundred-thousands digit is the layer-2 shade i; e.g. stage 5300 with
						// i = 3 adds ball 305300.
						balls.add(new Ball(this, id + (i * 100000), null));
					}
				}
				break;
			case 510:
				// Country and team balls get fixed ids, not in list order, and an imageName that
				// serves as both file name and label key.
				balls = new ArrayList();
				balls.add(new Ball(this, 560, "Afghanistan"));
				balls.add(new Ball(this, 540, "Albania"));
				balls.add(new Ball(this, 532, "Argentina"));
				balls.add(new Ball(this, 547, "Armenia"));
				balls.add(new Ball(this, 565, "Australia"));
				balls.add(new Ball(this, 521, "Austria"));
				balls.add(new Ball(this, 563, "Belgium"));
				balls.add(new Ball(this, 554, "Bosnia"));
				balls.add(new Ball(this, 517, "Brazil"));
				balls.add(new Ball(this, 569, "Bulgaria"));
				balls.add(new Ball(this, 535, "Canada"));
				balls.add(new Ball(this, 541, "Chile"));
				balls.add(new Ball(this, 545, "China"));
				balls.add(new Ball(this, 537, "Colombia"));
				balls.add(new Ball(this, 559, "Costa Rica"));
				balls.add(new Ball(this, 536, "Croatia"));
				balls.add(new Ball(this, 576, "Cuba"));
				balls.add(new Ball(this, 524, "Czech"));
				balls.add(new Ball(this, 538, "Denmark"));
				balls.add(new Ball(this, 566, "Egypt"));
				balls.add(new Ball(this, 511, "England"));
				balls.add(new Ball(this, 555, "Estonia"));
				balls.add(new Ball(this, 531, "Finland"));
				balls.add(new Ball(this, 514, "France"));
				break;
			case 511:
				balls = new ArrayList();
				balls.add(new Ball(this, 516, "Germany"));
				balls.add(new Ball(this, 575, "Ghana"));
				balls.add(new Ball(this, 529, "Greece"));
				balls.add(new Ball(this, 572, "Haiti"));
				balls.add(new Ball(this, 522, "Hungary"));
				balls.add(new Ball(this, 551, "India"));
				balls.add(new Ball(this, 549, "Indonesia"));
				balls.add(new Ball(this, 527, "Ireland"));
				balls.add(new Ball(this, 515, "Italy"));
				balls.add(new Ball(this, 570, "Jamaica"));
				balls.add(new Ball(this, 530, "Japan"));
				balls.add(new Ball(this, 557, "Korea"));
				balls.add(new Ball(this, 577, "Latvia"));
				balls.add(new Ball(this, 546, "Lebanon"));
				balls.add(new Ball(this, 558, "Lithuania"));
				balls.add(new Ball(this, 553, "Macedonia"));
				balls.add(new Ball(this, 556, "Malaysia"));
				balls.add(new Ball(this, 533, "Mexico"));
				balls.add(new Ball(this, 564, "Monaco"));
				balls.add(new Ball(this, 548, "Morocco"));
				balls.add(new Ball(this, 523, "Netherlands"));
				balls.add(new Ball(this, 562, "Nigeria"));
				balls.add(new Ball(this, 571, "Norway"));
				balls.add(new Ball(this, 567, "Paraguay"));
				break;
			case 512:
				balls = new ArrayList();
				balls.add(new Ball(this, 582, "Iran"));
				balls.add(new Ball(this, 542, "Philippines"));
				balls.add(new Ball(this, 520, "Poland"));
				balls.add(new Ball(this, 513, "Portugal"));
				balls.add(new Ball(this, 579, "Qatar"));
				balls.add(new Ball(this, 525, "Romania"));
				balls.add(new Ball(this, 528, "Russia"));
				balls.add(new Ball(this, 543, "Saudi Arabia"));
				balls.add(new Ball(this, 526, "Scotland"));
				balls.add(new Ball(this, 544, "Serbia"));
				balls.add(new Ball(this, 568, "Slovakia"));
				balls.add(new Ball(this, 581, "South Africa"));
				balls.add(new Ball(this, 512, "Spain"));
				balls.add(new Ball(this, 550, "Sweden"));
				balls.add(new Ball(this, 534, "Switzerland"));
				balls.add(new Ball(this, 583, "Thailand"));
				balls.add(new Ball(this, 539, "Turkey"));
				balls.add(new Ball(this, 573, "UAE"));
				balls.add(new Ball(this, 518, "UK"));
				balls.add(new Ball(this, 584, "Ukraine"));
				balls.add(new Ball(this, 552, "Uruguay"));
				balls.add(new Ball(this, 519, "USA"));
				balls.add(new Ball(this, 580, "Venezuela"));
				balls.add(new Ball(this, 561, "Vietnam"));
				balls.add(new Ball(this, 578, "Wales"));
				break;
			case 600:
				balls = new ArrayList();
				balls.add(new Ball(this, 605, "AC Milan"));
				balls.add(new Ball(this, 606, "Perspolis"));
				balls.add(new Ball(this, 645, "Esteghlal"));
				balls.add(new Ball(this, 602, "Arsenal"));
				balls.add(new Ball(this, 661, "AS Roma"));
				balls.add(new Ball(this, 629, "Sepahan"));
				balls.add(new Ball(this, 620, "Atletico Madrid"));
				balls.add(new Ball(this, 607, "Barcelona"));
				balls.add(new Ball(this, 608, "Bayern Munich"));
				balls.add(new Ball(this, 637, "Besiktas"));
				balls.add(new Ball(this, 619, "Tractor"));
				balls.add(new Ball(this, 651, "CA River Plate"));
				balls.add(new Ball(this, 650, "Celtic FC"));
				balls.add(new Ball(this, 603, "Chelsea"));
				balls.add(new Ball(this, 662, "Club America"));
				balls.add(new Ball(this, 653, "Club Guadalajara"));
				balls.add(new Ball(this, 648, "Debreceni VSC"));
				balls.add(new Ball(this, 609, "Dortmund"));
				balls.add(new Ball(this, 623, "Dynamo Dresden"));
				balls.add(new Ball(this, 641, "Eintracht Braunschweig"));
				balls.add(new Ball(this, 632, "Eintracht Frankfurt"));
				balls.add(new Ball(this, 643, "Everton FC"));
				break;
			case 601:
				balls = new ArrayList();
				balls.add(new Ball(this, 639, "FC Energie Cottbus"));
				balls.add(new Ball(this, 656, "FC Porto"));
				balls.add(new Ball(this, 642, "FC St. Pauli"));
				balls.add(new Ball(this, 628, "FC Twente"));
				balls.add(new Ball(this, 638, "FC Union Berlin"));
				balls.add(new Ball(this, 626, "Fenerbahce SK"));
				balls.add(new Ball(this, 625, "Feyenoord"));
				balls.add(new Ball(this, 646, "FSV Mainz 05"));
				balls.add(new Ball(this, 636, "Galatasaray"));
				balls.add(new Ball(this, 621, "Hamburger SV"));
				balls.add(new Ball(this, 633, "Hannover 96"));
				balls.add(new Ball(this, 640, "Hertha BSC Berlin"));
				balls.add(new Ball(this, 610, "Inter Milan"));
				balls.add(new Ball(this, 604, "Juventus"));
				balls.add(new Ball(this, 611, "Liverpool"));
				balls.add(new Ball(this, 624, "Malaga CF"));
				balls.add(new Ball(this, 616, "Manchester City"));
				balls.add(new Ball(this, 601, "Manchester United"));
				balls.add(new Ball(this, 612, "Marseille"));
				balls.add(new Ball(this, 634, "MSV Duisburg"));
				balls.add(new Ball(this, 631, "Napoli"));
				break;
			case 602:
				balls = new ArrayList();
				balls.add(new Ball(this, 654, "Olympique Lyonnais"));
				balls.add(new Ball(this, 660, "Palmeiras"));
				balls.add(new Ball(this, 613, "Paris SG"));
				balls.add(new Ball(this, 635, "PSV Eindhoven"));
				balls.add(new Ball(this, 658, "Rangers FC"));
				balls.add(new Ball(this, 647, "Real Betis"));
				balls.add(new Ball(this, 614, "Real Madrid"));
				balls.add(new Ball(this, 659, "Santos"));
				balls.add(new Ball(this, 644, "SC Freiburg"));
				balls.add(new Ball(this, 615, "Schalke"));
				balls.add(new Ball(this, 630, "Sevilla FC"));
				balls.add(new Ball(this, 655, "SL Benfica"));
				balls.add(new Ball(this, 664, "Spartak Moscow"));
				balls.add(new Ball(this, 622, "Tottenham Hotspur"));
				balls.add(new Ball(this, 627, "Trabzonspor"));
				balls.add(new Ball(this, 618, "Valencia CF"));
				balls.add(new Ball(this, 657, "VfB Stuttgart"));
				balls.add(new Ball(this, 649, "Videoton FC"));
				balls.add(new Ball(this, 617, "Werder Bremen"));
				balls.add(new Ball(this, 663, "Zenit St Petersburg"));
				break;
			case 700:
				// Ids 701 to 708 match the pairwise tiers in Ball's getRequiredLevel and getPrice.
				balls = new ArrayList();
				balls.add(new Ball(this, 701, "Beach Ball 1"));
				balls.add(new Ball(this, 702, "Beach Ball 2"));
				balls.add(new Ball(this, 703, "Beach Ball 3"));
				balls.add(new Ball(this, 704, "Beach Ball 4"));
				balls.add(new Ball(this, 705, "Beach Ball 5"));
				balls.add(new Ball(this, 706, "Beach Ball 6"));
				balls.add(new Ball(this, 707, "Beach Ball 7"));
				balls.add(new Ball(this, 708, "Beach Ball 8"));
				break;
		}

		return balls;
	}

	/**
	 * Keys with spaces are split, each word is looked up, and the results are rejoined with single
	 * spaces; e.g. "teams 2" becomes the lookup of "teams", a space, then the lookup of "2".
	 */
	public final String getLocalizedName()
	{
		String key = getNameKey();

		if (key.contains(" "))
		{
			String[] parts = key.split(" ");
			String[] localized = new String[parts.length];

			for (int i = 0; i < parts.length; i++)
			{
				localized[i] = App.getStringByName(parts[i]);
			}

			return TextUtils.join(" ", localized);
		}

		return App.getStringByName(key);
	}

	/**
	 * Returns the id of the ball pictured on this category's card; StageLayer finds that ball in
	 * BallCatalog. Unlisted ids, including 100, keep 118.
	 */
	public final int getIconId()
	{
		int id = getId();
		int icon = 118;

		switch (id % 1000)
		{
			case 150:
				icon = 155;
				break;
			case 200:
				icon = 201;
				break;
			case 300:
				// For a 300 sub-stage the icon is the ball with both layers in the stage colour:
				// stage 4300 gives c = 4 and icon 404300, ball i = 4 of that stage. Bare 300 uses
				// 505300, the same pattern for colour 5.
				int c = (id / 1000) % 100;
				icon = c == 0 ? 505300 : 100000 * c + 1000 * c + 300;
				break;
			case 400:
				icon = 418;
				break;
			case 480:
				icon = 494;
				break;
			case 500:
				icon = 498;
				break;
			case 510:
				icon = 517;
				break;
			case 511:
				icon = 516;
				break;
			case 512:
				icon = 512;
				break;
			case 600:
				icon = 607;
				break;
			case 601:
				icon = 601;
				break;
			case 602:
				icon = 614;
				break;
			case 700:
				icon = 704;
				break;
		}

		return icon;
	}
}
