package unnamed;

import android.content.Context;

import java.util.Properties;

/**
 * Lifetime counter that counts dismissals instead of shows. The "_ActionCount" suffix keeps its
 * key apart from a LifeCountLimiter with the same id.
 */
public class ActionCountLimiter extends LifeCountLimiter {

    @Override
    public void init(String id, Properties properties, Context context) {
        super.init(id, properties, context);
        countKey = id+"_ActionCount";
    }

    @Override
    public boolean isAllowed() {
        return super.isAllowed();
    }

    @Override
    public void onShown() {
        // the counter is not updated when shown
    }

    @Override
    public void updateProperties(Properties properties) {
        super.updateProperties(properties);
    }

    @Override
    public void onDismissed() {
        // the counter is updated when the ad is dismissed
        super.onShown();
    }
}
