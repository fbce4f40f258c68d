/*
 * Turns game events into social posts. The three- and four-argument events publish "complete" and
 * "win" actions whose object URL is built from the assets root. The single-id event uploads an
 * achievement photo with its localized message. Publishing and uploading go through methods
 * inherited from DelegatingSocialClient, and each request gets its own logging callback.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class AchievementShareAdapter extends DelegatingSocialClient implements AnalyticsSink {
    private static final String LOG_TAG = "CandyFacebookAndroidAdapter";
    private final String baseUrl;
    private final AchievementMessages messages;
    private static final String kingdomCompleteAction = "complete";
    private static final String levelWinAction = "win";

    /**
     * The two roots are kept apart: imageRoot feeds achievement image URLs, while assetsRootUrl
     * feeds action object URLs.
     */
    public AchievementShareAdapter(FacebookAdapter service, String imageRoot, String assetsRootUrl) {
        super(service);
        this.messages = new AchievementMessages(imageRoot);
        this.baseUrl = assetsRootUrl;
    }

    @Override
    public void onEventTriple(int kingdoms, int points, int quests) {
        Map<String, String> pointsTable = new HashMap<String, String>();
        pointsTable.put("score", points + "");
        pointsTable.put("stars", quests + "");
        publishActionWithProperties(kingdomCompleteAction, "kingdom", buildObjectUrl("kingdom", kingdoms + ""), pointsTable, new KingdomCompleteCallback(this, kingdoms));
    }

    @Override
    public void onEventQuad(int kingdoms, int stages, int points, int quests) {
        Map<String, String> pointsTable = new HashMap<String, String>();
        pointsTable.put("score", points + "");
        pointsTable.put("stars", quests + "");
        publishActionWithProperties(levelWinAction, "level", buildObjectUrl("level", kingdoms + ":" + stages), pointsTable, new LevelWonCallback(this, kingdoms, stages));
    }

    @Override
    public void onEvent(int achievementId, int param) {
        submitPhotoUrl(messages.getAchievementImageUrl(achievementId), messages.getAchievementMessage(achievementId, param), new AchievementPhotoCallback(this, achievementId), true);
    }

    /**
     * With baseUrl "R", the arguments ("level", "3:7") give "R/level-3:7".
     */
    private String buildObjectUrl(String objectType, String name) {
        return baseUrl + "/" + objectType + "-" + name;
    }

}
