/*
 * Gives access to the session-token client and the configuration properties.
 */
package unnamed;

public interface AppServices {

	public SessionTokens getClient();
	public ConfigProperties getProperties();
}
