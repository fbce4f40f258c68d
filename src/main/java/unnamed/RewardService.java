/*
 * Claims rewards only within a window after a product is recorded: recordProduct stores the
 * current time and product code. While fewer seconds than the interval (one hour or 480 seconds)
 * have passed, claimRewards fetches from the RewardSource, hands each reward to the RewardConsumer
 * and, if any came back, marks them claimed. The check methods run on the caller's thread; the
 * retry methods start a BackgroundCheck thread unless checkInProgress is set.
 */
package unnamed;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RewardService implements RewardScheduler {

    public static final String LAST_PRODUCT_CODE_KEY = "LAST_PRODUCT_CODE_SHOWN";
    private static final int HOURLY_INTERVAL_SECONDS = 60 * 60;
    private static final int SHORT_INTERVAL_SECONDS = 480;
    private static final String LAST_REWARDED_ADSPACE_KEY = "LAST_REWARDED_ADSPACE_SOWN_ON";

    /**
     * The same default-pattern SimpleDateFormat writes the timestamp in recordProduct and parses
     * it in isCheckDue.
     */
    private DateFormat dateFormat = new SimpleDateFormat();

    boolean checkInProgress = false;

    private final RewardConsumer rewardConsumer;

    private final RewardSource rewardSource;

    private SettingsStore cache;


    public RewardService(SettingsStore cache,
                         RewardSource rewardSource,
                         RewardConsumer rewardConsumer) {
        this.rewardConsumer = rewardConsumer;
        this.rewardSource = rewardSource;
        this.cache = cache;
    }

    @Override
    public synchronized void scheduleHourlyCheck() {
        claimRewards(HOURLY_INTERVAL_SECONDS);
    }

    @Override
    public synchronized void scheduleShortCheck() {
        claimRewards(SHORT_INTERVAL_SECONDS);
    }

    void claimRewards(int checkIntervalSeconds) {

        if (isCheckDue(checkIntervalSeconds)) {
            List<Reward> rewards = rewardSource.fetchRewards();
            for (Reward reward : rewards) {
                rewardConsumer.consume(reward);
            }
            if (rewards.size() > 0) {
                rewardSource.markClaimed(rewards);
                // Overwrites the recorded time with null after a successful claim; a null lookup
                // makes isCheckDue return false.
                cache.setValue(LAST_REWARDED_ADSPACE_KEY, null);
            }
        }

    }

    private boolean isCheckDue(int checkIntervalSeconds) {
        try {
            String lastRewardedAtStr = cache.getAll().get(LAST_REWARDED_ADSPACE_KEY);
            if (lastRewardedAtStr != null) {
                Date lastRewardedAt = dateFormat.parse(lastRewardedAtStr);
                long secondsSinceLastReward = (System.currentTimeMillis() - lastRewardedAt.getTime()) / 1000;
                // Due only inside the window: with the 480-second interval, a record from 300
                // seconds ago is due, while one from 600 seconds ago or from the future is not.
                if (secondsSinceLastReward > 0 && secondsSinceLastReward < checkIntervalSeconds) {
                    return true;
                }
            }
        } catch (ParseException ignore) {
            // Text that can't be parsed is overwritten with null, and the check counts as not due.
            cache.setValue(LAST_REWARDED_ADSPACE_KEY, null);
        }
        return false;
    }

    @Override
    public void scheduleHourlyRetry() {
        startBackgroundCheck(HOURLY_INTERVAL_SECONDS);
    }

    @Override
    public void scheduleShortRetry() {
        startBackgroundCheck(SHORT_INTERVAL_SECONDS);
    }

    private void startBackgroundCheck(int checkIntervalSeconds) {
        if (!checkInProgress) {
            checkInProgress = true;
            new Thread(new BackgroundCheck(this, checkIntervalSeconds)).start();
        }
    }

    @Override
    public void recordProduct(String productId) {
        cache.setValue(LAST_REWARDED_ADSPACE_KEY, dateFormat.format(new Date()));
        cache.setValue(LAST_PRODUCT_CODE_KEY, productId);
    }

}
