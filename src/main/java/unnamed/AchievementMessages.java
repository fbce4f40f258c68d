/*
 * Maps achievement ids to short names and uses those names to build a localized image URL and a
 * localized share message. The constructor fills the table once. Both getters only read it, using
 * the current locale and the strings loaded in CandyAssets.
 */
package unnamed;

import com.badlogic.gdx.utils.IntMap;

import java.text.MessageFormat;

final class AchievementMessages {
    private final IntMap<String> achievementNames = new IntMap<String>();
    private final String baseUrl;
    /**
     * Later puts overwrite earlier ones, so the final table is: 1 3stars, 2 to 11 endworld, 12 to
     * 21 allstars, 22 100stars, 23 250stars, 24 500stars, 25 endgame, 26 and 27 halloween.
     */
    AchievementMessages(String baseUrl) {
        this.baseUrl = baseUrl;
        achievementNames.put(1, "3stars");
        for(int i = 1; i <= 14; i++) {
            achievementNames.put(i + 1, "endworld");
        }
        for(int i = 1; i <= 14; i++) {
            achievementNames.put(i + 11, "allstars");
        }
        achievementNames.put(22, "100stars");
        achievementNames.put(23, "250stars");
        achievementNames.put(24, "500stars");
        achievementNames.put(25, "endgame");
        achievementNames.put(26, "halloween");
        achievementNames.put(27, "halloween");
    }

    public String getAchievementImageUrl(int achievementId) {
        String language = LocaleManager.getLocale().getLanguage().toLowerCase();
        String prefix = language.equals("en") ? "" : "/" + language;
        return baseUrl + prefix + "/achievements/" + achievementNames.get(achievementId) + ".jpg";
    }

    public String  getAchievementMessage(int achievementId, int param) {
        String key = "accomplishedAchievement.post." + achievementNames.get(achievementId) + ".message";
        return MessageFormat.format(
                CandyAssets.getInstance().strings.getProperty(key),
                CandyAssets.getInstance().strings.getProperty("world.name." + param));
    }
}
