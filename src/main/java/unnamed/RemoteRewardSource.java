/*
 * Fetches unclaimed rewards from a remote endpoint and remembers the last one claimed.
 * fetchRewards sends a fresh random nounce, the app id, the installation id and the last claimed
 * id, plus a signature over them. The reply is a SignedEnvelope whose payload is accepted only if
 * its signature, recomputed with the shared secret, and its echoed nounce both match; any mismatch
 * or reported failure throws RuntimeException.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RemoteRewardSource implements RewardSource {

    private final SettingsStore cache;
    private final String baseUrl;
    private final String appId;
    private final String signingSecret;

    private final Random random;
    private static final String LAST_CLAIMED_REWARD_KEY = "PMTS_SRV_FLURRY_LAST_CLAIMED_REWARD_ID";
    private static final String ACQUIRE_PATH = "rewards/acquire.do";
    private static final String LOG_TAG = "RemotePaymentService";


    public RemoteRewardSource(SettingsStore cache, String baseUrl, String appId, String signingSecret) {
        this.cache = cache;
        this.baseUrl = baseUrl;
        this.appId = appId;
        this.signingSecret = signingSecret;
        // SecureRandom makes each nounce hard to predict, and verifyResponse rejects any reply
        // that does not echo it, so an old signed reply can't be reused.
        random = new SecureRandom();
    }

    @Override
    public List<Reward> fetchRewards() {
        if (GameSettings.LOGGING_ENABLED)
            Gdx.app.log(LOG_TAG, "Getting unclaimed flurry rewards ...");
        String url = baseUrl + '/' + ACQUIRE_PATH;
        Map<String, String> fields = new HashMap<String, String>();

        int nounce = random.nextInt();

        fields.put("nounce", nounce + "");
        fields.put("appid", appId);
        fields.put("udid", ServiceLocator.getInstance().getClient().getInstallationId());
        fields.put("last", getLastClaimedId());
        // Signed last, over the four fields already in the map, so the signature is not part of
        // what it signs.
        fields.put("sig", RequestSigner2.sign(fields, signingSecret));
        String jsonResponse = HttpUtil2.getWithParams(url, fields);
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .create();
        // decode the signed envelope
        SignedEnvelope env = gson.fromJson(jsonResponse, SignedEnvelope.class);
        // decode the actual reward list
        RewardResponse paymentsResponse = gson.fromJson(env.payload, RewardResponse.class);
        // A reported failure is thrown before the signature is checked; the message reads
        // error.code and error.message.
        if (paymentsResponse.failed)
            throw new RuntimeException("Unable to get unclaimed flurry rewards. " +
                    "Received Mobile Server response with error: " +
                    "[code=" + paymentsResponse.error.code +
                    ", message=" + paymentsResponse.error.message + "]");
        verifyResponse(nounce, env, paymentsResponse);
        if (GameSettings.LOGGING_ENABLED) Gdx.app.log(LOG_TAG, "Get unclaimed flurry rewards response received OK.");
        // Every reward gets the product code last stored by RewardService.recordProduct, not a
        // code from the server.
        decorateWithLastProduct(paymentsResponse);
        List<Reward> rewards = new ArrayList<Reward>();
        rewards.addAll(paymentsResponse.rewards);

        return rewards;
    }

    private void decorateWithLastProduct(RewardResponse paymentsResponse) {
        String productCode= cache.getAll().get(RewardService.LAST_PRODUCT_CODE_KEY);
        for (RemoteReward reward : paymentsResponse.rewards) {
            reward.productCode = productCode;
        }
    }

    private void verifyResponse(int nounce, SignedEnvelope env, RewardResponse paymentsResponse) {
        // The signature is taken over the payload text exactly as received, before decoding.
        String signature = RequestSigner2.hmacSha256(env.payload, signingSecret);
        if (!signature.equals(env.signature))
            throw new RuntimeException("Authentication error: invalid response signature.");

        if (nounce != paymentsResponse.nounce)
            throw new RuntimeException("Authentication error: nounce does not match.");
    }

    private String getLastClaimedId() {
        String last = cache.getAll().get(LAST_CLAIMED_REWARD_KEY);
        return (last == null) ? "0" : last;
    }


    @Override
    public void markClaimed(List<Reward> rewards) {
        // The id of the list's last element is stored and sent as "last" by the next fetch. An
        // empty list throws IndexOutOfBoundsException, which claimRewards avoids by calling this
        // only with a non-empty list.
        Reward last = rewards.get(rewards.size() - 1);
        cache.setValue(LAST_CLAIMED_REWARD_KEY, "" + last.getId());
    }

}
