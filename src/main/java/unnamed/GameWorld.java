/*
 * Runs one level: it loads the level data and hex grid, fires candy pieces from the cannon, steps
 * them every frame and decides between win, loss and play-on. createState builds the grid and
 * StatusManager. fireBird spawns a dynamic piece aimed by angle, then calls nextBird, which shifts
 * the queued goal ids shown by two ActorSprite icons. update advances the pieces and the grid and
 * resolves activeBird after a hit. Once the grid's candy count is zero, update checks for a
 * cleared board, no shots left, or a finished flood. The grid's primaryGoal and secondaryGoal are
 * the state shared by firing, swapping and the icons.
 */
package unnamed;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.List;

public class GameWorld extends GameWorld2<LevelData, StatusManager> {

    private static final String WORLD_NAME = "CandyWorld";
    /**
     * Set to "r" when a flood starts and to "c" on play-on; reportLoss names its event from it.
     */
    private String stateCode;
    /**
     * Seconds counted since shots ran out; play-on starts once this passes 1.
     */
    private float overTimer;
    public HexGrid grid;
    public List<Bird> birds;
    public Bird activeBird;
    /**
     * Shots left: it starts at the level's move count and drops by one per fire.
     */
    public int birdsRemaining;
    public boolean pendingReset;
    public boolean levelFinished;
    public int bonusScore;
    public PlayOrBuyChoice playMode;
    public float timer;
    CandyAssets assets = CandyAssets.getInstance();
    private SoundManager sound = SoundManager.getInstance();
    public BirdLabel hintLabel = new BirdLabel(this);
    public boolean outOfBirds = false;
    public Projectile cannon;
    public TrailRenderer aimer;
    public ActorSprite nextIcon;
    public ActorSprite currentIcon;
    public float slowMotionTime;
    public boolean boardHidden;

    public GameWorld(int levelNumber, int worldNumber, PlatformIntegration platform, ProgressRepository progress, ActionListener2 context) {
        super(levelNumber, worldNumber, platform, progress, context);
        GameConfig.currentWorld = worldNumber;
        cannon = assets.hud;
        this.cannon.reset();
        this.cannon.setPosition(GameSettings.baseHeight / 2 - this.cannon.getRegion().getRegionWidth() * GameSettings.scale / 2, 90);
        this.aimer = new TrailRenderer(this, cannon);

        // grid is read here, so it must already exist when this constructor body runs.
        nextIcon = new ActorSprite(assets.regionCache.getRegion(GameConfig.currentWorld, grid.primaryGoal));
        currentIcon = new ActorSprite(assets.regionCache.getRegion(GameConfig.currentWorld, grid.secondaryGoal));

        assets.moveBannerSprite.setPosition(10, 83);

        nextIcon.setPosition(assets.moveBannerSprite.getDrawX(true) + 34, assets.moveBannerSprite.getDrawY(true) + 24);
        currentIcon.setPosition(assets.moveBannerSprite.getDrawX(true) + 34, assets.moveBannerSprite.getDrawY(true) + 24);

        // currentIcon starts with moving set, so it is drawn; nextIcon only draws during its
        // slide.
        this.currentIcon.moving = true;
    }

    @Override
    protected ContactListener createContactListener() {
        return new CandyContactListener();
    }

    @Override
    protected void createState(int levelNumber, int worldNumber) {
        bonusScore = 0;
        this.levelData = LevelRegistry.getInstance().loadLevel(levelNumber, worldNumber, world);

        this.grid = levelData.candyGrid;
        this.grid.setMode(levelData.type, levelData.levelNumber);

        // Spinner and Galaxian boards skip the default (40, -44) offset, and Galaxian uses (-90,
        // 0) instead.
        if (!LevelType.SPINNER.equals(levelData.type) && !LevelType.GALAXIAN.equals(levelData.type)) {
            this.grid.setBoardOffset(40f, -44f);
        }
        if (LevelType.GALAXIAN.equals(levelData.type)) {
            this.grid.setBoardOffset(-90f, 0f);
        }
        if (LevelType.BOSS.equals(levelData.type)) {
            this.grid.finishTurn();
        }

        this.grid.attachListener(this);
        this.grid.collectSpecialTargets();

        this.birds = new ArrayList<Bird>();
        this.birdsRemaining = this.levelData.moveCount;
        this.state = new StatusManager(this.levelData, levelConfig, resourceManager);
        context.onDispose();
        grid.setBoardListener(state);
        timer = 0;
    }

    public LevelType createWalls() {

        return this.levelData.type;
    }

    public void fireBird(double angle) {
        // Fires only when no piece is in flight, the grid still has active items, shots remain, no
        // flood is running or done, and the cannon is ready.
        if (this.birds.size() == 0 && this.grid.countActive() > 0 && this.birdsRemaining > 0 && !outOfBirds && !this.grid.floodDone && !this.grid.floodActive && cannon.isActive()) {
            // Initial speed is 60 along the angle, e.g. angle pi/2 gives (0, 60).
            float dx = (float) Math.cos(angle) * 60.0f;
            float dy = (float) Math.sin(angle) * 60.0f;
            Bird fly = createBird();

            fly.setPosition(cannon.getTip().x - GameConfig.halfSpeedOffset, this.cannon.getTip().y - GameConfig.halfScaledSpeed);
            cannon.startAnimation();

            // The piece takes the current goal id, which is then set to -1 until nextBird refills
            // it.
            fly.setSpriteId(this.grid.secondaryGoal);

            // The body must exist before the listener and the type change, because both act on
            // physicsBody.
            fly.attachWorld(world);
            fly.setBodyListener(new CollisionHandler(this, fly));
            fly.setState(BirdState.FLYING);
            fly.makeDynamic();
            this.birds.add(fly);
            fly.setLinearVelocity(dx, dy);
            fly.velocity.x = UnitConverter.toWorld(cannon.getRight());
            fly.velocity.y = UnitConverter.toWorld(cannon.getTop());

            fly.ammo = this.birdsRemaining;
            this.grid.secondaryGoal = -1;
            this.grid.reset();
            // A special shot resets explodedCount and plays the power-up sound plus the missile or
            // bomb sound; any other shot plays the cannon sound.
            if (fly.isSpecial()) {
                this.grid.explodedCount = 0;
                sound.playSound(assets.shootPowerUpSound);
                if (25 == fly.getSpriteId())
                    assets.missileHitSound.play();
                else
                    assets.creamyBombHitSound.play();
            } else
            sound.playSound(assets.cannonShotSound);
            // Decremented before nextBird, which uses the new count to pick the next goal index.
            this.birdsRemaining--;

            nextBird();
        }
    }

    public void nextBird() {
        // The queued id becomes the current one, and an announcement is shown if it is a bomb or
        // missile.
        this.grid.secondaryGoal = this.grid.primaryGoal;
        if (this.grid.secondaryGoal == 24 || this.grid.secondaryGoal == 25) {
            this.hintLabel.show(this.grid.secondaryGoal);
            sound.playSound(this.assets.powerUpSignSound);
        }

        // Index is shots fired so far plus 2, e.g. 10 moves with 7 left gives 5. With fewer than
        // two shots left, nothing more is queued and primaryGoal becomes -1.
        int goalIndex = levelData.moveCount - birdsRemaining + 2;
        if (birdsRemaining >= 2) {
            this.grid.primaryGoal = this.grid.getGoal(goalIndex);
        } else {
            this.grid.primaryGoal = -1;
        }
        refreshIcons();
    }

    public void swapBirds() {
        // Does nothing when no id is queued.
        if (this.grid.primaryGoal != -1) {
            int mutate = this.grid.secondaryGoal;
            this.grid.secondaryGoal = this.grid.primaryGoal;
            this.grid.primaryGoal = mutate;
            refreshIcons();
        }
    }

    /**
     * currentIcon shows the queued id and nextIcon shows the current one. nextIcon slides to x 200
     * in 0.2 s and snaps back, while currentIcon scales in and keeps pulsing for bomb or missile
     * ids.
     */
    public void refreshIcons() {
        currentIcon.setRegion(assets.regionCache.getRegion(GameConfig.currentWorld, this.grid.primaryGoal));

        nextIcon.setRegion(assets.regionCache.getRegion(GameConfig.currentWorld, this.grid.secondaryGoal));
        nextIcon.moveTo(200, 0.2f);

        currentIcon.pulse(this.grid.primaryGoal == 24 || this.grid.primaryGoal == 25);
    }

    @Override
    public void update(float t, DirectionInput direction) {
        super.update(t, direction);

        if (this.outOfBirds) {
            // Play-on starts once one second has passed after shots ran out.
            if (overTimer > 1.0f) {
                startPlayOn();
            } else {
                overTimer += t;
            }
        }
        // The grid settles on the frame after a hit sets this flag.
        if (this.pendingReset) {
            this.grid.settleCandies();
            this.pendingReset = false;
        }

        for (int i = 0; i < birds.size(); i++) {
            Bird b = birds.get(i);
            b.advanceTime(t);
            // Pieces marked DELETED are removed from the list and their bodies destroyed.
            if (BirdState.DELETED.equals(b.getState())) {

                this.birds.remove(i);
                b.destroy();
            }
        }

        if (this.grid.exitReached) {
            // The flag is cleared first so three debris balls spawn only once per exit.
            this.grid.exitReached = false;

            spawnDebris(this.grid.exitPoint);
        }
        this.hintLabel.act(t);
        this.cannon.advance(t);

        // A piece that has hit is resolved once here and then cleared.
        if (this.activeBird != null) {
            if (BirdState.ABOUT_TO_EXPLODE.equals(this.activeBird.getState())) {
                this.activeBird.destroy();
            } else {
                // Missiles (id 25) keep moving; any other piece is frozen and joins the grid.
                if (25 != this.activeBird.getSpriteId()) {
                    this.activeBird.hold();
                    this.activeBird.setState(BirdState.IN_GRID);
                }
                // Normal pieces are matched against the grid. A bomb (id 24) is destroyed, blows
                // up its neighbours and scores their count at its position.
                if (!this.activeBird.isSpecial()) {
                    this.grid.resolveMatches(this.activeBird);
                    sound.playSound(assets.candySticksSound);

                } else {

                    if (24 == this.activeBird.getSpriteId()) {
                        this.grid.explodedCount = 0;
                        this.activeBird.destroy();
                        this.grid.explodeNeighbours(activeBird, true);
                        this.state.addScore(grid.explodedCount, 0, 0, 0, this.activeBird.getBottomLeft().x, this.activeBird.getBottomLeft().y);

                        pendingReset = true;
                    }
                }
            }

            // Missiles stay in the birds list so they keep being advanced.
            if (!this.activeBird.isMissile()) {
                this.birds.remove(activeBird);
            }
            this.activeBird = null;
            this.pendingReset = true;

        }

        this.grid.update(t);

        if (this.grid.countCandies() == 0) {
            if (this.grid.countActive() == 0 && this.status != GameState2.GAME_OVER && !levelFinished) {
                // A starCount of 20 skips the win sound and later leads to its own end states.
                if (levelData.starCount != 20)
                    sound.playSound(assets.winSound);
                if ((levelData.type.equals(LevelType.BIRDS))) {
                    sound.playSound(this.assets.happyBirdSound);
                    this.grid.activate();
                }
                sound.stopMusic(assets.backgroundMusic);
                levelFinished = true;
                // timeScale is set to 0 here, and the block below only runs while it is above 0.5.
                this.timeScale = 0f;

            }

            if (!this.grid.floodActive && this.timeScale > 0.5) {
                if (this.grid.countActive() == 0) {
                    // With starCount 20, levels above 10 go to ENDING and the others go to
                    // KINGDOM_FINISHED.
                    if (levelData.starCount == 20) {
                        if (levelData.levelNumber > 10)
                            status = GameState2.ENDING;
                        else {
                            status = GameState2.KINGDOM_FINISHED;
                            context.onHide();
                        }
                    } else {
                        status = GameState2.ENDING;
                        context.onShow();
                    }
                    sound.stopMusic(assets.backgroundMusic);
                    timeScale = 0f;
                    this.grid.activate();
                    // Finishing under 45 s adds a bonus of the whole seconds left, e.g. runTime
                    // 30.7 gives 45 - 30 = 15.
                    if (this.runTime < 45.0f) {

                        bonusScore = state.addBonusScore(45 - (int) this.runTime);
                    }
                    state.setMovesLeft(this.birdsRemaining);
                } else if (this.birds.isEmpty()) {
                    // With nothing in flight, running out of shots starts the play-on timer once.
                    if (this.birdsRemaining <= 0) {
                        if (!this.outOfBirds) {
                            this.outOfBirds = true;
                            overTimer = 0f;

                        }
                    } else {
                        // Otherwise a flood starts when the grid has no lowest piece, or when that
                        // piece is not exploding and sits below GameConfig.gravity.
                        if (this.grid.getLowest() == null || (!BirdState.ABOUT_TO_EXPLODE.equals(this.grid.getLowest().getState()) && this.grid.getLowest().getBottomLeft().y < GameConfig.gravity)) {
                            this.grid.startFlood();
                            this.stateCode = "r";
                            sound.stopMusic(assets.backgroundMusic);
                            sound.playSound(assets.looseSound);
                            levelFinished = true;
                        }
                    }
                }
            } else if (this.grid.floodDone) {

                // A finished flood is logged as a loss before the state becomes GAME_OVER.
                reportLoss();

                status = GameState2.GAME_OVER;
                sound.stopMusic(assets.backgroundMusic);
            }
        }

        currentIcon.act(t);
        nextIcon.act(t);
    }

    /**
     * Switches to the play-or-buy state with PLAY_ON chosen and marks the level finished.
     */
    private void startPlayOn() {
        this.status = GameState2.CUSTOM_STATE;
        playMode = PlayOrBuyChoice.PLAY_ON;
        context.onMessage("GET_ON");
        this.stateCode = "c";

        sound.stopMusic(assets.backgroundMusic);
        sound.playSound(assets.looseSound);

        this.levelFinished = true;
    }

    private void reportLoss() {
        // Play-on ("c") is logged as "Lose Candies", and any other code as "Lose Rope".
        String eventKey = "c".equals(stateCode) ? "Lose Candies" : "Lose Rope";
        String levelLabel = String.format("levelid: %d-%d", levelData.levelNumber, levelData.starCount);
        this.levelConfig.trackEvent("Play", eventKey, levelLabel);
        this.levelConfig.trackProgress(levelData.levelNumber, levelData.starCount, false, 0);
    }

    private void spawnDebris(Vector2 exitPoint) {
        for (int i = 1; i <= 3; i++) {

            BouncingBall boom = new BouncingBall(exitPoint.x, exitPoint.y);
            boom.setPosition(exitPoint.x, exitPoint.y);
            boom.setMass(10);
            boom.attachWorld(world);

            boom.setBodyListener(new CollisionHandler(this, boom));

            // Each ball's speed is scaled by the cos and sin of one random value, which spreads
            // the balls in different directions.
            double angle = Math.random() * 360;
            boom.velocityX = boom.velocityX * (float) Math.cos(angle);
            boom.velocityY = boom.velocityY * (float) Math.sin(angle);

            boom.setState(BirdState.FLYING);
            // Debris goes into the grid's active list, not into birds.
            this.grid.addToActive(boom);
        }
    }

    public World getWorld() {
        return world;
    }

    public TextLabel getHintLabel() {
        return hintLabel;
    }

    /**
     * Star count comes from UnlockManager, using the level, its starCount, moves left and elapsed
     * time.
     */
    public int computeStars(CandyGame gameState) {
        UnlockManager checkForAward = new UnlockManager(gameState);

        return checkForAward.checkConditions(levelData.levelNumber, levelData.starCount, state.getMovesLeft(), state.getElapsed());
    }

    private Bird createBird() {
        // Made at bottom centre with mass 1; fireBird moves it to the cannon tip right after.
        Bird candy = new Bird(GameSettings.baseWidth / 2.0f, 10);
        candy.setPosition(GameSettings.baseWidth / 2.0f - candy.getWidth() / 2.0f, 1);
        candy.setMass(1f);

        return candy;
    }
}
