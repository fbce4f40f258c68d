/*
 * Callback for the profile fetch started by `HighscoreSaver` when no social id was known. A
 * returned profile triggers the highscore save, and a failure only logs.
 */
package unnamed;

import com.badlogic.gdx.Gdx;

class SocialIdCallback implements ProfileCallback {
    final HighscoreSaver parent;
    SocialIdCallback(HighscoreSaver parent) {
        this.parent = parent;
    }

    @Override
    public void onError(Exception e, Object data) {
        // Logged regardless of `GameSettings.debugLogging`, unlike the messages in
        // `HighscoreSaver`.
        Gdx.app.log("ranking", "Can't retrieve social id. Skipping.");

    }

    @Override
    public void onProfile(String firstName, String lastName) {
        // The names are not used; receiving a profile is enough to proceed with saving.
        parent.screen.saveHighscore();

    }
}
