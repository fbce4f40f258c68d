/*
 * Receives each fetched reward from RewardService, one call per reward.
 */
package unnamed;

public interface RewardConsumer {

    void consume(Reward reward);

}
