/*
 * Runs RewardService.claimRewards on the thread that startBackgroundCheck creates, then clears the
 * owner's checkInProgress flag so a later retry can start another check; exceptions are logged,
 * not rethrown.
 */
package unnamed;

import com.badlogic.gdx.Gdx;

class BackgroundCheck implements Runnable {

    final RewardService owner;
    final int checkIntervalSeconds;


    BackgroundCheck(RewardService owner, int checkIntervalSeconds) {
        this.owner = owner;
        this.checkIntervalSeconds = checkIntervalSeconds;
    }

    @Override
    public void run() {
        try {
            owner.claimRewards(checkIntervalSeconds);
            owner.checkInProgress = false;
        } catch (Exception exc) {
            if (GameSettings.LOGGING_ENABLED)
                Gdx.app.error("FlurryRewardService", "Error checking or processing new rewards", exc);
        }
    }
}
