/*
 * Progress value that counts down from a maximum and shows its remaining share through a wrapped
 * ProgressIndicator. decrease lowers the value, floored at zero. draw converts it to a whole
 * percent before handing it to the indicator. Every position, size, scale and region call is
 * forwarded to that indicator.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class DecayingProgress implements RegionView {
    protected float remaining;

    protected int maxValue;

    protected ProgressIndicator indicator = null;

    public DecayingProgress(ProgressIndicator indicator, int maxValue) {
        this.indicator = indicator;
        this.maxValue = maxValue;
        remaining = maxValue;
    }

    public void decrease(float amount) {
        remaining -= amount;
        if (remaining < 0) {
            remaining = 0;
        }
    }

    public boolean isEmpty() {
        return remaining <= 0;
    }

    public void draw(SpriteBatch sbatch) {
        // The cast truncates remaining first and integer division drops the rest: 37.6 of 50 gives
        // 37 * 100 / 50 = 74. A maxValue of zero throws ArithmeticException.
        int percent = (int) remaining * 100 / maxValue;
        indicator.setPercent(percent);
        indicator.draw(sbatch);
    }

    @Override
    public float getHeight() {
        return indicator.getHeight();
    }

    @Override
    public TextureRegion getRegion() {
        return indicator.getRegion();
    }

    @Override
    public float getScale() {
        return indicator.getScale();
    }

    @Override
    public float getX() {
        return indicator.getX();
    }

    @Override
    public float getY() {
        return indicator.getY();
    }

    @Override
    public float getWidth() {
        return indicator.getWidth();
    }

    @Override
    public void setScale(float scale) {
        indicator.setScale(scale);
    }

    @Override
    public void setPosition(float x, float y) {
        indicator.setPosition(x, y);
    }

    public ProgressIndicator getInner() {
        return indicator;
    }

    @Override
    public float getScaledHeight() {
        return getHeight() * getScale();
    }

    @Override
    public float getScaledWidth() {
        return getWidth() * getScale();
    }
}
