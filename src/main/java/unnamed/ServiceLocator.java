/*
 * Builds one shared AppServices on the first getInstance call from the store and config root given
 * to init, so init must run first. Later calls return the cached instance, even if init is called
 * again.
 */
package unnamed;

public final class ServiceLocator {

	private static AppServices instance;
	
	private static SettingsStore context;
	private static String configRoot;
	
	private ServiceLocator(){}
	
	public static void init(SettingsStore context, String configRoot){
		ServiceLocator.context = context;
		ServiceLocator.configRoot = configRoot;
	}
	
    public static synchronized AppServices getInstance(){
    	if (instance == null) {
    		if (context == null || configRoot == null) 
		    	throw new IllegalStateException(ServiceLocator.class.getName() + " not initialized. Please call init() method before trying to aquire the context.");
    		instance = new DefaultAppServices(new SessionTokenStore(context), new GdxProperties(configRoot));
    	}
        return instance;
    }	
}
