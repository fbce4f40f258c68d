package unnamed;

/**
 * Symbolic constants for the cached Preferences keys.
 * 
 */
public interface PreferenceKeys {

	/**
	 * These values are stored keys, so changing one makes saved data unreachable. Level keys
	 * append kingdom-level, e.g. the score of kingdom 3 level 12 is "level-score-3-12". The
	 * unlocked-message prefix has no trailing dash, giving "kingdom-level-unlocked-message2", and
	 * it begins with the level-unlocked prefix.
	 */
	public static final String LEVEL_PREFIX = "level-";

	/** Unique identifier for each installation. */
	public static final String INSTALLATION_ID = "installationId";

	/** Prefix for the key that indicates if a kingdom is unlocked. */
	public static final String KINGDOM_UNLOCKED_PREFIX = "kingdom-unlocked-";

	/**
	 * Prefix for the key that indicates if a kingdom's levels are unlocked.
	 */
	public static final String KINGDOM_LEVEL_UNLOCKED_PREFIX = "kingdom-level-unlocked-";

	/**
	 * Prefix for the key that indicates if a kingdom's corresponding unlock
	 * message has been shown
	 */
	public static final String KINGDOM_LEVEL_UNLOCKED_MESSAGE_PREFIX = "kingdom-level-unlocked-message";

	/** Prefix for caching level score. */
	public static final String LEVEL_SCORE_PREFIX = "level-score-";

	/** Prefix for level stars achieved. */
	public static final String LEVEL_STARS_PREFIX = "level-stars-";

	/** If the user has bought the full version. */
	public static final String FULL_VERSION_KEY = "fullVersionKey";

	/** If the intro has been shown. */
	public static final String INTRO = "intro";

	/** If the tutorial has been shown */
	public static final String TUTORIAL = "tut";

	/** If the music is on */
	public static final String SETTING_MUSIC = "set-msc";

	/** If the sound fxs are on */
	public static final String SETTING_SOUND_FX = "set-sndFx";

	/** The locale language */
	public static final String SETTING_LOCALE_LANGUAGE = "set-locale.language";

	/** Prefix for achievement keys. */
	public static final String ACHIEVEMENT_PREFIX = "achievement.";

	/** Score of the bought level */
	public static final String BUY_LEVEL_SCORE = "buyLevel.score";
	/** World of the bought level */
	public static final String BUY_LEVEL_WORLD = "buyLevel.world";
	/** Level of the bought level */
	public static final String BUY_LEVEL_LEVEL = "buyLevel.level";
	/** Prefix for marking a level as featured */
	public static final String LEVEL_FEATURED_PREFIX = "level.featured";
	/** Prefix for marking a level's intro as seen */
	public static final String LEVEL_INTRO_PREFIX = "level.intro";

}
