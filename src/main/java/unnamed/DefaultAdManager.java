/*
 * An ad manager with exactly the behaviour of BaseAdManager.
 */
package unnamed;

public class DefaultAdManager extends BaseAdManager {
	
	public DefaultAdManager(SettingsStore settings, ProgressRepository prefs) {
		super(prefs);
	}
	
}
