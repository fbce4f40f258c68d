/*
 * A Bird that roams the world at a steady speed, bounces off the world edges, and is removed on
 * any contact. Each advanceTime step doubles any speed below 1, flips a velocity component only
 * when it points past an edge, and then applies the result to the body. drawBird plays a looped
 * animation chosen by level type, or a one-shot explosion that ends in DELETED once explode has
 * been called.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;

/**
 * A ball that bounces off the edges of the world.
 */
public class BouncingBall extends Bird {

    /** The velocity ball in x. */
    public float velocityX = 4f;

    /** The velocity ball in y. */
    public float velocityY = 4f;

    /** Flag that signals if the ball is moving to the left for animation. */
    private boolean movingLeft = false;

    /**
     * Instantiates a new bouncing ball.
     *
     * @param x the x
     * @param y the y
     */
    public BouncingBall(float x, float y) {
        super(x, y);
        this.setSpriteId(101);
    }

    @Override
    public void drawBird(SpriteBatch batch, CandyAssets assets, float delta) {
        if (!BirdState.DELETED.equals(this.getState())) {
            TextureRegion actual = null;
            if (BirdState.ABOUT_TO_EXPLODE.equals(this.getState())) {
                // When the non-looping explosion reaches frame 14, the ball is marked DELETED. The
                // current frame is still drawn on this call, and from the next call nothing is
                // drawn.
                if (assets.shopAssets.frameIndex(elapsedTime, false) >= 14) {
                    state = BirdState.DELETED;
                }
                actual = assets.shopAssets.getKeyFrame(elapsedTime, false);
            } else {
                LevelInfo current = new LevelInfo(GameSettings.currentLevel);
                if (current.isBonus())
                    actual = assets.levelAssets.beeAnim.getKeyFrame(elapsedTime, true);
                else
                    actual = assets.winAnimation.getKeyFrame(elapsedTime, true);
            }
            this.drawRegion(batch, actual, movingLeft);
        }
    }

    @Override
    public void advanceTime(float timeInterval) {
        super.advanceTime(timeInterval);

        Vector2 pos = getBottomLeft();
        // Doubling restores a speed that has dropped below 1; for example 0.6 becomes 1.2. A
        // component of exactly 0 stays 0.
        if (Math.abs(velocityX) < 1f) {
            velocityX *= 2.0F;
        }
        if (Math.abs(velocityY) < 1f) {
            velocityY *= 2.0F;
        }
        // The sign test flips a component only while it moves outward, so a ball still past an
        // edge on the next step is not flipped back. For example, at x 0.5 with velocityX -4,
        // velocityX becomes 4; on the next step x is still near 0.5, but the ball is moving right
        // and is left alone.
        if ((pos.x < 1.0f) && (velocityX < 0)) {
            velocityX *= -1;
            movingLeft = (velocityX < 0) ? true : false;
        } else if ((pos.x > GameConfig.WORLD_WIDTH - 1.0f) && (velocityX > 0)) {
            velocityX *= -1;
            movingLeft = (velocityX < 0) ? true : false;
        }
        if ((pos.y < GameConfig.gravity) && (velocityY < 0)) {
            velocityY *= -1;
        } else if ((pos.y > GameConfig.WORLD_HEIGHT - 1.0f) && (velocityY > 0)) {
            velocityY *= -1;
            movingLeft = (velocityX < 0) ? true : false;
        }

        // The stored components are applied on every step, whether or not they were bounced.
        setLinearVelocity(velocityX, velocityY);
    }

    @Override
    public void onPreSolve(Contact contact, PhysicsObject objectB) {
        // Any contact deletes the ball at once and restarts its animation clock.
        this.setState(BirdState.DELETED);
        this.elapsedTime = 0;
    }

    public void explode() {
        this.setState(BirdState.ABOUT_TO_EXPLODE);
    }
}
