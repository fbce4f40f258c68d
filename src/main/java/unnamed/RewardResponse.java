/*
 * Decoded reward payload: failure flag, echoed nounce, error details and rewards.
 */
package unnamed;

import java.util.List;

class RewardResponse {
    boolean failed;
    int nounce;
    ErrorInfo error;
    List<RemoteReward> rewards;

    private RewardResponse() {}
}
