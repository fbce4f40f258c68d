/*
 * A candy piece fired from the cannon into the grid. It has a circular Box2D body and a sprite id
 * that decides how it looks and which id sets (matchable, shootable, special) it belongs to.
 * GameWorld creates it, attaches it to the world and switches the body between kinematic and
 * dynamic as it flies, sits in the grid or falls. advanceTime drives falling: gravity grows each
 * tick until the piece nears the floor, and then land switches it to AT_GROUND. drawBird picks a
 * static region or a burst animation by state, and marks the piece DELETED once the animation
 * passes a frame limit.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.World;

public class Bird extends PhysicsActor {

    public static final int MIN_MATCH = 2;
    public static final int MAX_CHAIN = 2;
    private int gridX;
    protected BirdState state;
    public int moveCount;
    public boolean highlighted;
    public int ammo;
    private int gridY;
    /**
     * Random delay set by startFalling; advanceTime only checks it for pieces that are not
     * highlighted.
     */
    private double fallThreshold;
    private int spriteId = 0;
    public boolean isStuck = false;
    public boolean isExploding = false;
    public boolean isHit = false;
    public Vector2 velocity = new Vector2();
    /**
     * Downward speed factor while falling; each growing tick multiplies it by 1.05, and nothing
     * here resets it.
     */
    public float gravity = -800f;

    public Bird(float startX, float startY) {
        this.x = startX;
        this.y = startY;
        // Width and height both take the scaled speed setting, which is the same value used as the
        // body size in attachWorld.
        this.width = GameConfig.scaledSpeed;
        this.height = GameConfig.scaledSpeed;
    }

    @Override
    public void attachWorld(World world) {
        physicsBody = new PhysicsBody(GameConfig.scaledSpeed, GameConfig.scaledSpeed, mass);
        BodyBuilder bodyDef = new BodyBuilder(world);

        // The circle radius is half the size minus 0.1, e.g. size 2 gives 0.9. The body starts
        // kinematic, and fireBird later makes it dynamic.
        physicsBody.setBody(bodyDef.addFixtures(bodyDef.getFixtureHolder().circle(GameConfig.scaledSpeed / 2.0f - 0.1f).setFriction(0.5f).setDensity(100000f).setRestitution(0f))
                .setPosition(this.x, this.y).setMass(this.mass).setType(BodyType.KinematicBody)
                .setUserData(this).build());

    }

    public void setBodyListener(CollisionHandler mCollisionHandler) {

        physicsBody.setContactHandler(mCollisionHandler);
    }

    /**
     * Freezes the body in place: a kinematic type plus zero velocity stops all motion. Does
     * nothing before attachWorld.
     */
    public void hold() {
        if (physicsBody != null) {
            physicsBody.getBody().setType(BodyType.KinematicBody);
            this.setLinearVelocity(0f, 0f);
        }

    }

    public void makeDynamic() {
        if (physicsBody != null) {
            physicsBody.getBody().setType(BodyType.DynamicBody);

        }

    }

    public void makeKinematic() {
        if (physicsBody != null) {
            physicsBody.getBody().setType(BodyType.KinematicBody);

        }

    }

    /**
     * Applies an impulse whose x and y are the column and row values.
     */
    public void setCell(int col, int row) {
        this.applyImpulse(new Vector2(col, row));

    }

    @Override
    public void advanceTime(float t) {
        super.advanceTime(t);
        // After more than six moves, vertical speed is overwritten with twice gravity times the
        // frame time and horizontal speed is kept; e.g. -800 and t 0.016 give -25.6.
        if (this.moveCount > 6) {
            this.setLinearVelocity(getLinearVelocity().x, gravity * t * 2);
        }
        if (BirdState.FALL.equals(this.state)) {
            // Pieces that are not highlighted wait for their random threshold before gravity
            // grows; highlighted ones grow from the first tick.
            if (!this.highlighted && this.elapsedTime > fallThreshold) {
                gravity *= 1.05f;
            } else if (this.highlighted) {
                gravity *= 1.05f;
            }
            // Above height 3 the piece drops straight down at gravity times t, e.g. -800 * 0.016 =
            // -12.8; at or below it, it lands.
            if (getBottomLeft().y > 3.0f)
                this.setLinearVelocity(0f, (this.gravity) * t);
            else {
                land();
            }
        }

    }

    public void land() {
        // setState also zeroes elapsedTime, which the AT_GROUND animation in drawBird counts from.
        this.setState(BirdState.AT_GROUND);
        this.setLinearVelocity(0f, 0f);

        // Id 23 (crate) plays the stone sound; every other id plays the candy sound.
        if (this.isCrate()) {

            SoundManager.getInstance().playSound(CandyAssets.getInstance().stoneHitFloorSound);
        } else
            SoundManager.getInstance().playSound(CandyAssets.getInstance().candyHitFloorSound);
    }

    public void draw5(SpriteBatch sb, CandyAssets assets) {
        drawBird(sb, assets, 0);

    }

    @Override
    public void setCenter(float x, float y) {
        // Trace log only for id 30 when tracing is enabled.
        if (30 == spriteId && GameSettings.traceEnabled)
            Gdx.app.log("Bird", "setPosition " + x + ", " + y);
        super.setCenter(x, y);
    }

    public void drawBird(SpriteBatch sb, CandyAssets assets, float delta) {

        if (30 == spriteId && GameSettings.traceEnabled) {
            Gdx.app.log("Bird", "speed " + this.getLinearVelocity() + "pos" + this.getBottomLeft());
        }
        // Id 25 draws its region and returns before any state check, so this method never marks it
        // DELETED.
        if (25 == spriteId) {
            drawRegion(sb, assets.regionCache.getRegion(GameConfig.currentWorld, spriteId), delta);

            return;
        }
        // Ids 7 and 100 are marked DELETED as soon as they land, and they are never drawn in any
        // state.
        if ((7 == spriteId || 100 == spriteId) && BirdState.AT_GROUND.equals(state)) {
            state = BirdState.DELETED;
        }
        if (BirdState.DELETED.equals(state) || 100 == spriteId || 7 == spriteId) {
            return;
        }
        // While exploding, the static region shows once the shop animation has finished at this
        // time, and the current frame is drawn over it. Id 20 uses the icon animation and is
        // deleted from frame 6; others are deleted from frame 14.
        if (BirdState.ABOUT_TO_EXPLODE.equals(state)) {
            if (assets.shopAssets.isFinishedAt(elapsedTime)) {
                TextureRegion region = assets.regionCache.getRegion(GameConfig.currentWorld, spriteId);
                drawRegion(sb, region);
            }
            ScaledAnimation anim = assets.shopAssets;

            if (20 == spriteId) {
                anim = assets.shopIconSprite;
                if (anim.frameIndex(elapsedTime, false) >= 6) {
                    state = BirdState.DELETED;
                }
            } else if (anim.frameIndex(elapsedTime, false) >= 14) {
                state = BirdState.DELETED;
            }

            drawRegion(sb, anim.getKeyFrame(elapsedTime, false));
            return;
        }
        // Landing uses the same frame limits but with the profile animation, and id 30 never draws
        // its static region here.
        if (BirdState.AT_GROUND.equals(state)) {
            if (assets.profileAssets.isFinished() && 30 != spriteId) {
                TextureRegion region = assets.regionCache.getRegion(GameConfig.currentWorld, spriteId);
                drawRegion(sb, region);
            }
            ScaledAnimation anim = assets.profileAssets;

            if (20 == spriteId) {
                anim = assets.shopIconSprite;
                if (anim.frameIndex(elapsedTime, false) >= 6) {
                    state = BirdState.DELETED;
                }
            } else if (anim.frameIndex(elapsedTime, false) >= 14) {
                state = BirdState.DELETED;
            }

            drawRegion(sb, anim.getKeyFrame(elapsedTime, false));
            return;
        }

        TextureRegion region = assets.regionCache.getRegion(GameConfig.currentWorld, spriteId);

        // Id 30 is animated instead: the bat loop on bonus levels and the idle loop otherwise,
        // later drawn one unit above its centre.
        if (30 == spriteId) {
            if (!state.equals(BirdState.FALL)) {
            }

            LevelInfo awardCalculator = new LevelInfo(GameSettings.currentLevel);
            if (awardCalculator.isBonus()) {
                region = assets.levelAssets.batAnim.getKeyFrame(elapsedTime, true);

            } else

                region = assets.idleAnimation.getKeyFrame(elapsedTime, true);
        } else if (8 == spriteId && !BirdState.ABOUT_TO_EXPLODE.equals(state)) {

            // Id 8 first draws the world's number region, so its own region is drawn over it
            // below.
            drawRegion(sb, assets.numberRegions.get(GameConfig.currentWorld), delta);
        }

        if (highlighted) {
            // Highlighted pieces are tinted grey for this one draw.
            sb.setColor(Color.toFloatBits(200, 200, 200, 255));
        }
        if (30 == spriteId) {
            drawRegion(sb, region, new Vector2(this.getCenter().x, this.getCenter().y + 1), false, delta);
        } else
            drawRegion(sb, region, delta);
        // The colour is reset to white so the tint does not carry into later batch draws.
        sb.setColor(Color.toFloatBits(255, 255, 255, 255));

    }

    /**
     * Draws the stars region at 0.3 scale, centred on (x0, y0) in world units.
     */
    private void drawCenteredRegion(SpriteBatch sb, float x0, float y0) {
        TextureAtlas.AtlasRegion region = CandyAssets.getInstance().starsRegion;
        sb.draw(region, x0 - UnitConverter.toWorld(region.getRegionWidth() / 2), y0 - UnitConverter.toWorld(region.getRegionHeight() / 2),
                UnitConverter.toWorld(region.getRegionWidth() / 2), UnitConverter.toWorld(region.getRegionHeight() / 2),
                UnitConverter.toWorld(region.getRegionWidth()), UnitConverter.toWorld(region.getRegionHeight()), 0.3f, 0.3f, 0);

    }

    public int getSpriteId() {
        return spriteId;
    }

    public void setSpriteId(int spriteId) {
        this.spriteId = spriteId;
    }

    @Override
    public ObjectKind getKind() {
        return ObjectKind.CANDY;
    }

    public BirdState getState() {
        return state;
    }

    /**
     * Every state change restarts elapsedTime, so animations keyed on it start from frame 0.
     */
    public void setState(BirdState state) {
        this.state = state;
        elapsedTime = 0;
    }

    public void setGridX(int gridX) {
        this.gridX = gridX;
    }

    public void setGridY(int gridY) {
        this.gridY = gridY;
    }

    public int getGridY() {
        return gridY;
    }

    public int getGridX() {
        return gridX;
    }

    public String toString() {
        StringBuilder st = new StringBuilder();

        st.append("st [" + getState() + "] gridPos: [").append(gridX).append(",").append(gridY).append("]");

        return st.toString();
    }

    public boolean isShootable() {

        return spriteId == 26 || spriteId == 30 || spriteId == 7
                || spriteId == 8 || spriteId == 100 || spriteId == 31;
    }

    /**
     * True for ids 7, 8, 20 to 28, 30, 31 and 100; false for 101 and any other id.
     */
    public boolean isMatchable() {

        return
               spriteId == 26
               || spriteId == 30
               || spriteId == 100
               || spriteId == 7
               || spriteId == 8
               || spriteId == 31
                || spriteId == 21
                || spriteId == 25
                || spriteId == 23
                || spriteId == 20
                || spriteId == 22
                || spriteId == 24
                || spriteId == 25
                || spriteId == 27
                || spriteId == 28
                || spriteId == 100;
    }

    /**
     * Writes state directly rather than through setState, but also zeroes elapsedTime. The
     * kinematic body is then moved only by the velocity that advanceTime sets.
     */
    public void startFalling() {
        // Math.random() / 4 gives a delay in [0, 0.25) seconds.
        fallThreshold = Math.random() / 4;

        if (this.highlighted)
            fallThreshold += 1;

        makeKinematic();
        state = BirdState.FALL;

        elapsedTime = 0;

    }

    public void highlight() {
        highlighted = true;

    }

    /**
     * Ids 24 (bomb) and 25 (missile), the same values LevelData maps bomb and missile ids to.
     */
    public boolean isSpecial() {
        return spriteId == 24 || spriteId == 25;
    }

    public boolean isBomb() {
        return spriteId == 24;
    }

    public boolean isCrate() {
        return spriteId == 23;

    }

    public boolean isMissile() {
        return spriteId == 25;

    }

    /**
     * Checks the same id set as isShootable and does not read the isExploding field.
     */
    public boolean isExploding() {
        return spriteId == 26 || spriteId == 31 || spriteId == 30
                || spriteId == 100 || spriteId == 8 || spriteId == 7;
    }

    public boolean isPopped() {
        return spriteId == 101;
    }
}
