/*
 * Sprite widget backed by a PhysicsBody. Position, velocity, impulses, collision bits and removal
 * are delegated to physicsBody, while the size and mass setters only change this object's fields.
 * Contact callbacks go straight to physicsBody.contactHandler and are skipped when it is null.
 * drawRegion places an atlas region so that its untrimmed frame is centered on the body's physics
 * center.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;

public abstract class PhysicsActor extends SpriteWidget implements PhysicsObject {

    /**
     * Must be assigned before any delegating method except setPosition is called, since only
     * setPosition checks it for null.
     */
    protected PhysicsBody physicsBody;
    /**
     * A value of 0 or less means no override, so getDrawWidth and getDrawHeight fall back to width
     * and height.
     */
    protected float customWidth = -1.0f;
    protected float customHeight = -1.0f;
    protected float mass;
    protected float elapsedTime;

    @Override
    public void setMaskBits(short bits) {
        physicsBody.setMaskBits(bits);
    }

    @Override
    public void setCategoryBits(short bits) {
        physicsBody.setCategoryBits(bits);
    }

    public Vector2 getCenter() {
        return physicsBody.getCenter();
    }

    public void setCenter(float x, float y) {
        physicsBody.setCenter(x, y);
    }

    public Vector2 getLinearVelocity() {
        return physicsBody.getLinearVelocity();
    }

    @Override
    public void applyImpulse(Vector2 impulse) {
        physicsBody.applyImpulse(impulse);
    }

    @Override
    public void onBeginContact(Contact contact, PhysicsObject target) {
        // The handler is read on each call, so a later setContactHandler, or a detach that clears
        // it, takes effect at once.
        ContactHandler handler = physicsBody.contactHandler;
        if (handler != null) {
            handler.onBeginContact(contact, target);
        }
    }

    @Override
    public void onPreSolve(Contact contact, PhysicsObject target) {
        ContactHandler handler = physicsBody.contactHandler;
        if (handler != null) {
            handler.onPreSolve(contact, target);
        }
    }

    @Override
    public void onPostSolve(Contact contact, PhysicsObject target) {
        ContactHandler handler = physicsBody.contactHandler;
        if (handler != null) {
            handler.onPostSolve(contact, target);
        }
    }

    @Override
    public void onEndContact(Contact contact, PhysicsObject target) {
        ContactHandler handler = physicsBody.contactHandler;
        if (handler != null) {
            handler.onEndContact(contact, target);
        }
    }

    @Override
    public void setPosition(float x, float y) {
        // x and y are the bottom-left corner; PhysicsBody.setPosition turns them into a center,
        // and the widget fields keep them even when there is no body.
        if (physicsBody != null) {
            physicsBody.setPosition(x, y);
        }
        this.x = x;
        this.y = y;
    }

    @Override
    public void setLinearVelocity(float velocityX, float velocityY) {
        physicsBody.setLinearVelocity(velocityX, velocityY);
    }

    @Override
    public Vector2 getBottomLeft() {
        return physicsBody.getBottomLeft();
    }

    @Override
    public void destroy() {
        // Passes false, so the fixtures and the handler are removed but the body stays in the
        // world.
        detach(false);
    }

    @Override
    public void detach(boolean removeBody) {
        physicsBody.detach(removeBody);
    }

    @Override
    public void setWidth(float width) {
        // Only the local field changes: the physics fixture keeps its size, just as setMass leaves
        // the body's mass alone.
        this.width = width;
    }

    @Override
    public void setHeight(float height) {
        this.height = height;
    }

    @Override
    public void setMass(float mass) {
        this.mass = mass;
    }

    public void setCustomWidth(float customWidth) {
        this.customWidth = customWidth;
    }

    public void setCustomHeight(float customHeight) {
        this.customHeight = customHeight;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    protected float getDrawWidth() {
        return (customWidth <= 0.0f) ? width: customWidth;
    }

    protected float getDrawHeight() {
        return (customHeight <= 0.0f) ? height : customHeight;
    }

    protected void drawRegion(SpriteBatch batch, TextureRegion frame, boolean flip) {
        drawRegion(batch, frame, getCenter(), flip, 0.0f);
    }

    protected void drawRegion(SpriteBatch batch, TextureRegion frame) {
        drawRegion(batch, frame, getCenter(), false, 0.0f);
    }

    protected void drawRegion(SpriteBatch batch, TextureRegion frame, float rotation) {
        drawRegion(batch, frame, getCenter(), false, rotation);
    }

    protected void drawRegion(SpriteBatch batch, TextureRegion region, Vector2 physCenter, boolean flipX, float rotation) {
        // The cast requires an AtlasRegion; any other TextureRegion throws ClassCastException.
        TextureAtlas.AtlasRegion atlasRegion = (TextureAtlas.AtlasRegion)region;
        float drawHeight = UnitConverter.toWorld(atlasRegion.getRegionHeight() * GameSettings.scale);
        float drawWidth = UnitConverter.toWorld(atlasRegion.getRegionWidth() * GameSettings.scale);
        // Putting the origin at half the drawn size makes the rotation turn about the region's
        // middle.
        float originCenterWidth = drawWidth/2;
        float originCenterHeight = drawHeight/2;
        // Sizes and offsets are atlas pixels times GameSettings.scale, converted by
        // UnitConverter.toWorld. With scale 1, a region with original width 100 and offsetX 10
        // starts drawing 50 − 10 = 40 pixels' worth left of the center, before toWorld.
        float offsetHeight = UnitConverter.toWorld(((float) atlasRegion.offsetY * GameSettings.scale));
        float offsetWidth = UnitConverter.toWorld(((float) atlasRegion.offsetX * GameSettings.scale));
        float drawX = physCenter.x - UnitConverter.toWorld(atlasRegion.originalWidth * GameSettings.scale / 2) + offsetWidth;
        float drawY = physCenter.y - UnitConverter.toWorld(atlasRegion.originalHeight * GameSettings.scale / 2) + offsetHeight;
        if (flipX) {
            // flip toggles the region's state, so the region is flipped back after drawing to
            // leave the shared region as it was.
            region.flip(flipX, false);
        }

        batch.draw(region, drawX, drawY, originCenterWidth, originCenterHeight, drawWidth, drawHeight, 1f, 1f, rotation);
        if (flipX) {
            region.flip(flipX, false);
        }
    }

    /**
     * Adds delta to elapsedTime, which nothing in this class resets.
     */
    public void advanceTime(float delta) { elapsedTime += delta; }

    public float getMass() {
        return mass;
    }

    @Override
    public ObjectKind getKind() {
        return null;
    }
}
