/*
 * Pre-solve contact rules for one Bird, the owner given at construction, deciding per contact
 * whether the physics response happens and changing game state along the way. Against a candy,
 * canCollide filters state pairs. An owner with sprite id 25 marks the candy for explosion or
 * removes itself, and otherwise a flying candy is given a grid cell and becomes game.activeBird.
 * Against a bound, side 1 stops the owner and other sides bounce it or let an isMissile owner
 * through. Effects reach the game through the shared GameWorld fields grid, pendingReset, state
 * and activeBird.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;

public class CollisionHandler extends NoOpContactHandler
{
    private SoundManager sound;
    private CandyAssets assets;
    private GameWorld game;
    private Bird body;

    public CollisionHandler(final GameWorld game, final Bird owner)
    {
        this.sound = SoundManager.getInstance();
        this.assets = CandyAssets.getInstance();
        this.game = game;
        this.body = owner;
    }

    @Override
    public void onPreSolve(final Contact contact, final PhysicsObject physicsObject)
    {
        if (ObjectKind.CANDY.equals(physicsObject.getKind()))
        {
            final Bird candy  = (Bird)physicsObject;
            if (candy.getSpriteId() == 101 || this.body.getSpriteId() == 101) this.sound.playSound(assets.candyBounceSound);
            // Box2D re-enables contacts each step, so this check runs again on every pre-solve
            // while the bodies overlap.
            if (!this.canCollide(this.body, candy)) disableContact(contact);
            else
            {
                if (this.body.getSpriteId() == 24)
                {
                    Gdx.app.getInput().vibrate(500);
                    this.sound.playSound(assets.creamyBombHitSound);
                }

                if (this.body.getSpriteId() == 25 && !BirdState.DELETED.equals(this.body.getState()))
                {
                    // Each fresh candy adds one to explodedCount, which addScore receives when the
                    // owner is removed.
                    if (!candy.isExploding())
                    {
                        this.disableContact(contact);
                        candy.setState(BirdState.ABOUT_TO_EXPLODE);
                        this.game.grid.explodedCount += 1;
                        this.game.grid.addToPending(candy);
                        this.game.pendingReset = true;
                        this.sound.playSound(assets.missileHitSound);
                        Gdx.app.getInput().vibrate(500);
                    }
                    else
                    {
                        // The owner is marked DELETED so this branch is not taken for it again,
                        // then stopped and scored with the current explodedCount.
                        this.body.setState(BirdState.DELETED);
                        this.game.grid.addToActive(this.body);
                        this.game.pendingReset = true;
                        this.body.setLinearVelocity(0.0f, 0.0f);
                        this.game.state.addScore(this.game.grid.explodedCount, 0, 0, 1, this.body.getBottomLeft().x, this.body.getBottomLeft().y);
                    }
                }
                else
                {
                    // Only a FLYING candy that is not sprite 101 is snapped into the grid; for any
                    // other candy the contact is left as it is.
                    if (candy.getSpriteId() == 101 || !BirdState.FLYING.equals(candy.getState()))
                    {
                        if (BirdState.FALL.equals(candy.getState())) {}
                        return;
                    }
                    // The target is a point scaledSpeed away from the owner's center toward the
                    // candy. With scaledSpeed 1 and the candy 3 units to the right, it lands 1
                    // unit right of the owner, and toGridCoord turns that point into the candy's
                    // cell.
                    final Vector2 toward  = new Vector2(candy.getCenter().x - this.body.getCenter().x, candy.getCenter().y - this.body.getCenter().y);
                    toward.mul(GameConfig.scaledSpeed / toward.len());
                    final Vector2 corner = this.body.getCenter().cpy().add(toward);
                    final Vector2 cell = this.game.grid.toGridCoord(corner);
                    candy.setGridX((int)cell.x);
                    candy.setGridY((int)cell.y);
                    this.game.activeBird = candy;
                }
            }
        }
        else if (ObjectKind.BOUND.equals(physicsObject.getKind()))
        {
            final BoundBody bound = (BoundBody)physicsObject;

            // Runs before the side test, so a missile hitting any bound, the ground included, is
            // removed.
            if (this.body.isMissile() && !BirdState.DELETED.equals(this.body.getState()))
            {
                this.body.setState(BirdState.DELETED);
                this.game.grid.addToActive(this.body);
                this.game.pendingReset = true;
                this.body.setLinearVelocity(0.0f, 0.0f);
                this.game.state.addScore(this.game.grid.explodedCount, 0, 0, 1, this.body.getBottomLeft().x, this.body.getBottomLeft().y);
            }

            // Side 1 returns early, so the bounce code below never runs for it.
            if (1 == bound.getSide())
            {
                if (BirdState.FALL.equals(this.body.getState()) || BirdState.FLYING.equals(this.body.getState()))
                {
                    this.body.setState(BirdState.AT_GROUND);
                    this.body.setLinearVelocity(0.0f, 0.0f);
                }

                return;
            }

            if (BirdState.FLYING.equals(this.body.getState()))
            {
                if (this.body.isMissile())
                {
                    disableContact(contact);
                }
                else
                {
                    this.sound.playSound(assets.candyBounceSound);
                    this.body.velocity.x = this.body.getCenter().x;
                    this.body.velocity.y = this.body.getCenter().y;
                    // Each bounce off a side other than 1 adds one to moveCount.
                    ++this.body.moveCount;
                }

            }
        }
    }

    /**
     * False only when one bird is FLYING or IN_GRID while the other is FALL, ABOUT_TO_EXPLODE or
     * AT_GROUND, in either order. For example, a flying owner touching a falling candy gets its
     * contact disabled.
     */
    private boolean canCollide(final Bird b1, final Bird b2)
    {
        return (!BirdState.FLYING.equals(b1.getState()) && !BirdState.IN_GRID.equals(b1.getState()) || (!BirdState.FALL.equals(b2.getState()) && !BirdState.ABOUT_TO_EXPLODE.equals(b2.getState()) && !BirdState.AT_GROUND.equals(b2.getState()))) && (!BirdState.FLYING.equals(b2.getState()) && !BirdState.IN_GRID.equals(b2.getState()) || (!BirdState.FALL.equals(b1.getState()) && !BirdState.ABOUT_TO_EXPLODE.equals(b1.getState()) && !BirdState.AT_GROUND.equals(b1.getState())));
    }

    protected void enableContact(final Contact contact) {
        if (!contact.isEnabled()) {
            contact.setEnabled(true);
        }
    }

    protected void disableContact(final Contact contact) {
        if (contact.isEnabled()) {
            contact.setEnabled(false);
        }
    }
}
