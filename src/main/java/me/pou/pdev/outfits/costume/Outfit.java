/*
 * Describes an outfit catalogue keyed by integer ids. Category ids return child entries through
 * getSubcategories, and leaf ids return Wearable variants through getItems. forId maps a variant
 * or encoded id back to the entry that lists it, and old saves can pass through normalizeId first.
 * Variant ids either sit in small ranges just above their owner, or put a colour index in the
 * thousands above the owner's low three digits, as 6513 does for 513. Name key, icon id, slot
 * count and vertical offset each come from a switch on the same id.
 */
package me.pou.pdev.outfits.costume;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.ui.dialog.FoodItem;
import me.pou.pdev.outfits.Wearable;

/**
 * Each instance holds only the id given to its constructor, and every method switches on getId().
 * An id with no case gets the defaults: null lists, icon 0, one slot and offset 170.
 */
public class Outfit extends FoodItem {

    public Outfit(int id) {
        super(id);
    }

    // Old saves stored shirt ids 801..819 before the per-colour encoding was introduced.
    public static int normalizeId(int id, int max, int saveVersion) {
        // Ids pass through unchanged from save version 165 on, and at any version when outside
        // 801..819. Otherwise the offset from 800 becomes the thousands index: 805 gives (5 *
        // 1000) + 800 = 5800. Results therefore run 1800..19800, inside the 1800..20800 list that
        // getItems builds for 800.
        return (saveVersion >= 165 || id <= 800 || id >= 820) ? id : ((id - 800) * 1000) + 800;
    }

    /**
     * Returns a new entry for the owner of id. That is an Outfit, or a CostumeGroup for encodings
     * of 802 and 803, or null when no branch matches. Tests run in order and the first match wins.
     * For example, 1522 stops at the id % 1000 == 522 test before any explicit range is tried.
     */
    public static FoodItem forId(int id) {
        Outfit inst = null;

        // Each block covers base + 1 through base + 20, so a base that equals the end of an
        // earlier block belongs to that block. 840 gives 820, 860 gives 840, 580 gives 560, and
        // 600 gives 580. The blocks do not overlap, so reordering these seven tests alone would
        // not change any result.
        if(isWithinBlock(id, 820)) {
            inst = new Outfit(820);
        } else if(isWithinBlock(id, 860)) {
            inst = new Outfit(860);
        } else if(isWithinBlock(id, 560)) {
            inst = new Outfit(560);
        } else if(isWithinBlock(id, 840)) {
            inst = new Outfit(840);
        } else if(isWithinBlock(id, 120)) {
            inst = new Outfit(120);
        } else if(isWithinBlock(id, 610)) {
            inst = new Outfit(610);
        } else if(isWithinBlock(id, 580)) {
            inst = new Outfit(580);
        } else if(id % 1000 == 522) {
            inst = new Outfit(522);
        } else if(id % 1000 == 523) {
            inst = new Outfit(523);
        } else if(isInRange(id, 201, 212)) {
            // From here the ranges are explicit, and the owner is the id just below the range. The
            // exception is 674..676, which 674 owns; getItems lists 674 as its own first
            // variant.
            inst = new Outfit(200);
        } else if(isInRange(id, 231, 244)) {
            inst = new Outfit(230);
        } else if(isInRange(id, 101, 113)) {
            inst = new Outfit(100);
        } else if(isInRange(id, 301, 303)) {
            inst = new Outfit(300);
        } else if(isInRange(id, 401, 404)) {
            inst = new Outfit(400);
        } else if(isInRange(id, 411, 413)) {
            inst = new Outfit(410);
        } else if(isInRange(id, 701, 705)) {
            inst = new Outfit(700);
        } else if(isInRange(id, 651, 654)) {
            inst = new Outfit(650);
        } else if(isInRange(id, 674, 676)) {
            inst = new Outfit(674);
        } else if(isInRange(id, 661, 667)) {
            inst = new Outfit(660);
        } else if(isInRange(id, 601, 604)) {
            inst = new Outfit(600);
        } else {
            switch(id) {
                // 506, 672 and 677 own themselves and the next id, matching the first two entries
                // getItems lists for each.
                case 501: case 502: inst = new Outfit(500); break;
                case 506: case 507: inst = new Outfit(506); break;
                case 511: case 512: inst = new Outfit(510); break;
                case 672: case 673: inst = new Outfit(672); break;
                case 677: case 678: inst = new Outfit(677); break;
                // These five own only themselves. getItems lists each one as its single variant.
                case 504: case 505: case 508: case 509: case 671: inst = new Outfit(id); break;
                default:
                    // Encoded ids keep the owner in the low three digits: 6513 % 1000 gives 513
                    // and 1918521 gives 521. Every id getItems lists for 503, 513, 514, 521,
                    // 800 and 801 reduces this way. Java keeps the sign of %, so a negative id
                    // never matches and the method returns null.
                    switch(id % 1000) {
                        case 503: case 513: case 514: case 521: case 800: case 801: inst = new Outfit(id % 1000); break;
                        // Only the last five digits are kept: 1804803 becomes 4803. The
                        // 1803..20803 ids from getSubcategories are below 100000 and pass through as
                        // they are.
                        case 802: case 803: inst = new CostumeGroup(id % 100000); break;
                    }
                    break;
            }
        }
        // inst stays null when nothing matches. For example, 900 falls outside every block and
        // range, and 900 % 1000 is no listed remainder.
        return inst;
    }

    /**
     * The base itself is excluded and base + 20 is included. isWithinBlock(840, 820) is true
     * because 840 = 820 + 20.
     */
    private static boolean isWithinBlock(int id, int base) {
        return id >= base + 1 && id <= base + 20;
    }

    /**
     * Inclusive at both ends, so isInRange(674, 674, 676) is true.
     */
    private static boolean isInRange(int id, int low, int high) {
        return id >= low && id <= high;
    }

    /**
     * Builds a new list of child entries for a category id on every call. Any id without a case,
     * including each leaf outfit, gets null.
     */
    @Override
    public ArrayList getSubcategories() {
        ArrayList subItems = null;
        switch(getId()) {
            case 802: case 803: {
                subItems = new ArrayList<>();
                // Here id is 802 or 803. The loop adds id + 1000 through id + 20000, so 803 gives
                // 1803, 2803 and so on up to 20803. These are all below 100000, so forId rebuilds
                // the same CostumeGroup id from each.
                int id = getId();
                for(int i = 1; i <= 20; i++)
                    subItems.add(new CostumeGroup(id + (i * 1000)));
                break;
            }
            // 671 has one variant in getItems. 672 and 677 have two each, and 674 has three.
            case 670:
                subItems = new ArrayList<>();
                subItems.add(new Outfit(671));
                subItems.add(new Outfit(672));
                subItems.add(new Outfit(674));
                subItems.add(new Outfit(677));
                break;
            // The children mix block owners (610), range owners (400, 410, 700) and ids that
            // getItems expands by thousands (513, 514). They also include 670, which is itself a
            // category in this method.
            case 3000:
                subItems = new ArrayList<>();
                subItems.add(new Outfit(610));
                subItems.add(new Outfit(400));
                subItems.add(new Outfit(410));
                subItems.add(new Outfit(700));
                subItems.add(new Outfit(300));
                subItems.add(new Outfit(670));
                subItems.add(new Outfit(650));
                subItems.add(new Outfit(660));
                subItems.add(new Outfit(513));
                subItems.add(new Outfit(514));
                subItems.add(new Outfit(510));
                subItems.add(new Outfit(600));
                break;
            // 560 and 580 are block owners, and 521, 503 and 523 use the thousands encoding. 505,
            // 504, 508 and 509 own only themselves.
            case 5001:
                subItems = new ArrayList<>();
                subItems.add(new Outfit(506));
                subItems.add(new Outfit(560));
                subItems.add(new Outfit(508));
                subItems.add(new Outfit(509));
                break;
            case 5002:
                subItems = new ArrayList<>();
                subItems.add(new Outfit(580));
                subItems.add(new Outfit(505));
                subItems.add(new Outfit(521));
                subItems.add(new Outfit(503));
                subItems.add(new Outfit(523));
                subItems.add(new Outfit(522));
                subItems.add(new Outfit(504));
                subItems.add(new Outfit(500));
                break;
            // 800 and 801 give variants through getItems. 802 and 803 instead give groups through
            // the first case of this method.
            case 8000:
                subItems = new ArrayList<>();
                subItems.add(new Outfit(800));
                subItems.add(new Outfit(801));
                subItems.add(new Outfit(802));
                subItems.add(new Outfit(803));
                break;
            case 2000:
                subItems = new ArrayList<>();
                subItems.add(new Outfit(200));
                subItems.add(new Outfit(230));
                break;
        }
        // subItems is null for every id not listed above.
        return subItems;
    }

    /**
     * Returns the variants of a leaf id. Each variant is built with this entry as owner, a variant
     * id, an optional tag and a float that is either 0.5 or 1.0. Most cases return directly, while
     * 513 and 514 break to the shared loop after the switch. Ids without a case, including every
     * category, return null.
     */
    @Override
    public ArrayList getItems() {
        // i starts at 3 and keeps that value in the 610, 580 and 523 loops and in the loop after
        // the switch, because none of them resets it. The 800/801, block-owner and 522 cases set i
        // to 1 themselves. Changing this initial value shifts the first id those four loops
        // produce.
        int i = 3, id = getId();
        ArrayList<Wearable> variants;
        switch(id) {
            // Variants are added in a fixed order that is not ascending: 203 comes first, and 201
            // comes fourth.
            case 200:
                variants = new ArrayList<>();
                variants.add(new Wearable(this, 203, "blue", 0.5F));
                variants.add(new Wearable(this, 204, "green", 0.5F));
                variants.add(new Wearable(this, 202, "yellow", 0.5F));
                variants.add(new Wearable(this, 201, "red", 0.5F));
                variants.add(new Wearable(this, 210, "orange", 0.5F));
                variants.add(new Wearable(this, 208, "aqua", 0.5F));
                variants.add(new Wearable(this, 212, "pink", 0.5F));
                variants.add(new Wearable(this, 205, "fuschia", 0.5F));
                variants.add(new Wearable(this, 206, "purple", 0.5F));
                variants.add(new Wearable(this, 207, "black", 0.5F));
                variants.add(new Wearable(this, 211, "black-purple", 0.5F));
                variants.add(new Wearable(this, 209, "white", 0.5F));
                return variants;
            case 230:
                variants = new ArrayList<>();
                variants.add(new Wearable(this, 231, "red-white", 0.5F));
                variants.add(new Wearable(this, 232, "blue-white", 0.5F));
                variants.add(new Wearable(this, 233, "green-white", 0.5F));
                variants.add(new Wearable(this, 234, "orange-white", 0.5F));
                variants.add(new Wearable(this, 235, "aqua-white", 0.5F));
                variants.add(new Wearable(this, 236, "pink-white", 0.5F));
                variants.add(new Wearable(this, 237, "fuschia-white", 0.5F));
                variants.add(new Wearable(this, 238, "purple-white", 0.5F));
                variants.add(new Wearable(this, 239, "purple-yellow", 0.5F));
                variants.add(new Wearable(this, 240, "black-purple", 0.5F));
                variants.add(new Wearable(this, 241, "black-white", 0.5F));
                variants.add(new Wearable(this, 242, "white-red", 0.5F));
                variants.add(new Wearable(this, 243, "white-purple", 0.5F));
                variants.add(new Wearable(this, 244, "white-black", 0.5F));
                return variants;
            case 100:
                variants = new ArrayList<>();
                variants.add(new Wearable(this, 101, "black", 0.5F));
                variants.add(new Wearable(this, 102, "black-red", 0.5F));
                variants.add(new Wearable(this, 103, "black-pink", 0.5F));
                variants.add(new Wearable(this, 104, "black-violet", 0.5F));
                variants.add(new Wearable(this, 107, "white-red", 0.5F));
                variants.add(new Wearable(this, 108, "white-pink", 0.5F));
                variants.add(new Wearable(this, 105, "blue", 0.5F));
                variants.add(new Wearable(this, 106, "green", 0.5F));
                variants.add(new Wearable(this, 113, "orange", 0.5F));
                variants.add(new Wearable(this, 109, "red", 0.5F));
                variants.add(new Wearable(this, 110, "rose", 0.5F));
                variants.add(new Wearable(this, 111, "purple", 0.5F));
                variants.add(new Wearable(this, 112, "gold", 0.5F));
                return variants;
            case 300:
                variants = new ArrayList<>();
                variants.add(new Wearable(this, 301, "blue", 1.0F));
                variants.add(new Wearable(this, 302, "yellow", 1.0F));
                variants.add(new Wearable(this, 303, "pink", 1.0F));
                return variants;
            case 500:
                variants = new ArrayList<>();
                variants.add(new Wearable(this, 501, "smart", 1.0F));
                variants.add(new Wearable(this, 502, "shy", 1.0F));
                return variants;
            case 410:
                variants = new ArrayList<>();
                variants.add(new Wearable(this, 411, "brown", 1.0F));
                variants.add(new Wearable(this, 412, "blue", 1.0F));
                variants.add(new Wearable(this, 413, "purple", 1.0F));
                return variants;
            case 400:
                variants = new ArrayList<>();
                variants.add(new Wearable(this, 401, "orange", 1.0F));
                variants.add(new Wearable(this, 404, "green", 1.0F));
                variants.add(new Wearable(this, 402, "rose", 1.0F));
                variants.add(new Wearable(this, 403, "gold", 1.0F));
                return variants;
            case 700:
                variants = new ArrayList<>();
                variants.add(new Wearable(this, 701, "green", 1.0F));
                variants.add(new Wearable(this, 702, "orange", 1.0F));
                variants.add(new Wearable(this, 703, "red", 1.0F));
                variants.add(new Wearable(this, 704, "purple", 1.0F));
                variants.add(new Wearable(this, 705, "blue", 1.0F));
                return variants;
            // 801 gives 1801 through 20801. forId maps each of these back to 801 through id %
            // 1000.
            case 800: case 801:
                variants = new ArrayList<>();
                for(i = 1; i <= 20; i++)
                    variants.add(new Wearable(this, id + (i * 1000), null, 0.5F));
                return variants;
            // Lists id + 1 through id + 19. For 840, i = 18 is skipped, so 858 is absent and 840
            // gets 18 variants. For 120, the loop stops after i = 17, giving 121 to 137. 560, 820
            // and 860 get 19 each; 820, for example, gives 821 to 839.
            case 120: case 560: case 820: case 840: case 860:
                variants = new ArrayList<>();
                for(i = 1; i <= 19; i++) {
                    if((id != 840 || i != 18) && (id != 120 || i < 18))
                        variants.add(new Wearable(this, id + i, null, 0.5F));
                }
                return variants;
            case 650:
                variants = new ArrayList<>();
                variants.add(new Wearable(this, 651, "brown", 1.0F));
                variants.add(new Wearable(this, 652, "orange", 1.0F));
                variants.add(new Wearable(this, 653, "black", 1.0F));
                variants.add(new Wearable(this, 654, "white", 1.0F));
                return variants;
            // 672 lists itself as its first variant, unlike 650, whose variants start at 651.
            // forId's switch maps both 672 and 673 to this entry.
            case 672:
                variants = new ArrayList<>();
                variants.add(new Wearable(this, 672, "brown", 1.0F));
                variants.add(new Wearable(this, 673, "white", 1.0F));
                return variants;
            case 671:
                variants = new ArrayList<>();
                variants.add(new Wearable(this, 671, "german_shepherd", 1.0F));
                return variants;
            // 674 is both the owner and the first variant. forId's range 674..676 returns this
            // entry for all three ids.
            case 674:
                variants = new ArrayList<>();
                variants.add(new Wearable(this, 674, "black", 1.0F));
                variants.add(new Wearable(this, 675, "yellow", 1.0F));
                variants.add(new Wearable(this, 676, "brown", 1.0F));
                return variants;
            case 677:
                variants = new ArrayList<>();
                variants.add(new Wearable(this, 677, "dalmatian", 1.0F));
                variants.add(new Wearable(this, 678, "dalmatian", 1.0F));
                return variants;
            case 660:
                variants = new ArrayList<>();
                variants.add(new Wearable(this, 661, "orange", 1.0F));
                variants.add(new Wearable(this, 662, "yellow", 1.0F));
                variants.add(new Wearable(this, 663, "green", 1.0F));
                variants.add(new Wearable(this, 664, "blue", 1.0F));
                variants.add(new Wearable(this, 665, "pink", 1.0F));
                variants.add(new Wearable(this, 666, "purple", 1.0F));
                variants.add(new Wearable(this, 667, "white", 1.0F));
                return variants;
            // 628 and 629 go first. The loop then runs from i = 3 to 17, giving 613 to 627, for 17
            // variants in all. 611, 612 and 630 are not listed.
            case 610:
                variants = new ArrayList<>();
                variants.add(new Wearable(this, 628, null, 1.0F));
                variants.add(new Wearable(this, 629, null, 1.0F));
                for(; i < 18; i++)
                    variants.add(new Wearable(this, i + 610, null, 1.0F));
                return variants;
            // Same pattern as 610: 598 goes first, then the loop adds 583 to 597, for 16 variants.
            case 580:
                variants = new ArrayList<>();
                variants.add(new Wearable(this, 598, null, 1.0F));
                for(; i < 18; i++)
                    variants.add(new Wearable(this, i + 580, null, 1.0F));
                return variants;
            case 600:
                variants = new ArrayList<>();
                variants.add(new Wearable(this, 601, "white", 1.0F));
                variants.add(new Wearable(this, 602, "yellow", 1.0F));
                variants.add(new Wearable(this, 603, "blue", 1.0F));
                variants.add(new Wearable(this, 604, "pink", 1.0F));
                return variants;
            // All twenty indices are used, giving 1522 to 20522. forId matches each of them
            // through id % 1000 == 522.
            case 522:
                variants = new ArrayList<>();
                for(i = 1; i <= 20; i++)
                    variants.add(new Wearable(this, (i * 1000) + id, null, 1.0F));
                return variants;
            // 18523 goes first, and the loop skips i = 18 so it is not added twice. The loop
            // starts at i = 3, so 1523 and 2523 are never listed. The result is 18523, 3523 to
            // 17523, 19523 and 20523, which is 18 entries.
            case 523:
                variants = new ArrayList<>();
                variants.add(new Wearable(this, 18523, null, 1.0F));
                for(; i <= 20; i++) {
                    if(i != 18)
                        variants.add(new Wearable(this, (i * 1000) + id, null, 1.0F));
                }
                return variants;
            case 506:
                variants = new ArrayList<>();
                variants.add(new Wearable(this, 506, "red", 0.5F));
                variants.add(new Wearable(this, 507, "green", 0.5F));
                return variants;
            case 510:
                variants = new ArrayList<>();
                variants.add(new Wearable(this, 511, "black", 1.0F));
                variants.add(new Wearable(this, 512, "yellow", 1.0F));
                return variants;
            // This case uses break, not return, so the loop after the switch appends to this list
            // after 6513. That loop skips i = 6 for 513, so 6513 appears only once.
            case 513:
                variants = new ArrayList<>();
                variants.add(new Wearable(this, 6513, null, 1.0F));
                break;
            // The null is replaced by a new list after the switch. 514 therefore still returns
            // 3514 to 20514, eighteen variants that include 6514.
            case 514:
                variants = null;
                break;
            // Ids longer than five digits still resolve here in forId, because only the low three
            // digits are tested: 418521 % 1000 = 521.
            case 521:
                variants = new ArrayList<>();
                variants.add(new Wearable(this, 18521, null, 1.0F));
                variants.add(new Wearable(this, 1918521, null, 1.0F));
                variants.add(new Wearable(this, 1819521, null, 1.0F));
                variants.add(new Wearable(this, 6521, null, 1.0F));
                variants.add(new Wearable(this, 618521, null, 1.0F));
                variants.add(new Wearable(this, 3521, null, 1.0F));
                variants.add(new Wearable(this, 14521, null, 1.0F));
                variants.add(new Wearable(this, 16521, null, 1.0F));
                variants.add(new Wearable(this, 8521, null, 1.0F));
                variants.add(new Wearable(this, 4521, null, 1.0F));
                variants.add(new Wearable(this, 418521, null, 1.0F));
                variants.add(new Wearable(this, 404521, null, 1.0F));
                return variants;
            // 503 itself comes first with a tag. The rest have no tag and reduce to 503 in forId;
            // for example, 601503 % 1000 = 503.
            case 503:
                variants = new ArrayList<>();
                variants.add(new Wearable(this, 503, "devil", 1.0F));
                variants.add(new Wearable(this, 106503, null, 1.0F));
                variants.add(new Wearable(this, 1503, null, 1.0F));
                variants.add(new Wearable(this, 601503, null, 1.0F));
                variants.add(new Wearable(this, 18503, null, 1.0F));
                variants.add(new Wearable(this, 618503, null, 1.0F));
                variants.add(new Wearable(this, 16503, null, 1.0F));
                variants.add(new Wearable(this, 8503, null, 1.0F));
                return variants;
            // 508, 509, 504 and 505 each list only their own id, with a tag. forId maps each of
            // them to itself.
            case 508:
                variants = new ArrayList<>();
                variants.add(new Wearable(this, 508, "Snowpou", 1.0F));
                return variants;
            case 509:
                variants = new ArrayList<>();
                variants.add(new Wearable(this, 509, "reindeer", 1.0F));
                return variants;
            case 504:
                variants = new ArrayList<>();
                variants.add(new Wearable(this, 504, "Frankenpou", 1.0F));
                return variants;
            case 505:
                variants = new ArrayList<>();
                variants.add(new Wearable(this, 505, "pumpkin", 0.5F));
                return variants;
            // Because of this return, only 513 and 514 reach the code after the switch.
            default:
                return null;
        }
        // Ladybug and butterfly: colour variants 3000..20000 plus the item id; colour 6 only for the butterfly.
        if(variants == null)
            variants = new ArrayList<>();
        // i is still 3 here, since neither 513 nor 514 touches it. For 513, the loop adds 3513,
        // 4513, 5513 and then 7513 to 20513 after 6513.
        for(; i <= 20; i++) {
            if(id == 514 || i != 6)
                variants.add(new Wearable(this, (i * 1000) + id, null, 1.0F));
        }
        return variants;
    }

    /**
     * Maps an entry id to a string resource name for getDisplayName. It handles the same ids as
     * getIconId. Any other id, including each variant id such as 6513, falls to the default.
     */
    private String getAssetName() {
        String name;
        switch(getId()) {
            case 506:
                name = "santa";
                break;
            case 510:
                name = "bee";
                break;
            case 513:
                name = "ladybug";
                break;
            case 514:
                name = "butterfly";
                break;
            case 521:
                name = "angel";
                break;
            case 503:
                name = "devil";
                break;
            case 508:
                name = "snowpou";
                break;
            case 509:
                name = "reindeer";
                break;
            case 504:
                name = "frankenpou";
                break;
            case 505:
                name = "pumpkin";
                break;
            case 500:
                name = "ninja";
                break;
            case 560:
                name = "elf";
                break;
            case 8000:
                name = "shirts";
                break;
            case 800:
                name = "T-Shirt";
                break;
            case 801:
                name = "V-Neck";
                break;
            case 802:
                name = "Polo";
                break;
            case 803:
                name = "Button-Up";
                break;
            case 580:
                name = "mummy";
                break;
            case 2000:
                name = "dresses";
                break;
            case 200:
                name = "dresses_plain";
                break;
            case 230:
                name = "dresses_dotted";
                break;
            case 3000:
                name = "animals";
                break;
            case 300:
                name = "bunny";
                break;
            case 400:
                name = "hamster";
                break;
            case 410:
                name = "mouse";
                break;
            case 5001:
                name = "christmas";
                break;
            case 5002:
                name = "halloween";
                break;
            case 860:
                name = "swim_shorts";
                break;
            case 840:
                name = "jerseys";
                break;
            case 820:
                name = "coats";
                break;
            case 100:
                name = "suits";
                break;
            case 522:
                name = "bat";
                break;
            case 523:
                name = "skeleton";
                break;
            case 120:
                name = "military";
                break;
            case 650:
                name = "cat";
                break;
            case 660:
                name = "tiger";
                break;
            case 672:
                name = "boxer_dog";
                break;
            case 671:
                name = "german_shepherd";
                break;
            case 674:
                name = "labrador";
                break;
            case 677:
                name = "dalmatian";
                break;
            case 610:
                name = "panda";
                break;
            case 600:
                name = "cow";
                break;
            case 670:
                name = "dog";
                break;
            case 700:
                name = "frog";
                break;
            default:
                name = "";
                break;
        }
        return name;
    }

    /**
     * Returns getId() unchanged.
     */
    public int getItemId() {
        return getId();
    }

    /**
     * Passes the key from getAssetName to App.getStringByName. A category such as 8000 and a leaf
     * such as 800 therefore resolve in the same way.
     */
    public String getDisplayName() {
        return App.getStringByName(getAssetName());
    }

    /**
     * Returns one variant id per entry. For a category, it returns an id listed by one of its
     * children: 2000 uses 212 from 200, and 3000 shares 628 with 610. For 8000, 1213803 reaches
     * forId as 803 by id % 1000 and becomes CostumeGroup 13803 by id % 100000, which is one of
     * 803's subcategories. Ids without a case get 0.
     */
    public int getIconId() {
        int id;
        switch(getId()) {
            case 506:
                id = 506;
                break;
            case 510:
                id = 512;
                break;
            case 513:
                id = 6513;
                break;
            case 514:
                id = 5514;
                break;
            case 521:
                id = 18521;
                break;
            case 503:
                id = 503;
                break;
            case 508:
                id = 508;
                break;
            case 509:
                id = 509;
                break;
            case 504:
                id = 504;
                break;
            case 505:
                id = 505;
                break;
            case 500:
                id = 501;
                break;
            case 560:
                id = 576;
                break;
            case 8000:
                id = 1213803;
                break;
            case 800:
                id = 13800;
                break;
            case 801:
                id = 5801;
                break;
            case 802:
                id = 106802;
                break;
            case 803:
                id = 1804803;
                break;
            case 580:
                id = 598;
                break;
            case 2000:
                id = 212;
                break;
            case 200:
                id = 204;
                break;
            case 230:
                id = 237;
                break;
            case 3000:
                id = 628;
                break;
            case 300:
                id = 303;
                break;
            case 400:
                id = 403;
                break;
            case 410:
                id = 412;
                break;
            case 5001:
                id = 506;
                break;
            case 5002:
                id = 505;
                break;
            case 860:
                id = 866;
                break;
            case 840:
                id = 852;
                break;
            case 820:
                id = 822;
                break;
            case 100:
                id = 102;
                break;
            case 522:
                id = 1522;
                break;
            case 523:
                id = 18523;
                break;
            case 120:
                id = 121;
                break;
            case 650:
                id = 653;
                break;
            case 660:
                id = 661;
                break;
            case 672:
                id = 673;
                break;
            case 671:
                id = 671;
                break;
            case 674:
                id = 675;
                break;
            case 677:
                id = 677;
                break;
            case 610:
                id = 628;
                break;
            case 600:
                id = 601;
                break;
            case 670:
                id = 671;
                break;
            case 700:
                id = 701;
                break;
            default:
                id = 0;
                break;
        }
        return id;
    }

    /**
     * Each id appears in at most one case. 670 and 3000 are the only categories with more than one
     * slot. Every other id, including 800 and the block owners, gets 1.
     */
    public int getSlotCount() {
        int count;
        switch(getId()) {
            case 300: case 400: case 410: case 500: case 508: case 600: case 650: case 660: case 670: case 671: case 672: case 674:
            case 677: case 700:
                count = 8;
                break;
            case 510: case 513: case 580: case 610: case 3000:
                count = 15;
                break;
            default:
                count = 1;
                break;
        }
        return count;
    }

    /**
     * Only owner ids have cases here, so a variant id such as 6513 gets the default 170. The value
     * for a variant comes from its owning entry.
     */
    public int getOffsetY() {
        int y;
        switch(getId()) {
            case 503:
                y = 180;
                break;
            case 509: case 521: case 672:
                y = 195;
                break;
            case 514: case 513: case 510:
                y = 190;
                break;
            case 671: case 500:
                y = 205;
                break;
            case 300:
                y = 215;
                break;
            default:
                y = 170;
                break;
        }
        return y;
    }

}
