/*
 * Board object that sweeps posX and posY along half-cosine curves around a home point, 4 seconds
 * per horizontal sweep and 2 per vertical one, with radius 50 + 10 * index.
 */
package unnamed;

public class Zigzagger extends MovingObject
{
    private static final int BASE_RADIUS = 50;
    private static final int RADIUS_STEP = 10;
    private float phaseX;
    private float phaseY;
    private int index;
    private float homeY;
    private float homeX;

    public Zigzagger(final int index) {
        this.phaseX = 1.0f;
        this.phaseY = 0.0f;
        this.index = index;
        // Taken from posX and posY as the base constructor leaves them, both 0.
        this.homeY = this.posY;
        this.homeX = this.posX;
    }

    @Override
    public void update(final float delta, final int activeCount) {
        this.phaseY += delta;
        this.phaseX += delta;
        if (this.phaseY >= 2.0f) {
            this.signY *= -1;
            this.phaseY = 0.0f;
        }
        if (this.phaseX >= 4.0f) {
            this.phaseX = 0.0f;
            this.signX *= -1;
        }
        final int radius = this.index * RADIUS_STEP + BASE_RADIUS;
        final float dx = (float)(Math.cos((this.phaseX / 4.0f + 1.0f) * 3.141592653589793) / 2.0 * radius);
        final float dy = (float)(Math.cos((this.phaseY / 2.0f + 1.0f) * 3.141592653589793) / 2.0 * radius);
        // Each sweep runs from -radius/2 to +radius/2 and the sign flips at its end, so the path
        // is continuous. Index 2 gives radius 70 and x between homeX + 5 and homeX + 75.
        this.posX = dx * this.signX + (this.homeX + 40.0f);
        this.posY = dy * this.signY + this.homeY;
        super.update(delta, activeCount);
    }

    @Override
    public void reset() {
        this.update(0.0f, 0);
    }
}
