/*
 * Allows showing only when the package named by property "p" is installed, as reported by
 * PackageRegistry.
 */
package unnamed;

import android.content.Context;

import java.util.Properties;

public class HasAppLimiter implements Limiter {

	public static final String PACKAGE_KEY = "p";
	protected boolean installed = false;

	@Override
	public void init(String id, Properties properties, Context context) {
		updateProperties(properties);
	}

	@Override
	public boolean isAllowed() {
		return installed;
	}

	@Override
	public void onShown() {
		// do nothing
	}

	@Override
	public void updateProperties(Properties properties) {
		String packageName = properties.getProperty(PACKAGE_KEY);
		if (packageName == null) {
			throw new IllegalArgumentException("need to specify a package name using key: " + PACKAGE_KEY);
		}
		// The install check runs here, not in isAllowed, so the answer reflects the install state
		// at the time properties were last applied.
		installed = PackageRegistry.isInstalled(packageName);		
	}

	@Override
	public void onDismissed() {
	}

	@Override
	public void onStart() {		
	}

}
