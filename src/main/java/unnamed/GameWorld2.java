/*
 * Owns a Box2D world for one level, with ground and side walls, and advances it in fixed steps
 * from variable frame deltas. The constructor builds the world, installs the contact listener,
 * adds the bounds and creates the level state, in that order. update then steps physics and copies
 * a GAME_OVER level status into status. Subclasses supply the world data and state types and may
 * override the listener and state factories.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;

public abstract class GameWorld2 <L extends WorldData, S extends LevelState2> {

    /**
     * These are static, so the most recently constructed world overwrites the bounds for every
     * instance.
     */
    public static BoundBody rightWall;
    public static BoundBody leftWall;

    private static final String TAG = "GameWorld";

    private static final int VELOCITY_ITERATIONS = 8;
    private static final int POSITION_ITERATIONS = 3;

    private static final float MAX_FRAME_TIME = 0.064f;
    private static final float FIXED_TIME_STEP = 0.016f;
    private static final float SLOW_TIME_STEP = 0.032f;

    public float timeScale;
    private boolean slowMotion;

    public static BoundBody ground;

    protected PlatformIntegration levelConfig;
    protected ProgressRepository resourceManager;

    /**
     * Static and never reset here, so time left over from one world carries into the next world's
     * first update.
     */
    public static float accumulator = 0;
    public static float averageFrameTime = 0f;

    public L levelData;
    public GameState2 status;
    public S state;

    public Vector2 gravity = new Vector2(0, GameSettings.gravity);
    float stepTime = FIXED_TIME_STEP;
    public float runTime = 0f;

    protected World world;
    protected ActionListener2 context;

    /**
     * createContactListener and createState are called from here, so their overrides run before a
     * subclass's own field initializers.
     */
    public GameWorld2(final int levelNumber, final int starCount, final PlatformIntegration levelConfig, final ProgressRepository resourceManager,
                      final ActionListener2 context) {
        this.context = context;
        // Init world
        world = new World(gravity, true);
        world.setContactListener(createContactListener());

        this.levelConfig = levelConfig;
        this.resourceManager = resourceManager;

        createWalls();
        createState(levelNumber, starCount);
    }

    protected ContactListener createContactListener(){ return new ContactDispatcher(); }

    /**
     * The cast to S is unchecked, so a subclass whose S is a subtype of LevelState2 must override
     * this to create that subtype.
     */
    protected void createState(final int levelNumber, final int starCount) {
        state = (S) new LevelState2(levelData);
    }

    private void createWalls() {
        // This body is added to the world but is not kept in a field.
        new BoundBody(world, GameSettings.worldWidth, 1, 1);
        ground = new BoundBody(world, GameSettings.worldWidth, 1, 0);
        rightWall = new BoundBody(world, 1, GameSettings.worldHeight * 3, 2);
        leftWall = new BoundBody(world, 1, GameSettings.worldHeight, 3);
    }

    public void update(float delta, DirectionInput direction) {

        stepPhysics(delta);

        // Update status
        if(state.status.equals(GameStatus.COMPLETE) && GameSettings.debug){
            Gdx.app.log(TAG, "Level is complete with success");
        }

        // COMPLETE is only logged; GAME_OVER also sets status, which nothing here resets.
        if(state.status.equals(GameStatus.GAME_OVER)) {
            if (GameSettings.debug) {
                Gdx.app.log(TAG, "Level is game over");
            }
            this.status = GameState2.GAME_OVER;
        }
    }

    private void stepPhysics(float delta) {
        float frameTime = delta;
        accumulator += frameTime;
        // A moving average that gives the unclamped accumulator a weight of 0.1; starting from 0
        // with accumulator 0.1, it becomes 0.01.
        averageFrameTime = 0.9f * averageFrameTime + 0.1f * accumulator;

        // Update step time in case of falling performance
        if (stepTime == SLOW_TIME_STEP) {
            if (!slowMotion && averageFrameTime > MAX_FRAME_TIME) {
                if (GameSettings.debug) {
                    Gdx.app.log(TAG, "Average physics time too high (" + averageFrameTime + "). Physics going to slow motion to save CPU.");
                }
                slowMotion = true;

            }
        } else { // stepTime == FIXED_TIME_STEP
            // Switches to the 0.032 step once the average passes 0.8 × 0.064 = 0.0512. Nothing in
            // this class sets stepTime back, and at the slow step only the slowMotion flag is set
            // once the average passes 0.064.
            if ( averageFrameTime > MAX_FRAME_TIME * 0.8) {
                if (GameSettings.debug) {
                    Gdx.app.log(TAG, "Average physics time too high (" + averageFrameTime + "). Switching to low quality physics.");
                }
                stepTime = SLOW_TIME_STEP;
            }
        }

        // The clamp caps a frame at four 0.016 steps or two 0.032 steps; for example, accumulator
        // 0.05 runs three 0.016 steps and keeps about 0.002 for the next frame.
        accumulator = Math.min(accumulator, MAX_FRAME_TIME);
        while (accumulator >= stepTime) {
            accumulator -= stepTime;
            world.step(stepTime, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
        }
    }

    public void onStart() {

    }

    public long getElapsedTime() {
        return state.getElapsed();
    }

    public float getScrollY() {
        return state.config.scrollY;
    }

    public float getZoom() {
        return state.config.zoom;
    }

    /**
     * The score is the elapsed time truncated to int.
     */
    public int getScore() {
        return (int) state.getElapsed();
    }

    public World getWorld() {
        return world;
    }

    public ActionListener2 getContext() {
        return context;
    }

    public void setContext(ActionListener2 context) {
        this.context = context;
    }
}
