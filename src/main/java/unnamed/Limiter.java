package unnamed;

import android.content.Context;

import java.util.Properties;

/**
 * Hooks each limiter implements: setup from properties, then an allow check plus start, shown and
 * dismissed events.
 */
public interface Limiter {

	public static final String DEFAULT_LANG = "i12l.dflt";

	public void init(String id, Properties properties, Context context);

	public void updateProperties(Properties properties);

	public void onStart();

	public boolean isAllowed();

	public void onShown();

	public void onDismissed();

}
