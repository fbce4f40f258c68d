/*
 * Holds keys for the localized strings file, as fixed keys and as prefixes. Code that uses the
 * prefixes appends an index to them.
 */
package unnamed;

public final class StringKeys {

    /**
     * Prefix only; a world index is appended to form the full key.
     */
    public static final String WORLD_NAME_PREFIX = "world.name.";
    public static final String TUTORIAL_MSG_END = "tutorial.msg.end";
    public static final String TUTORIAL_MSG_REINTENT = "tutorial.msg.reintent";
    public static final String GAMESCREEN_LEVEL_CLEARED = "gamescreen.levelcleared";

    public static final String ACHIEVEMENTS_TITLE = "achievements.title";
    /**
     * Both prefixes are completed with the achievement number, for example achievements.text.3.
     */
    public static final String ACHIEVEMENTS_TITLE_PREFIX = "achievements.title.";
    public static final String ACHIEVEMENTS_TEXT_PREFIX = "achievements.text.";

    /**
     * Four related keys for the text of a post about an accomplished achievement.
     */
    public static final String ACCOMPLISHED_POST_NAME = "accomplishedAchievement.post.name";
    public static final String ACCOMPLISHED_POST_CAPTION = "accomplishedAchievement.post.caption";
    public static final String ACCOMPLISHED_POST_DESCRIPTION = "accomplishedAchievement.post.description";
    public static final String ACCOMPLISHED_POST_MESSAGE = "accomplishedAchievement.post.message";

    public static final String POST_SHARED = "post.shared";

    public static final String UNLOCK_NOW = "unlock.now";

    public static final String TEXT_ACHIEVEMENT = "text.achievement";

    /**
     * The private constructor stops instantiation; the class only holds constants.
     */
    private StringKeys() {
    }
}
