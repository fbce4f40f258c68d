/*
 * Logging-only callback for a level "win" action, written only when debug logging is on. Kingdom
 * 3, level 7 prints as "3-7". The error line carries the exception and the success line carries
 * the raw response.
 */
package unnamed;

import com.badlogic.gdx.Gdx;

class LevelWonCallback implements ActionCallback {
    final AchievementShareAdapter adapter;
    final int kingdom;
    final int level;
    LevelWonCallback(AchievementShareAdapter adapter, int kingdom, int level) {
        this.adapter = adapter;
        this.kingdom = kingdom;
        this.level = level;
    }

    @Override
    public void onError(Exception e, Object o) {
        if (GameSettings.debugLogging) Gdx.app.error("CandyFacebookAndroidAdapter", "Unable to publish level won action for level " + kingdom + "-" + level, e);
    }

    @Override
    public void onResult(String s, Object o) {
        if (GameSettings.debugLogging) Gdx.app.log("CandyFacebookAndroidAdapter", "Success publishing action level won for kingdom"  + kingdom + "-" + level + ". Received response " + s);
    }
}
