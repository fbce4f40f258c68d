package unnamed;

/**
 * Board for GALAXIAN levels: it sweeps from side to side and creeps down slowly while play goes on.
 */
public class GalaxianStrategy extends MovingObject {

    private static final float SWEEP = 60.0f;
    private static final float SWEEP_PERIOD = 4.0f;
    private static final float DESCENT_SPEED = 1.0f;

    private float homeX;
    private float phase;

    @Override
    public void update(final float delta, final int activeCount) {
        phase += delta;
        posX = homeX + SWEEP * (float) Math.sin(phase * 2 * Math.PI / SWEEP_PERIOD);
        posY -= DESCENT_SPEED * delta;
        super.update(delta, activeCount);
    }

    @Override
    public void translate(final float dx, final float dy) {
        homeX += dx;
        super.translate(dx, dy);
    }
}
