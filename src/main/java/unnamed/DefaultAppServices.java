/*
 * Holds the session-token store and the configuration passed at construction, and returns those
 * same instances on every call.
 */
package unnamed;

public class DefaultAppServices implements AppServices{

	private final SessionTokens client;
	private final ConfigProperties properties;
	
	public DefaultAppServices(SessionTokens client, ConfigProperties properties){
		this.client = client;
		this.properties = properties;
	}
	
	@Override
	public SessionTokens getClient() {
		return client;
	}

	@Override
	public ConfigProperties getProperties() {
		return properties;
	}

}
