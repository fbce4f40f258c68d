/*
 * Logging-only callback for a kingdom "complete" action: success and failure each write one debug
 * line naming the kingdom. Unlike the other action callbacks, the error line does not include the
 * exception.
 */
package unnamed;

import com.badlogic.gdx.Gdx;

class KingdomCompleteCallback implements ActionCallback {
    final AchievementShareAdapter adapter;
    final int kingdom;
    KingdomCompleteCallback(AchievementShareAdapter adapter, int kingdom) {
        this.adapter = adapter;
        this.kingdom = kingdom;
    }

    @Override
    public void onError(Exception e, Object o) {
        if (GameSettings.debugLogging) Gdx.app.error("CandyFacebookAndroidAdapter", "Unable to publish kingdom complete action for kingdom " + kingdom);
    }

    @Override
    public void onResult(String s, Object o) {
        if (GameSettings.debugLogging) Gdx.app.log("CandyFacebookAndroidAdapter", "Success publishing action kingdom complete for kingdom"  + kingdom);
    }
}
