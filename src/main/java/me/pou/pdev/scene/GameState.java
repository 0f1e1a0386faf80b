/*
 * Holds the pet's whole saved state: its needs, size, level, location and timers, plus the shops,
 * look sets and furniture lists that each keep their own part. load reads a JSON object with short
 * keys and hands each part its nested string, and serialize writes the same keys back. load and
 * reset both end by rebuilding the fridge and shelf from the food and potions. updateTime turns
 * the seconds since the last update into need decay, growth and dust. Mutators finish in
 * updateFlags so the derived mood flags follow the numbers, and the transient view binding names
 * the view whose bars and coin label are redrawn.
 */
package me.pou.pdev.scene;

import java.io.Serializable;
import java.util.ArrayList;

import me.pou.pdev.AppView;
import me.pou.pdev.achievements.AchievementList;
import me.pou.pdev.content.look.LookList;
import me.pou.pdev.content.look.LookSet;
import me.pou.pdev.content.look.color.BodyColors;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.food.FoodRoom;
import me.pou.pdev.food.FoodRoomManager;
import me.pou.pdev.g.balls.BallStorage;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.items.eye.EyeLook;
import me.pou.pdev.items.eye.glasses.EyeGlasses;
import me.pou.pdev.items.eye.lashes.Eyelashes;
import me.pou.pdev.items.eye.liner.Eyeliner;
import me.pou.pdev.items.eye.shadow.EyeShadow;
import me.pou.pdev.items.wear.shoes.ShoeGraphic;
import me.pou.pdev.items.wear.shoes.Shoes;
import me.pou.pdev.minigame.GameList;
import me.pou.pdev.neckwear.NeckwearCatalog;
import me.pou.pdev.outfits.OutfitsState;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.pool.PoolManager;
import me.pou.pdev.potion.PotionManager;
import me.pou.pdev.scene.menu.LevelUpView;
import me.pou.pdev.api.AccountBase;
import me.pou.pdev.shop.clothes.hats.HatStore;
import me.pou.pdev.shop.coins.CoinStore;
import me.pou.pdev.shop.customizer.beard.BeardManager;
import me.pou.pdev.shop.eyecolors.EyeColorManager;
import me.pou.pdev.shop.lipstick.LipstickManager;
import me.pou.pdev.shop.mustache.MustacheManager;
import me.pou.pdev.sticker.StickerShop;
import me.pou.pdev.ui.dialog.ItemState;
import me.pou.pdev.ui.dialog.NodeSet;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.wigs.WigManager;
import me.pou.pdev.room.RoomRing;
import me.pou.pdev.room.shelf.ShelfInventory;
import me.pou.pdev.shop.furniture.FurnitureList;
import me.pou.pdev.shop.wallpapers.Wallpaper;
import me.pou.pdev.shop.wallpapers.WallpaperList;
import me.pou.pdev.shop.showers.ShowerItem;
import me.pou.pdev.shop.soaps.SoapItem;
import me.pou.pdev.shop.bedroom.lamp.Lamp;
import me.pou.pdev.shop.bedroom.pillow.PillowItem;
import me.pou.pdev.items.scenes.SceneItem;
import me.pou.pdev.items.phones.PhoneSkin;
import me.pou.pdev.items.garden.clouds.CloudItem;
import me.pou.pdev.items.playground.goals.GoalItem;
import me.pou.pdev.items.playground.floaters.FloaterItem;
import me.pou.pdev.items.vase.fill.FillStyle;
import me.pou.pdev.items.rim.StrokeStyle;
import me.pou.pdev.items.vase.center.Material;
import me.pou.pdev.items.vase.side.ShadowStyle;
import me.pou.pdev.items.flowers.buds.RecipeList;
import me.pou.pdev.shop.car.Car;

import org.json.JSONObject;

/**
 * The pet's state: needs, level, coins, location and every part that is saved with it.
 */
public class GameState implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    /** Highest level; item levels above it show "special". */
    public static final Counter maxLevel = new Counter(120);

    public CoinStore coinStore;
    public HatStore hats;
    public LipstickManager lipsticks;
    public MustacheManager mustaches;
    public NeckwearCatalog neckwears;
    public StickerShop stickers;
    public PoolManager poolManager;
    public PotionManager potions;
    public AchievementList achievements;
    public ProgressStats stats;
    public BallStorage balls;
    public BeardManager beards;
    public EyeColorManager eyeColors;
    public FoodRoomManager foodMenu;
    public OutfitsState outfits;
    public WigManager wigs;
    public BodyColors bodyColors;
    public LookSet<Eyelashes> eyelashes;
    public LookSet<Eyeliner> eyeliners;
    public LookSet<EyeShadow> eyeShadows;
    public LookSet<EyeGlasses> eyeGlasses;
    public LookSet<Shoes> shoes;
    public LookSet<ItemState> browManager, noseManager, earManager, faceManager, propManager;
    public GameList games;
    /** The look lists of rooms and outside, saved each under its key. */
    public ArrayList furniture = new ArrayList();
    /**
     * The fridge is not saved under a key of its own; load and reset refill it from foodMenu.
     */
    public RoomRing fridge;
    /**
     * The shelf lists what the potion manager has available and is rebuilt on load and reset; its
     * entries are never serialized.
     */
    public ShelfInventory shelf;
    public WallpaperList wallpapers;
    public FurnitureList<ShowerItem> showers;
    public FurnitureList<SoapItem> soaps;
    public FurnitureList<Lamp> lamps;
    public FurnitureList<PillowItem> pillows;
    public FurnitureList<SceneItem> sceneSlot;
    public FurnitureList<PhoneSkin> phoneSlot;
    public FurnitureList<CloudItem> cloudSlot;
    public FurnitureList<GoalItem> goalSlot;
    public FurnitureList<FloaterItem> floaterSlot;
    public FurnitureList<FillStyle> vase;
    public FurnitureList<StrokeStyle> rim;
    public FurnitureList<Material> center;
    public FurnitureList<ShadowStyle> side;
    public RecipeList recipes;
    public Car car;

    public AccountBase account;
    /**
     * This is left out of Java serialization, and copy() gives each clone a fresh binding so a
     * preview never redraws the bound view.
     */
    public transient ViewBinding viewBinding = new ViewBinding();
    /**
     * changed marks the state as needing a save; most mutators set it, but useEnergy, nudge and
     * updateTime leave it as it is.
     */
    public boolean uploadMyState, uploadMyThumb, changed;

    /**
     * clamp keeps the needs within 0 to 100 in every mutator, while fat only has a floor of 0.
     */
    public double fullness, health, fun, energy, dirt, fat;
    /**
     * Size grows from 0.5 for a baby toward 1 for an adult; getAgeStage splits that range into
     * three stages.
     */
    public float size;
    public boolean sleeping, lampOn, isOutside;
    /**
     * These flags are derived by updateFlags and are not written to JSON, so they are recomputed
     * at the end of load.
     */
    public boolean sick, hungry, dirty, sleepy, smiling, bored, tooTired, sleepyOn, sleepyOff,
            bodyTouchEnabled, canWaterFlowers, canWaterPou;
    /**
     * This counts the dust balls on the floor; updateTime adds one per two hours since
     * particleTime, up to 10.
     */
    public int particleCount;
    /**
     * These are the points still missing for the next level. addPoints counts it down, and the
     * level loop refills it whenever it drops to zero or below.
     */
    public int expToNextLevel;
    /**
     * Only the first element is saved and restored, under key rF.
     */
    public ArrayList recentFoods = new ArrayList();
    public transient Panel dialog;
    /** Settings written on copies for previews and games; nothing reads them. */
    public transient boolean showBackground, showLabels, showGrid, showShadow, showHud, useCache, showScore,
            showCoins, showReadyLabel, showCamera, allowTouch, hasHat, hasGlasses, eyesOpen, inGame, previewOnly;
    public transient int angle, radius, timeLimit;

    private Counter level = new Counter(1);
    private int room = 1;
    private int outsideArea = 1, outsideEntry;
    /**
     * These are Unix times in seconds: the last need update, birth, and the last dust step.
     */
    private double time, birthTime, particleTime;
    /** The day the flowers were last watered; they are thirsty again on another day. */
    private int wateredDay;
    /**
     * This holds the food canEat last approved; feed accepts only that same object.
     */
    private transient FoodRoom offeredFood;

    public GameState(boolean other) {
        coinStore = new CoinStore(this);
        hats = new HatStore(this);
        lipsticks = new LipstickManager(this);
        mustaches = new MustacheManager(this);
        neckwears = new NeckwearCatalog(this);
        stickers = new StickerShop(this);
        poolManager = new PoolManager(this);
        potions = new PotionManager(this);
        achievements = new AchievementList(this);
        stats = new ProgressStats(this);
        balls = new BallStorage();
        beards = new BeardManager();
        eyeColors = new EyeColorManager(null);
        foodMenu = new FoodRoomManager();
        outfits = new OutfitsState();
        wigs = new WigManager();
        bodyColors = new BodyColors();
        eyelashes = new LookSet<>(LookSet.EYELASHES, EyeLook.list("eyelashes", 4), 0);
        eyeliners = new LookSet<>(LookSet.EYELINERS, EyeLook.list("eyeliners", 20), 0);
        eyeShadows = new LookSet<>(LookSet.EYE_SHADOWS, EyeLook.list("eyeshadows", 20), 0);
        eyeGlasses = new LookSet<>(LookSet.EYE_GLASSES, EyeLook.list("glasses", 6), 0);
        shoes = new LookSet<>(LookSet.SHOES, ShoeGraphic.list(6), 0);
        browManager = new LookSet<>(LookSet.FEATURES, new LookList("brows", new ArrayList()), 0);
        noseManager = new LookSet<>(LookSet.FEATURES, new LookList("noses", new ArrayList()), 0);
        earManager = new LookSet<>(LookSet.FEATURES, new LookList("ears", new ArrayList()), 0);
        faceManager = new LookSet<>(LookSet.FEATURES, new LookList("faces", new ArrayList()), 0);
        propManager = new LookSet<>(LookSet.FEATURES, new LookList("props", new ArrayList()), 0);
        games = new GameList();
        // Sets of the other areas are built below.
        fridge = new RoomRing();
        // The shelf must be built after potions, because it lists potions.getAvailable().
        shelf = new ShelfInventory(potions);
        wallpapers = Wallpaper.catalog(this);
        showers = ShowerItem.catalog(this);
        soaps = SoapItem.catalog(this);
        lamps = Lamp.catalog(this);
        pillows = PillowItem.catalog(this);
        sceneSlot = SceneItem.catalog(this);
        phoneSlot = PhoneSkin.catalog(this);
        cloudSlot = CloudItem.catalog(this);
        goalSlot = GoalItem.catalog(this);
        floaterSlot = FloaterItem.catalog(this);
        vase = FillStyle.catalog(this);
        rim = StrokeStyle.catalog(this);
        center = Material.catalog(this);
        side = ShadowStyle.catalog(this);
        recipes = RecipeList.catalog(this);
        car = new Car(this);
    }

    /**
     * Returns false when data is not a JSON object; the caller then resets.
     */
    public boolean load(String data, int version, int revision) {
        JSONObject o;
        try {
            // Any exception while parsing returns false before a single field has been touched.
            o = new JSONObject(data);
        } catch (Exception e) {
            return false;
        }
        // Missing keys fall back to a fresh pet's values: time becomes now, and the birth and dust
        // timers take the loaded time.
        time = o.optDouble("t", System.currentTimeMillis() / 1000.0);
        birthTime = o.optDouble("bT", time);
        particleTime = o.optDouble("pT", time);
        fullness = o.optDouble("f", 100);
        health = o.optDouble("h", 100);
        fun = o.optDouble("u", 100);
        energy = o.optDouble("e", 100);
        dirt = o.optDouble("d", 0);
        fat = o.optDouble("a", 0);
        size = (float) o.optDouble("s", 0.5);
        // A saved level below 1 is raised to 1.
        level.resetTo(Math.max(1, o.optInt("l", 1)));
        // Without a saved x, a full level's worth is still needed; level 3 gives 300.
        expToNextLevel = o.optInt("x", getLevelExp());
        room = o.optInt("r", 1);
        lampOn = o.optBoolean("lO", true);
        sleeping = o.optBoolean("sl");
        particleCount = o.optInt("p");
        wateredDay = o.optInt("wD");
        recentFoods.clear();
        // has is checked first so a missing rF leaves the list empty instead of adding a default
        // 0.
        if (o.has("rF")) recentFoods.add(o.optInt("rF"));

        // Each part parses its own nested string, and a missing key gives it the empty string.
        games.applyState(o.optString("games"), version, revision);
        coinStore.load(o.optString("coins"), version, revision);
        hats.load(o.optString("hats"), version, revision);
        lipsticks.load(o.optString("lipsticks"), version, revision);
        mustaches.load(o.optString("mustaches"), version, revision);
        neckwears.load(o.optString("neckwear"), version, revision);
        stickers.load(o.optString("stickers"), version, revision);
        poolManager.load(o.optString("pools"), version, revision);
        potions.load(o.optString("potions"), version, revision);
        balls.applyState(o.optString("balls"), version, revision);
        beards.applyState(o.optString("beards"), version, revision);
        eyeColors.applyState(o.optString("eyeColors"), version, revision);
        foodMenu.applyState(o.optString("food"), version, revision);
        outfits.applyState(o.optString("outfits"), version, revision);
        wigs.applyState(o.optString("wigs"), version, revision);
        bodyColors.applyState(o.optString("bodyColors"), version, revision);
        eyelashes.applyState(o.optString("eyelashes"), version, revision);
        eyeliners.applyState(o.optString("eyeliners"), version, revision);
        eyeShadows.applyState(o.optString("eyeShadows"), version, revision);
        eyeGlasses.applyState(o.optString("eyeGlasses"), version, revision);
        shoes.applyState(o.optString("shoes"), version, revision);
        stats.fromJson(o.optString("stats"), version);
        achievements.restoreUnlocked(o.optString("achievements"), version);
        // Each furniture list is read under its own key, matching the loop in serialize.
        for (Object l : furniture) ((FurnitureList) l).load(o.optString(((FurnitureList) l).key), version, revision);
        // The fridge and shelf are rebuilt only after food and potions have loaded, because both
        // are built from them; id 0 is passed as the selection.
        fridge.fill(foodMenu, 0);
        shelf.set(0);
        // This runs last so the mood flags reflect the loaded needs.
        updateFlags();
        return true;
    }

    /**
     * Returns "" when the state cannot be written, which skips the save.
     */
    public String serialize(boolean forUpload) {
        try {
            // A JSON error anywhere aborts the whole write and falls to the empty-string return,
            // so a partly built object is never returned.
            JSONObject o = new JSONObject();
            o.put("t", time);
            o.put("bT", birthTime);
            o.put("pT", particleTime);
            o.put("f", fullness);
            o.put("h", health);
            o.put("u", fun);
            o.put("e", energy);
            o.put("d", dirt);
            o.put("a", fat);
            o.put("s", (double) size);
            o.put("l", getLevel());
            o.put("x", expToNextLevel);
            o.put("r", room);
            o.put("lO", lampOn);
            o.put("sl", sleeping);
            o.put("p", particleCount);
            o.put("wD", wateredDay);
            // Only the first recent food is written, matching the single rF value load reads.
            if (!recentFoods.isEmpty()) o.put("rF", recentFoods.get(0));

            o.put("games", json(games));
            // These parts are written through getTitle and read back through their load methods
            // under the same keys.
            o.put("coins", coinStore.getTitle());
            o.put("hats", hats.getTitle());
            o.put("lipsticks", lipsticks.getTitle());
            o.put("mustaches", mustaches.getTitle());
            o.put("neckwear", neckwears.getTitle());
            o.put("stickers", stickers.getTitle());
            o.put("pools", poolManager.getTitle());
            o.put("potions", potions.getTitle());
            o.put("balls", json(balls));
            o.put("beards", json(beards));
            o.put("eyeColors", json(eyeColors));
            o.put("food", json(foodMenu));
            o.put("outfits", json(outfits));
            o.put("wigs", json(wigs));
            o.put("bodyColors", json(bodyColors));
            o.put("eyelashes", json(eyelashes));
            o.put("eyeliners", json(eyeliners));
            o.put("eyeShadows", json(eyeShadows));
            o.put("eyeGlasses", json(eyeGlasses));
            o.put("shoes", json(shoes));
            o.put("stats", stats.toJson());
            o.put("achievements", achievements.getUnlockedIds().toString());
            for (Object l : furniture) o.put(((FurnitureList) l).key, ((FurnitureList) l).getTitle());
            return o.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static String json(NodeSet set) {
        JSONObject o = set.toJson();
        // A part whose toJson gives null is saved as an empty string.
        return o == null ? "" : o.toString();
    }

    /**
     * A new pet: needs full, baby size, level 1, 200 coins, kitchen, lamp on.
     */
    public void reset() {
        // All three timers start now, so the first updateTime sees no hours passed and adds no
        // dust.
        time = birthTime = particleTime = System.currentTimeMillis() / 1000.0;
        fullness = health = fun = energy = 100;
        dirt = fat = 0;
        size = 0.5f;
        level.resetTo(1);
        expToNextLevel = getLevelExp();
        room = 1;
        lampOn = true;
        sleeping = false;
        // A wateredDay of 0 never equals getDay, which starts at 1, so a new pet's flowers start
        // thirsty.
        particleCount = wateredDay = 0;
        recentFoods.clear();
        coinStore.resetCoins();
        poolManager.resetPool();
        potions.selectFirst();
        balls.refresh();
        eyeColors.refresh();
        foodMenu.refresh();
        outfits.refresh();
        wigs.refresh();
        bodyColors.refresh();
        eyelashes.refresh();
        eyeliners.refresh();
        eyeShadows.refresh();
        eyeGlasses.refresh();
        shoes.refresh();
        beards.refresh();
        games.refresh();
        hats.reset();
        neckwears.reset();
        lipsticks.onReset();
        mustaches.onReset();
        for (Object l : furniture) ((FurnitureList) l).reset();
        fridge.fill(foodMenu, 0);
        shelf.set(0);
        updateFlags();
        changed = true;
    }

    /**
     * Needs decay with the hours passed since the last update; energy recovers while sleeping.
     */
    public void updateTime(double now) {
        // 7200 seconds since the last update gives 2 hours.
        double hours = (now - time) / 3600.0;
        // A clock that went backwards applies no decay and leaves time where it was.
        if (hours > 0) {
            // hours before the pet starved or got filthy; health drops only after them
            double well = Math.min(fullness / 4, (100 - dirt) / 3);
            fullness = clamp(fullness - 4 * hours);
            fun = clamp(fun - 5 * hours);
            dirt = clamp(dirt + 3 * hours);
            fat = Math.max(0, fat - hours);
            double rested = energy;
            // Sleeping restores 15 energy points an hour; awake, it drains 3.
            energy = clamp(energy + (sleeping ? 15 : -3) * hours);
            // Only the step up to 100 while asleep counts, so staying full across several updates
            // does not count again.
            if (sleeping && rested < 100 && energy == 100) {
                stats.energy.increment();
                achievements.unlockCategory(400, viewBinding.view);
            }
            if (fullness == 0 || dirt == 100) {
                // For example, fullness 20, dirt 40 and 8 hours give well = min(5, 20) = 5,
                // fullness falls to 0, and health loses 5 * (8 - 5) = 15. hours - well is not
                // negative here, because the need that hit its limit took at least well hours to
                // get there.
                health = clamp(health - 5 * (hours - well));
            }
            if (size < 1) {
                // At this rate growing from 0 to 1 takes 480 hours, so a baby at 0.5 needs 240
                // hours to reach adult size.
                size = (float) Math.min(1, size + hours / 480);
            }
            time = now;
        }
        // Dust comes in whole 7200-second steps, and particleTime moves only by whole steps so the
        // remainder carries over. Five hours gives 2 balls and leaves 1 hour pending.
        int newParticles = (int) ((now - particleTime) / 7200);
        if (newParticles > 0) {
            // Steps past the cap still advance particleTime, so dust does not pile up while the
            // floor is full.
            particleCount = Math.min(10, particleCount + newParticles);
            particleTime += newParticles * 7200.0;
        }
        updateFlags();
    }

    public void tick() {
        updateTime(System.currentTimeMillis() / 1000.0);
    }

    /** Called every frame by the shown view, which becomes the bound one; the face follows the mood. */
    public void sync(AppView view, AvatarView avatar) {
        // The flags are captured before tick so the face refreshes only when the mood actually
        // changes, and never while the pet sleeps.
        boolean wasSmiling = smiling, wasSleepy = sleepy;
        viewBinding.view = view;
        tick();
        if (avatar != null && !sleeping && (wasSmiling != smiling || wasSleepy != sleepy)) avatar.refreshFace();
    }

    private void updateFlags() {
        // A lit lamp always wakes the pet, so sleeping is cleared before the other flags are
        // derived from it.
        if (lampOn) sleeping = false;
        sick = health < 50;
        hungry = fullness < 30;
        sleepy = energy < 30;
        dirty = dirt >= 50;
        bored = fun < 30;
        smiling = !sick && !hungry && !dirty && !bored;
        tooTired = energy < 10;
        sleepyOn = sleepy;
        sleepyOff = energy < 100;
        bodyTouchEnabled = !sleeping;
        canWaterPou = dirt >= 1;
        // The flowers are thirsty on any day other than the one recorded when they were last
        // watered.
        canWaterFlowers = wateredDay != getDay();
    }

    private static double clamp(double value) {
        return Math.max(0, Math.min(100, value));
    }

    /**
     * A shallow copy for previews and games; it has its own (unbound) view binding.
     */
    public GameState copy() {
        try {
            // clone copies the fields only, so the copy shares every part object with this state;
            // only the view binding is replaced.
            GameState copy = (GameState) clone();
            copy.viewBinding = new ViewBinding();
            return copy;
        } catch (CloneNotSupportedException e) {
            return this;
        }
    }

    public int getRoom() {
        return room;
    }

    public void setRoom(int room) {
        this.room = room;
    }

    public int getOutsideArea() {
        return outsideArea;
    }

    public int getOutsideEntry() {
        return outsideEntry;
    }

    public void onLocationChanged() {
        lampOn = true;
        updateFlags();
        changed = true;
    }

    /** Days since the pet was born, starting at 1. */
    public int getDay() {
        // This counts from the last updated time, not the current clock; 90000 seconds after birth
        // gives day 2.
        return (int) ((time - birthTime) / 86400) + 1;
    }

    /** 1 baby, 2 child, 3 adult. */
    public int getAgeStage() {
        // A size of 0.6 is a baby, 0.8 a child, and 1 an adult.
        return size < 0.75f ? 1 : size < 1 ? 2 : 3;
    }

    public void setSize(float newSize, AvatarView avatar) {
        // The size is clamped to the baby-to-adult range of 0.5 to 1 before the avatar's speed
        // follows it.
        size = Math.max(0.5f, Math.min(1, newSize));
        changed = true;
        if (avatar != null) avatar.setSpeed(size);
    }

    public void addFullness(int amount, AvatarView avatar, AppView view) {
        addFullness(amount, view);
    }

    public void addFullness(int amount, AppView view) {
        // What is eaten past full goes to fat.
        fat += Math.max(0, fullness + amount - 100);
        // Fullness 90 plus 25 adds 15 to fat and fills the pet to 100.
        fullness = clamp(fullness + amount);
        onNeedsChanged(view);
    }

    public void addHealth(int amount, AvatarView avatar, AppView view) {
        double before = health;
        health = clamp(health + amount);
        // Only reaching 100 from below counts, so healing an already healthy pet does not add to
        // the stat.
        if (before < 100 && health == 100) {
            stats.feeding.increment();
            achievements.unlockCategory(300, view);
        }
        onNeedsChanged(view);
    }

    public void addFun(int amount, AvatarView avatar, AppView view) {
        fun = clamp(fun + amount);
        onNeedsChanged(view);
    }

    public void addEnergy(int amount, AvatarView avatar, AppView view) {
        double before = energy;
        energy = clamp(energy + amount);
        if (before < 100 && energy == 100) {
            stats.exercise.increment();
            achievements.unlockCategory(400, view);
        }
        onNeedsChanged(view);
    }

    private void onNeedsChanged(AppView view) {
        updateFlags();
        changed = true;
        if (view != null) view.updateBarColors();
    }

    /** Playing wears the pet out a little. */
    public void useEnergy() {
        energy = clamp(energy - 0.01);
        updateFlags();
    }

    /** Chasing the ball is fun. */
    public void nudge() {
        fun = clamp(fun + 0.05);
        updateFlags();
    }

    public void popParticle() {
        if (particleCount > 0) particleCount--;
        changed = true;
    }

    public boolean canEat(FoodRoom food) {
        // Food is refused when the pet is asleep or full, when it is null, or when it has no units
        // left.
        if (sleeping || fullness >= 100 || food == null || food.getCount() <= 0) return false;
        // The approved food is remembered so that feed can check it is handed the same object.
        offeredFood = food;
        return true;
    }

    public boolean feed(FoodRoom food, AvatarView avatar) {
        // feed calls canEat again, which re-checks the conditions and sets offeredFood once more
        // just before it is cleared.
        if (food != offeredFood || !canEat(food)) return false;
        offeredFood = null;
        // Units from quantity are used before extra ones.
        if (food.quantity.getOffset() > 0) food.quantity.decrement();
        else food.extra.decrement();
        return true;
    }

    public void cancelFood() {
        offeredFood = null;
    }

    /** A finished scrub in the bathroom. */
    public void wash(AppView view) {
        dirt = 0;
        stats.cleaning.increment();
        achievements.unlockCategory(200, view);
        onNeedsChanged(view);
    }

    public boolean canSleep() {
        // Sleep needs the lamp off and energy below full.
        return !lampOn && energy < 100;
    }

    public void sleep() {
        sleeping = true;
        updateFlags();
        changed = true;
    }

    public void onFlowersWatered(OutsideView view, boolean friend) {
        (friend ? stats.wellnessBonus : stats.wellness).increment();
        wateredDay = getDay();
        updateFlags();
        achievements.unlockCategory(800, view);
        changed = true;
    }

    public int getLevel() {
        return level.getOffset();
    }

    /** Points the current level needs. */
    public int getLevelExp() {
        // Level 5 needs 500 points.
        return 100 * getLevel();
    }

    /** Records coins already credited to the balance (a round's, a reward's): the save and the label follow. */
    public void addCoins(int coins, AppView view) {
        changed = true;
        if (view != null) view.updateCoinLabel();
    }

    /**
     * Each level reached gives 10 coins per level and opens the level-up view.
     */
    public void addPoints(int points, AppView view) {
        // At the top level, points are ignored and nothing is marked changed.
        if (getLevel() >= maxLevel.getOffset()) return;
        expToNextLevel -= points;
        int coins = 0;
        // The loop lets one large award raise several levels. At level 1 with 100 to go, 350
        // points leave -250; reaching level 2 adds 20 coins and 200 (giving -50), reaching level 3
        // adds 30 coins and 300 (giving 250), for 50 coins in all.
        while (expToNextLevel <= 0 && getLevel() < maxLevel.getOffset()) {
            level.increment();
            coins += 10 * getLevel();
            expToNextLevel += getLevelExp();
        }
        changed = true;
        if (coins > 0) {
            // The coins are credited to the gold balance first, then addCoins marks the save and
            // updates the label.
            coinStore.goldCoins.add(coins);
            addCoins(coins, view);
            if (view != null) {
                // The new level and the coins are shown, with the view's current scene passed to
                // the level-up view.
                view.setScene(new LevelUpView(view.app, this, view, view.scene, getLevel(), coins));
            }
        }
    }

    public void save() {
        updateFlags();
        changed = true;
    }

    /** The view that shows the needs and coins of this state. */
    public static class ViewBinding {
        /**
         * Set by bind, or by sync on every frame; while it is null, refresh does nothing.
         */
        AppView view;

        public void bind(AppView view) {
            this.view = view;
            refresh();
        }

        void refresh() {
            if (view != null) {
                view.updateBarColors();
                view.updateCoinLabel();
            }
        }
    }
}
