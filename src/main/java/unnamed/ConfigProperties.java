package unnamed;

/**
 * Read access to the project configuration (config/project*.properties).
 */
public interface ConfigProperties {

	/** Returns the value for the key, or null when it is not configured. */
	String getProperty(String key);
}
