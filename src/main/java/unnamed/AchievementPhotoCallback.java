/*
 * Receives the outcome of the photo upload that AchievementShareAdapter starts for an achievement
 * and only writes a log line, and only when debug logging is on. The id is kept so each line names
 * the achievement, and the exception goes to the error log.
 */
package unnamed;

import com.badlogic.gdx.Gdx;

class AchievementPhotoCallback implements ActionCallback {
    final AchievementShareAdapter adapter;
    final int achievement;
    AchievementPhotoCallback(AchievementShareAdapter adapter, int achievement) {
        this.adapter = adapter;
        this.achievement = achievement;
    }

    @Override
    public void onError(Exception e, Object o) {
        if (GameSettings.debugLogging) Gdx.app.error("CandyFacebookAndroidAdapter", "Unable to publish photo for achievement " + achievement, e);
    }

    @Override
    public void onResult(String s, Object o) {
        if (GameSettings.debugLogging) Gdx.app.log("CandyFacebookAndroidAdapter", "Success publishing photo for achievement "  + achievement + ". Received response " + s);
    }
}
