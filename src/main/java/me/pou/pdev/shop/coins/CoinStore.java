/*
 * Holds the player's coin balance as a set of Counters and the list of coin packs on sale. The
 * balance is never stored as one number: getCoinTotal adds the gold, bonus, extra and bonus-group
 * counters, subtracts the discount and spent counters, and floors the result at 0. getTitle
 * serializes every counter, plus the pack list, into a JSON string, and load reads that string
 * back. load branches on teamId to read older layouts, then repairs a negative balance.
 * CoinPack.applyUnlock credits goldCoins or bonusCoins, and the coin screens compare
 * festivalBonusCoins with getFreeCoinLimit.
 */
package me.pou.pdev.shop.coins;

import me.pou.pdev.graphics.Counter;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.ItemList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONStringer;

public class CoinStore extends ItemList {
    /**
     * Each counter below is added to or subtracted from the balance only through getCoinTotal and
     * getBonusTotal.
     */
    public Counter bonusCoins = new Counter();
    public Counter discountCoins = new Counter();
    public Counter eventCoins = new Counter();
    public Counter extraCoins = new Counter();
    public Counter festivalBonusCoins = new Counter();
    public Counter festivalCoins = new Counter();
    public Counter freeCoinsBonus = new Counter();
    public Counter freeCoinsClaimed = new Counter();
    public Counter freeCoinsLimit = new Counter();
    public Counter giftCoins = new Counter();
    public Counter goldCoins = new Counter();
    public Counter spentCoins = new Counter();

    public CoinStore(GameState scene) {
        super(scene);
        // Packs are added in display order, not id order; fb=true packs have price text starting
        // with "+", the two others (ids 5 and 6) show a money price.
        addItem(new CoinPack(1, "2,000", 2000, "+ 2,000", 0, "me.pou.coins.two_thousand", "2,000 coins", true));
        addItem(new CoinPack(5, "4,800", 4800, "1.99", 16, "me.pou.coins.pack_4800", "4,800 coins", false));
        addItem(new CoinPack(2, "6,000", 6000, "+ 6,000", 16, "me.pou.coins.six_thousand", "6,000 coins", true));
        addItem(new CoinPack(3, "15,000", 15000, "+ 15,000", 33, "me.pou.coins.fifteen_thousand", "15,000 coins", true));
        addItem(new CoinPack(6, "48,000", 48000, "11.99", 50, "me.pou.coins.pack_48000", "48,000 coins", false));
        addItem(new CoinPack(4, "50,000", 50000, "+ 50,000", 50, "me.pou.coins.fifty_thousand", "50,000 coins", true));
        addItem(new CoinPack(7, "125,000", 125000, "+ 125,000", 60, "me.pou.coins.pack_125k", "125,000 coins", true));
    }

    /**
     * A fixed threshold used by CoinsScreen and FreeCoinsButton against festivalBonusCoins; it is
     * not one of the counters summed by getBonusTotal.
     */
    public static final int getFreeCoinLimit() {
        return 888888;
    }

    @Override
    public String getTitle() {
        String result = "";
        try {
            JSONStringer json = new JSONStringer();
            // Field keys are short: "i" holds the pack list from toJson, "c" is the derived bonus
            // total, and "fC" holds freeCoinsLimit.
            json.object().key("i").value(toJson()).key("g")
                    .value(this.goldCoins.getOffset()).key("b")
                    .value(this.bonusCoins.getOffset()).key("x")
                    .value(this.extraCoins.getOffset()).key("s")
                    .value(this.discountCoins.getOffset()).key("t")
                    .value(this.spentCoins.getOffset()).key("c")
                    .value(getBonusTotal()).key("fL")
                    .value(this.freeCoinsClaimed.getOffset()).key("fA")
                    .value(this.freeCoinsBonus.getOffset()).key("fC")
                    .value(this.freeCoinsLimit.getOffset()).key("fP")
                    .value(this.giftCoins.getOffset()).key("fG")
                    .value(this.eventCoins.getOffset()).key("fF")
                    .value(this.festivalCoins.getOffset()).key("fFb")
                    .value(this.festivalBonusCoins.getOffset()).endObject();
            result = json.toString();
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public void load(String jsonData, int faction, int teamId) {
        // An empty string means there is no saved data, so every counter keeps its current value.
        boolean isNatural = jsonData.equals("");
        try {
            if (!isNatural) {
                JSONObject object = new JSONObject(jsonData);
                this.goldCoins.resetTo(object.optInt("g"));
                this.bonusCoins.resetTo(object.optInt("b"));
                this.extraCoins.resetTo(object.optInt("x"));
                this.discountCoins.resetTo(object.optInt("s"));
                this.spentCoins.resetTo(object.optInt("t"));
                this.freeCoinsClaimed.resetTo(object.optInt("fL"));
                this.freeCoinsBonus.resetTo(object.optInt("fA"));
                // For teamId below 111 the limit is read from key "fS", which getTitle never
                // writes; from 111 on it comes from "fC".
                this.freeCoinsLimit.resetTo(teamId < 111 ? object.optInt("fS") : object.optInt("fC"));
                this.giftCoins.resetTo(object.optInt("fP"));
                this.eventCoins.resetTo(object.optInt("fG"));
                this.festivalCoins.resetTo(object.optInt("fF"));
                this.festivalBonusCoins.resetTo(object.optInt("fFb"));
                // Below 74 the pack list is read from the "p" array, restoring only each pack's
                // spent count, and ids with no matching pack are skipped; newer data goes through
                // loadFromJson.
                if (teamId < 74) {
                    JSONArray packs = object.getJSONArray("p");
                    int n = packs.length();
                    for (int i = 0; i < n; i++) {
                        JSONObject packData = packs.optJSONObject(i);
                        CoinPack pack = (CoinPack) findById(packData.optInt("i"));
                        if (pack != null) {
                            pack.spent.resetTo(packData.optInt("o"));
                        }
                    }
                } else {
                    loadFromJson(object, faction, teamId);
                }
                Counter counter;
                // Below 62 gold is reset to 200, and each pack's purchases are credited as bonus:
                // a 2,000 pack with spent 3 adds 6,000.
                if (teamId < 62) {
                    this.goldCoins.resetTo(200);
                    for (CoinPack pack2 : (Iterable<CoinPack>) this) {
                        counter = this.bonusCoins;
                        counter.add(pack2.spent.getOffset() * pack2.amount.getOffset());
                    }
                }
                // Same sum as getCoinTotal but without the floor at 0, so an overdrawn balance can
                // be detected.
                int balance = ((((this.goldCoins.getOffset() + getBonusTotal()) + this.bonusCoins.getOffset()) + this.extraCoins.getOffset()) - this.discountCoins.getOffset()) - this.spentCoins.getOffset();
                // A negative balance is cancelled through extraCoins and gold gets one more coin:
                // with gold 200 and spent 500 the balance is -300, extra gains 300, and the total
                // becomes 1.
                if (balance < 0) {
                    counter = this.extraCoins;
                    counter.add(-balance);
                    counter = this.goldCoins;
                    counter.add(1);
                }
            }
        } catch (Exception e) {
        }
    }

    public int getCoinTotal() {
        // The floor at 0 hides an overdrawn balance; e.g. gold 200 with spent 250 reports 0.
        return Math.max(0, ((((this.goldCoins.getOffset() + getBonusTotal()) + this.bonusCoins.getOffset()) + this.extraCoins.getOffset()) - this.discountCoins.getOffset()) - this.spentCoins.getOffset());
    }

    public int getBonusTotal() {
        // Seven counters are summed, so a change to any of them changes getCoinTotal and the "c"
        // value written by getTitle.
        return (((((this.freeCoinsClaimed.getOffset() + this.freeCoinsBonus.getOffset()) + this.freeCoinsLimit.getOffset()) + this.giftCoins.getOffset()) + this.eventCoins.getOffset()) + this.festivalCoins.getOffset()) + this.festivalBonusCoins.getOffset();
    }

    public void resetCoins() {
        // Only goldCoins is reset; every other counter, spentCoins included, stays as it is.
        this.goldCoins.resetTo(200);
    }
}
