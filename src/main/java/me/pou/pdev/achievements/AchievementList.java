/*
 * Holds every achievement in a fixed order and drives unlocking, saving and restoring against one
 * GameState. The constructor registers each tier. unlockEligible and unlockCategory test locked
 * entries, mark them unlocked, pay through award and push an AchievementPopup when a view exists.
 * getUnlockedIds writes the unlocked ids as a JSON array, and restoreUnlocked reads that array
 * back, flagging entries and replaying onAward without paying coins. findById and getByCategory
 * are linear scans used by restore and the list screens.
 */
package me.pou.pdev.achievements;

import java.util.ArrayList;

import org.json.JSONArray;

import me.pou.pdev.AppView;
import me.pou.pdev.achievement.AteFoodAchievement;
import me.pou.pdev.achievement.AvoidCloudsAchievement;
import me.pou.pdev.achievement.BreakfastAchievement;
import me.pou.pdev.achievement.CandyAchievement;
import me.pou.pdev.achievement.CleanGoal;
import me.pou.pdev.achievement.CliffDashGoal;
import me.pou.pdev.achievement.CliffJumpGoal;
import me.pou.pdev.achievement.CloudPassGoal;
import me.pou.pdev.achievement.ColorMatchGoal;
import me.pou.pdev.achievement.ColorTapGoal;
import me.pou.pdev.achievement.ConnectGoal;
import me.pou.pdev.achievement.CowCostumeAchievement;
import me.pou.pdev.achievement.DessertAchievement;
import me.pou.pdev.achievement.DrinkAchievement;
import me.pou.pdev.achievement.EatCountAchievement;
import me.pou.pdev.achievement.FindPouAchievement;
import me.pou.pdev.achievement.FruitAchievement;
import me.pou.pdev.achievement.FullHealAchievement;
import me.pou.pdev.achievement.HillDriveAchievement;
import me.pou.pdev.achievement.HoopsScoreGoal;
import me.pou.pdev.achievement.JetPouGoal;
import me.pou.pdev.achievement.JunkFoodAchievement;
import me.pou.pdev.achievement.MatchTapGoal;
import me.pou.pdev.achievement.MealTotalAchievement;
import me.pou.pdev.achievement.MemoryGameGoal;
import me.pou.pdev.achievement.PetWalkGoal;
import me.pou.pdev.achievement.PoolGoal;
import me.pou.pdev.achievement.PopperGoal;
import me.pou.pdev.achievement.ScoreGoalsAchievement;
import me.pou.pdev.achievement.SeaFoodAchievement;
import me.pou.pdev.achievement.SadTapGoal;
import me.pou.pdev.achievement.SkyHopGoal;
import me.pou.pdev.achievement.SkyJumpGoal;
import me.pou.pdev.achievement.SoundsGameGoal;
import me.pou.pdev.achievement.SushiAchievement;
import me.pou.pdev.achievement.VegetableAchievement;
import me.pou.pdev.achievement.WateringAchievement;
import me.pou.pdev.achievement.WaterHopGoal;
import me.pou.pdev.achievement.WordsGoal;
import me.pou.pdev.scene.GameState;

/**
 * Extends a raw ArrayList, so every read casts elements back to Achievement; the constructor adds
 * only Achievement subclasses.
 */
public class AchievementList extends ArrayList {
    private static final long serialVersionUID = -910143322725395487L;
    /**
     * The one state object passed to every isReached, award and onAward call made from this list.
     */
    private GameState player;

    public AchievementList(GameState player) {
        this.player = player;
        // Each call passes an id and two numbers to the subclass. Ids come in runs whose tens base
        // matches a key in Achievement.labelFor, e.g. 101–107 beside 100 and 511–515 beside 510.
        // Every id registered here occurs once, so findById never has to choose between matches.
        add(new EatCountAchievement(101, 1, 50));
        add(new EatCountAchievement(102, 50, 100));
        add(new EatCountAchievement(103, 100, 150));
        add(new EatCountAchievement(104, 250, 200));
        add(new EatCountAchievement(105, 500, 250));
        add(new EatCountAchievement(106, 1000, 300));
        add(new EatCountAchievement(107, 5000, 350));

        add(new CowCostumeAchievement(111, 1, 100));
        add(new CowCostumeAchievement(112, 3, 200));
        add(new CowCostumeAchievement(113, 9, 300));

        add(new FruitAchievement(121, 1, 100));
        add(new FruitAchievement(122, 3, 200));
        add(new FruitAchievement(123, 9, 300));

        add(new VegetableAchievement(126, 1, 100));
        add(new VegetableAchievement(127, 3, 200));
        add(new VegetableAchievement(128, 9, 300));

        add(new JunkFoodAchievement(131, 1, 100));
        add(new JunkFoodAchievement(132, 3, 200));
        add(new JunkFoodAchievement(133, 9, 300));

        add(new SushiAchievement(141, 1, 100));
        add(new SushiAchievement(142, 3, 200));
        add(new SushiAchievement(143, 9, 300));

        add(new DrinkAchievement(151, 1, 100));
        add(new DrinkAchievement(152, 3, 200));
        add(new DrinkAchievement(153, 9, 300));

        add(new BreakfastAchievement(161, 1, 100));
        add(new BreakfastAchievement(162, 3, 200));
        add(new BreakfastAchievement(163, 9, 300));

        add(new CandyAchievement(171, 1, 100));
        add(new CandyAchievement(172, 3, 200));
        add(new CandyAchievement(173, 9, 300));

        add(new DessertAchievement(176, 1, 100));
        add(new DessertAchievement(177, 3, 200));
        add(new DessertAchievement(178, 9, 300));

        // Sea food tiers are added after desserts even though their ids are 146–148. Registration
        // order, not id order, is what getByCategory and both unlock loops follow.
        add(new SeaFoodAchievement(146, 1, 100));
        add(new SeaFoodAchievement(147, 3, 200));
        add(new SeaFoodAchievement(148, 9, 300));

        add(new CleanGoal(201, 1, 50));
        add(new CleanGoal(202, 10, 100));
        add(new CleanGoal(203, 50, 150));
        add(new CleanGoal(204, 100, 200));
        add(new CleanGoal(205, 500, 250));
        add(new CleanGoal(206, 1000, 300));
        add(new CleanGoal(207, 5000, 350));

        add(new FullHealAchievement(301, 1, 50));
        add(new FullHealAchievement(302, 10, 100));
        add(new FullHealAchievement(303, 50, 150));
        add(new FullHealAchievement(304, 100, 200));
        add(new FullHealAchievement(305, 500, 250));
        add(new FullHealAchievement(306, 1000, 300));
        add(new FullHealAchievement(307, 5000, 350));

        add(new MealTotalAchievement(401, 1, 50));
        add(new MealTotalAchievement(402, 10, 100));
        add(new MealTotalAchievement(403, 50, 150));
        add(new MealTotalAchievement(404, 100, 200));
        add(new MealTotalAchievement(405, 500, 250));
        add(new MealTotalAchievement(406, 1000, 300));
        add(new MealTotalAchievement(407, 5000, 350));

        add(new AteFoodAchievement(511, 50, 50));
        add(new AteFoodAchievement(512, 100, 100));
        add(new AteFoodAchievement(513, 250, 150));
        add(new AteFoodAchievement(514, 500, 200));
        add(new AteFoodAchievement(515, 1000, 250));

        add(new SkyJumpGoal(521, 50, 50));
        add(new SkyJumpGoal(522, 100, 100));
        add(new SkyJumpGoal(523, 250, 150));
        add(new SkyJumpGoal(524, 500, 200));
        add(new SkyJumpGoal(525, 1000, 250));
        add(new SkyJumpGoal(526, 2000, 300));

        add(new AvoidCloudsAchievement(541, 50, 50));
        add(new AvoidCloudsAchievement(542, 100, 100));
        add(new AvoidCloudsAchievement(543, 250, 150));
        add(new AvoidCloudsAchievement(544, 500, 200));
        add(new AvoidCloudsAchievement(545, 1000, 250));

        add(new ColorMatchGoal(531, 150, 50));
        add(new ColorMatchGoal(532, 450, 100));
        add(new ColorMatchGoal(533, 750, 150));
        add(new ColorMatchGoal(534, 1500, 200));
        add(new ColorMatchGoal(535, 3000, 250));

        add(new MatchTapGoal(591, 500, 50));
        add(new MatchTapGoal(592, 1000, 100));
        add(new MatchTapGoal(593, 1500, 150));
        add(new MatchTapGoal(594, 2000, 200));
        add(new MatchTapGoal(595, 2500, 250));

        add(new ColorTapGoal(601, 75, 50));
        add(new ColorTapGoal(602, 150, 100));
        add(new ColorTapGoal(603, 250, 150));
        add(new ColorTapGoal(604, 350, 200));
        add(new ColorTapGoal(605, 450, 250));

        add(new SadTapGoal(551, 25, 50));
        add(new SadTapGoal(552, 50, 100));
        add(new SadTapGoal(553, 100, 150));
        add(new SadTapGoal(554, 250, 200));
        add(new SadTapGoal(555, 500, 250));

        add(new SoundsGameGoal(561, 10, 50));
        add(new SoundsGameGoal(562, 20, 100));
        add(new SoundsGameGoal(563, 30, 150));
        add(new SoundsGameGoal(564, 40, 200));
        add(new SoundsGameGoal(565, 50, 250));

        add(new PopperGoal(571, 250, 50));
        add(new PopperGoal(572, 500, 100));
        add(new PopperGoal(573, 1000, 150));
        add(new PopperGoal(574, 2500, 200));
        add(new PopperGoal(575, 5000, 250));

        add(new FindPouAchievement(581, 10, 50));
        add(new FindPouAchievement(582, 20, 100));
        add(new FindPouAchievement(583, 30, 150));
        add(new FindPouAchievement(584, 40, 200));
        add(new FindPouAchievement(585, 50, 250));

        add(new MemoryGameGoal(611, 1500, 50));
        add(new MemoryGameGoal(612, 3000, 100));
        add(new MemoryGameGoal(613, 4500, 150));
        add(new MemoryGameGoal(614, 6000, 200));
        add(new MemoryGameGoal(615, 8000, 250));

        add(new ConnectGoal(621, 20, 50));
        add(new ConnectGoal(622, 40, 100));
        add(new ConnectGoal(623, 60, 150));
        add(new ConnectGoal(624, 80, 200));
        add(new ConnectGoal(625, 100, 250));

        add(new ScoreGoalsAchievement(631, 10, 50));
        add(new ScoreGoalsAchievement(632, 20, 100));
        add(new ScoreGoalsAchievement(633, 30, 150));
        add(new ScoreGoalsAchievement(634, 40, 200));
        add(new ScoreGoalsAchievement(635, 50, 250));

        add(new CloudPassGoal(641, 100, 50));
        add(new CloudPassGoal(642, 200, 100));
        add(new CloudPassGoal(643, 300, 150));
        add(new CloudPassGoal(644, 500, 200));
        add(new CloudPassGoal(645, 1000, 250));

        add(new CliffJumpGoal(651, 200, 50));
        add(new CliffJumpGoal(652, 400, 100));
        add(new CliffJumpGoal(653, 600, 150));
        add(new CliffJumpGoal(654, 800, 200));
        add(new CliffJumpGoal(655, 1000, 250));

        add(new PoolGoal(661, 10, 50));
        add(new PoolGoal(662, 20, 100));
        add(new PoolGoal(663, 30, 150));
        add(new PoolGoal(664, 40, 200));
        add(new PoolGoal(665, 50, 250));

        add(new WaterHopGoal(671, 100, 50));
        add(new WaterHopGoal(672, 200, 100));
        add(new WaterHopGoal(673, 300, 150));
        add(new WaterHopGoal(674, 400, 200));
        add(new WaterHopGoal(675, 500, 250));

        add(new SkyHopGoal(681, 100, 50));
        add(new SkyHopGoal(682, 200, 100));
        add(new SkyHopGoal(683, 300, 150));
        add(new SkyHopGoal(684, 400, 200));
        add(new SkyHopGoal(685, 500, 250));

        add(new HillDriveAchievement(691, 75, 50));
        add(new HillDriveAchievement(692, 150, 100));
        add(new HillDriveAchievement(693, 250, 150));
        add(new HillDriveAchievement(694, 350, 200));
        add(new HillDriveAchievement(695, 450, 250));

        add(new CliffDashGoal(701, 200, 50));
        add(new CliffDashGoal(702, 400, 100));
        add(new CliffDashGoal(703, 600, 150));
        add(new CliffDashGoal(704, 800, 200));
        add(new CliffDashGoal(705, 1000, 250));

        add(new WordsGoal(711, 20, 50));
        add(new WordsGoal(712, 40, 100));
        add(new WordsGoal(713, 60, 150));
        add(new WordsGoal(714, 80, 200));
        add(new WordsGoal(715, 100, 250));

        add(new PetWalkGoal(721, 100, 50));
        add(new PetWalkGoal(722, 200, 100));
        add(new PetWalkGoal(723, 300, 150));
        add(new PetWalkGoal(724, 400, 200));
        add(new PetWalkGoal(725, 500, 250));

        add(new JetPouGoal(731, 30, 50));
        add(new JetPouGoal(732, 60, 100));
        add(new JetPouGoal(733, 90, 150));
        add(new JetPouGoal(734, 120, 200));
        add(new JetPouGoal(735, 150, 250));

        add(new HoopsScoreGoal(741, 40, 50));
        add(new HoopsScoreGoal(742, 80, 100));
        add(new HoopsScoreGoal(743, 120, 150));
        add(new HoopsScoreGoal(744, 160, 200));
        add(new HoopsScoreGoal(745, 200, 250));

        add(new WateringAchievement(801, 1, 50));
        add(new WateringAchievement(802, 10, 100));
        add(new WateringAchievement(803, 50, 150));
        add(new WateringAchievement(804, 100, 200));
        add(new WateringAchievement(805, 500, 250));
        add(new WateringAchievement(806, 1000, 300));
        add(new WateringAchievement(807, 5000, 350));
    }

    public Achievement findById(int id) {
        // Stops at the first match and returns null for any id that is not registered, e.g. 0 or
        // 999.
        for (int i = 0, n = size(); i < n; ++i) {
            Achievement achievement = (Achievement) get(i);
            if (achievement.achievementId == id) return achievement;
        }
        return null;
    }

    /**
     * Produces the saved form that restoreUnlocked reads, e.g. [101,102,201] when those three are
     * unlocked, listed in registration order.
     */
    public JSONArray getUnlockedIds() {
        JSONArray ids = new JSONArray();
        for(int i = 0, n = size() ; i < n ; ++ i){
            Achievement achievement = (Achievement) get(i);
            if(achievement.unlocked){
                ids.put(achievement.achievementId);
            }
        }
        return ids;
    }

    /**
     * Tests every locked achievement. view may be null, and then unlocking and coin payment still
     * happen but no popup is shown.
     */
    public void unlockEligible(AppView view) {
        for (Achievement achievement : (Iterable<Achievement>) this) {
            // Entries already unlocked are skipped, so neither this loop nor unlockCategory pays
            // the same achievement twice.
            if (!achievement.unlocked) {
                try {
                    if (achievement.isReached(player)) {
                        // The flag is set before award, so if award or the popup throws, the entry
                        // still counts as unlocked and is not paid again on a later pass. The
                        // exception is dropped and the loop moves on to the next achievement.
                        achievement.unlocked = true;
                        achievement.award(player,view);
                        // A popup is pushed for each achievement reached, with the view's current
                        // scene as its parent so that closing it switches back to that scene.
                        if (view != null)
                            view.setScene(new AchievementPopup(view.app, player, view, view.scene, achievement, true));
                    }
                } catch (Exception e) {

                }
            }
        }
    }
    /**
     * Runs the same steps as unlockEligible, but only for entries of one categoryId, so other
     * categories' reach tests are not run.
     */
    public void unlockCategory(int categoryId, AppView view) {
        for (Achievement achievement : (Iterable<Achievement>) this) {
            if (!achievement.unlocked && achievement.categoryId == categoryId) {
                try {
                    if (achievement.isReached(player)) {
                        achievement.unlocked = true;
                        achievement.award(player,view);
                        if (view != null)
                            view.setScene(new AchievementPopup(view.app, player, view, view.scene, achievement, true));
                    }
                } catch (Exception e) {

                }
            }
        }
    }
    /**
     * unlockedValues is the JSON text from getUnlockedIds. Nothing here clears a flag, so entries
     * already unlocked stay unlocked.
     */
    public void restoreUnlocked(String unlockedValues, int loadingVersion){
        try {
            // Text that is not a JSON array throws here, and the outer catch leaves every flag as
            // it was.
            JSONArray values = new JSONArray(unlockedValues);
            for(int i = 0, n = values.length() ; i < n ; ++ i){
                // optInt gives 0 for entries that are not numbers, and findById(0) returns null,
                // so those entries are skipped like unknown ids.
                int id = values.optInt(i);
                Achievement achievement = findById(id);
                if(achievement != null){
                    achievement.unlocked = true;
                    // re-apply the award silently so its coins are not granted again
                    try {
                        // view is null here, so onAward has to work without a screen. If it fails
                        // for one id, that entry stays unlocked and restoring continues with the
                        // rest.
                        achievement.onAward(player, null);
                    } catch(Exception e){

                    }
                }
            }
        } catch (Exception e){

        }
    }
    /**
     * Returns a new list in registration order, which is empty when no entry has the category.
     */
    public ArrayList getByCategory(int categoryId) {
        ArrayList filteredList = new ArrayList();
        for (int i = 0, n = size(); i < n; ++i) {
            Achievement achievement = (Achievement) get(i);
            if (achievement.categoryId == categoryId) {
                filteredList.add(achievement);
            }
        }
        return filteredList;
    }
}
