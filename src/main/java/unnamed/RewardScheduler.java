/*
 * Entry points that run reward checks now or in the background, and that record the shown product.
 */
package unnamed;

public interface RewardScheduler {

    void scheduleHourlyCheck();

    void recordProduct(String productCode);

    void scheduleShortCheck();

    void scheduleHourlyRetry();

    void scheduleShortRetry();

}
