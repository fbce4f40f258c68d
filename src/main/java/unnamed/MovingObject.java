/*
 * Base motion for a board object. It keeps a position, a target height and a rotation about
 * offset, and rebuilds the translation and rotation matrices and their inverses on every update;
 * toWorld and toLocal convert points through them. Subclasses either set posX or posY before
 * calling super.update, or rebuild the translation themselves afterwards. Most hooks are left
 * empty here for subclasses.
 */
package unnamed;

import com.badlogic.gdx.math.Vector2;

public class MovingObject implements BoardStrategy
{
    /**
     * Applied once per update call, not per second: angular velocity 5 becomes 4.75 after one
     * call, so the decay depends on how often update runs.
     */
    private static final float DAMPING = 0.95f;
    protected float posY;
    protected float posX;
    protected float targetY;
    protected float rotation;
    protected int frames;
    protected float angularVelocity;
    protected float elapsed;
    protected Vector2 offset;
    protected Matrix3 transform;
    protected Matrix3 inverseTransform;
    protected Matrix3 translation;
    protected Matrix3 inverseTranslation;
    protected float timer;
    protected int signX;
    protected int signY;
    protected FallMode mode;
    /**
     * Shared by toLocal and toWorld; z is set to 1 so the matrices' translation part takes effect.
     */
    private TransformableVector3 scratch;

    public MovingObject() {
        this.posY = 0.0f;
        this.posX = 0.0f;
        this.rotation = 0.0f;
        this.offset = new Vector2();
        this.transform = new Matrix3();
        this.inverseTransform = new Matrix3();
        this.translation = new Matrix3();
        this.inverseTranslation = new Matrix3();
        this.timer = 0.0f;
        this.signX = 1;
        this.signY = 1;
        this.mode = FallMode.NORMAL;
        this.scratch = new TransformableVector3(0.0f, 0.0f, 0.0f);
        this.updateRotationTransform();
        this.updateTranslation();
    }

    protected void updateRotationTransform() {
        this.transform.setRotationAround(this.rotation, this.offset.x, this.offset.y);
        this.inverseTransform.setRotationAround(this.rotation, this.offset.x, this.offset.y).invert();
    }

    protected void updateTranslation() {
        this.translation.setTranslation(this.posX, this.posY);
        this.inverseTranslation.setTranslation(this.posX, this.posY).invert();
    }

    @Override
    public void update(final float delta, final int activeCount)
    {
        this.elapsed += delta;
        this.rotation += this.angularVelocity * delta;
        this.angularVelocity *= DAMPING;
        this.updateRotationTransform();
        this.updateTranslation();
    }

    /**
     * Both conversions write the result into v2 and return that same object, so the caller's
     * vector is changed.
     */
    @Override
    public Vector2 toLocal(final Vector2 v2) {
        this.scratch.set(v2.x, v2.y, 1.0f);

        // toWorld translates and then rotates, so the inverse undoes the rotation first.
        this.scratch.transform(this.inverseTransform);
        this.scratch.transform(this.inverseTranslation);

        v2.set(this.scratch.x, this.scratch.y);
        return v2;
    }

    @Override
    public Vector2 toWorld(final Vector2 v2) {
        this.scratch.set(v2.x, v2.y, 1.0f);

        this.scratch.transform(this.translation);
        this.scratch.transform(this.transform);

        v2.set(this.scratch.x, this.scratch.y);
        return v2;
    }

    @Override
    public void incrementFrame() {
        ++this.frames;
    }

    @Override
    public void setOffset(final Vector2 vector2) {
        // Stored in pixels; the rotation matrices pick it up only at the next update or reset.
        this.offset.set(UnitConverter.toPixels(vector2.x), UnitConverter.toPixels(vector2.y));
    }

    @Override
    public Vector2 getOffset() {
        return this.offset;
    }

    @Override
    public float getRotation() {
        return this.rotation;
    }

    @Override
    public void onHit() {
    }

    @Override
    public void onCollide(final Bird bird) {
    }

    @Override
    public float getPosY() {
        return this.posY;
    }

    @Override
    public void stop() {
    }

    @Override
    public void translate(final float dx, final float dy) {
        this.posY += dy;
        this.posX += dx;
        // targetY follows the move, so subclasses that ease toward targetY don't pull the object
        // back.
        this.targetY = this.posY;
        this.updateTranslation();
    }

    @Override
    public void reset() {
        // A zero-delta update rebuilds the matrices without advancing time or rotation, though
        // angularVelocity is still multiplied by DAMPING.
        this.update(0.0f, 0);
    }

    @Override
    public float getHeight() {
        return 0.0f;
    }

    @Override
    public void onLand() {
    }
}
