/*
 * Board object that rocks back and forth and eases posY toward a height that falls as activeCount
 * grows, or toward 500 after stop. Every second its angular velocity is reset to 5 with the sign
 * flipped.
 */
package unnamed;

public class Wobbler extends MovingObject
{
    private static final int MAX_SPEED = 5;
    private static final float KICK = -0.7f;
    private boolean stopped;
    float target;

    public Wobbler() {
        this.target = this.posY;
        this.angularVelocity = 5.0f;
        this.rotation = KICK;
    }

    @Override
    public void update(final float delta, final int activeCount) {
        this.timer += delta;
        if (this.timer >= 1.0f) {
            this.timer = 0.0f;
            this.angularVelocity = 5.0f * Math.signum(this.angularVelocity) * -1.0f;
        }
        if (!this.stopped) {
            // Example: activeCount 0 gives 50; activeCount 10 gives floor(-42.8) + 50 = 7.
            this.target = (float)Math.floor(-4.28f * activeCount) + 50.0f;
        }
        else {
            this.target = 500.0f;
        }
        // Closes a delta fraction of the gap per call and stops within 2 units, before
        // super.update rebuilds the matrices from the new posY.
        if (Math.abs(this.target - this.posY) > 2.0f) {
            this.posY += (this.target - this.posY) * delta;
        }
        super.update(delta, activeCount);
    }

    @Override
    public void stop() {
        this.stopped = true;
    }
}
