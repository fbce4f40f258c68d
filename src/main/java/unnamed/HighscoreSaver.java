/*
 * Runnable that posts the current highscore to the remote ranking, but only when the player is
 * logged into game services. If no social id is known yet, it first fetches the profile.
 * `SocialIdCallback` then performs the save. Any exception is caught, so a failed save never
 * propagates, and it is logged only with debug logging on.
 */
package unnamed;

import com.badlogic.gdx.Gdx;

class HighscoreSaver implements Runnable {
    final CandyGameScreen screen;

    HighscoreSaver(CandyGameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        try {
            if (GameSettings.debugLogging) {
                Gdx.app.log("ranking", "Saving new highscore to remote ranking");
            }
            if (screen.getGame().getAds().getGameServices().isLoggedIn()) {
                if (ServiceLocator.getInstance().getClient().getFbSocialId() == null) {
                    // The save is deferred to `SocialIdCallback.onProfile`, so nothing is saved if
                    // the profile fetch fails.
                    screen.getGame().getShareAdapter().fetchProfile(new SocialIdCallback(this), false);
                } else {
                    screen.saveHighscore();
                }
            } else if (GameSettings.debugLogging) {
                Gdx.app.log("ranking", "User not logged into fb. Skipping.");
            }
        } catch (Exception e) {
            if (GameSettings.debugLogging) {
                Gdx.app.error("ranking", "Unable to save new highscore to remote ranking", e);
            }
        }
    }
}
