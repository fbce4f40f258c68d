package unnamed;

/**
 * Keys all share the "i12l." prefix, so changing a string stops lookups under the old key.
 */
public interface ConfigKeys2 {

	/** Key telling whether this app is paid or not **/
	public static final String PAID_KEY = "i12l.paid";
	/** Key for the name of the external config file. */
	public static final String CONFIG_FILE_KEY = "i12l.configFile";
	/** Key for the config */
	public static final String CONFIG_KEY = "i12l.config";
	
	/** Key for the shared preferences. **/
	public static final String SHARED_PREFS_KEY = "i12l.sharedPrefs";
	
	/** Key for the version of the parsing algorithm */
	public static final String PARSER_VERSION_KEY = "i12l.parser.version";
	/**
	 * The parsing-algorithm version itself, an int value rather than a key name.
	 */
	public static final int PARSER_VERSION = 1;
	
}
