/*
 * Supplies unclaimed rewards and records which of them have been claimed.
 */
package unnamed;

import java.util.List;

public interface RewardSource {

    List<Reward> fetchRewards();

    void markClaimed(List<Reward> rewards);

}
