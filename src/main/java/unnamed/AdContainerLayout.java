/*
 * A RelativeLayout that carries an AdConfig, set and read through its accessors.
 */
package unnamed;

import android.widget.RelativeLayout;

final class AdContainerLayout extends RelativeLayout {
    private AdConfig adData;

    final AdConfig getAdData() {
        return this.adData;
    }

    final void setAdData(AdConfig adConfig) {
        this.adData = adConfig;
    }

    protected AdContainerLayout() {
        super(null);
    }
}
