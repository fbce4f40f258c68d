package unnamed;

/**
 * Sub-class it for different types of progress indicator. Indicator must
 * implement ProgressIndicator interface to handle progress updates
 */
public abstract class IndexedActor extends BasicRegionView implements ProgressIndicator {

    protected int value = 0;

    /**
     * Stored as given, with no clamping to 0..100.
     */
    @Override
    public void setPercent(int percent) {
        this.value = percent;
    }

    @Override
    public int getPercent() {
        return value;
    }
}
