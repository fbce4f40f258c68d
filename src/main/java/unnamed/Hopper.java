/*
 * Board object that lowers targetY by 50 every eighth frame and raises it by 50 when hit. update
 * eases posY toward targetY at 50 units per second, but only once two seconds have passed since
 * the last hop reset elapsed.
 */
package unnamed;

public class Hopper extends MovingObject
{
    private static final float HOP_SPEED = 50.0f;
    private SoundManager sound;
    private CandyAssets assets;
    private int tickOffset;

    public Hopper() {
        this.sound = SoundManager.getInstance();
        this.assets = CandyAssets.getInstance();
        this.tickOffset = 0;
    }

    @Override
    public void update(final float delta, final int activeCount) {
        super.update(delta, activeCount);
        if (this.targetY != this.posY && this.elapsed >= 2.0f) {
            if (this.posY - this.targetY < -1.0f) {
                this.posY += HOP_SPEED * delta;
            }
            else if (this.targetY - this.posY < -1.0f) {
                this.posY -= HOP_SPEED * delta;
            }
            else {
                // Within 1 unit the target snaps to posY, which ends movement until the next hop
                // or hit.
                this.targetY = this.posY;
            }
            // super.update already rebuilt the translation from the old posY, so it is rebuilt
            // here after the move.
            this.translation.setTranslation(this.posX, this.posY);
            this.inverseTranslation.setTranslation(this.posX, this.posY).invert();
        }
    }

    @Override
    public void incrementFrame() {
        super.incrementFrame();
        if ((this.frames + this.tickOffset) % 8 == 0) {
            this.hop();
        }
    }

    @Override
    public void onHit() {
        this.targetY += 50.0f;
        // Shifts the hop cycle so the next hop falls 8 frames after the hit.
        this.tickOffset = -this.frames;
    }

    protected void hop() {
        this.targetY -= 50.0f;
        this.elapsed = 0.0f;
        this.sound.playSound(this.assets.roofShakingSound);
    }

    @Override
    public float getHeight() {
        return UnitConverter.toWorld(50.0f);
    }
}
