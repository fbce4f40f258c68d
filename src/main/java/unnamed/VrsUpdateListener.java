/*
 * Reacts to the outcome of the remote version check. A mandatory update, whether required or
 * declined, exits the game through Gdx.app.exit. An optional one only logs and lets play continue.
 * A read error is logged, and a loaded config is ignored.
 */
package unnamed;

import com.badlogic.gdx.Gdx;

class VrsUpdateListener implements VrsConfigListener {
    final VrsUpdater owner;

    VrsUpdateListener(VrsUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onConfigError() {
        Gdx.app.error("vrs", "unable to read remote configuration");
    }

    @Override
    public void onConfigLoaded(VrsConfig config) {

    }

    @Override
    public void onUpdateRequired(boolean isMandatory) {
        // A mandatory update exits at once, without waiting for the user.
        if (isMandatory) {
            if (GameSettings.logEnabled) Gdx.app.log("vrs", "updating mandatory version. Exiting the game as this version should not be used");
            Gdx.app.exit();
        } else {
            if (GameSettings.logEnabled) Gdx.app.log("vrs", "updating optional version. Game wil continue so user can play the game while loading");
        }
    }

    @Override
    public void onUpdateDeclined(boolean isMandatory) {
        if (GameSettings.logEnabled) Gdx.app.log("vrs", "new version available but cancelled by user");

        // Declining an optional update has no effect beyond the log line.
        if (isMandatory) {
            Gdx.app.error("vrs", "exiting the game as user cancelled the update of a mandatory version");
            Gdx.app.exit();
        }
    }
}
