package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.obnomex.mobile.commons.version.config.VersionLocalConfig;
import com.obnomex.mobile.commons.version.view.HtmlUpdatedVersionActivity;
import com.obnomex.mobile.commons.version.view.HtmlUpdatedVersionIntent;

import java.io.InputStream;
import java.util.Properties;

/**
 * The version check. loadConfig reads the local config (check and update addresses); then
 * fetchRemoteConfig asks the check address of the language for the version config and, when it
 * names a newer version, opens the update page. Accepting there opens the update address.
 */
public class VrsConfigManager {

	private static final String TAG = "vrs";

	private static VrsConfigManager instance;

	private VersionLocalConfig localConfig;
	private int versionCode;
	private String language;
	private Properties defaults;

	public static synchronized VrsConfigManager getInstance() {
		if (instance == null) {
			instance = new VrsConfigManager();
		}
		return instance;
	}

	/**
	 * A missing or unreadable asset leaves no local config; the fetch then reports an error.
	 */
	public void loadConfig(Context context, String assetPath, int versionCode, String language, Properties defaults) {
		this.versionCode = versionCode;
		this.language = language;
		this.defaults = defaults;
		localConfig = null;
		try {
			InputStream in = context.getAssets().open(assetPath);
			try {
				localConfig = new GsonParser<VersionLocalConfig>().parse(in, VersionLocalConfig.class);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "unable to read " + assetPath, e);
		}
	}

	/**
	 * Blocks on the request, so it runs off the main thread.
	 */
	public void fetchRemoteConfig(Context context, VrsConfigListener listener) {
		VrsConfig config = null;
		if (localConfig != null) {
			try {
				config = new GsonParser<VrsConfig>().parse(HttpUtil.httpGet(localConfig.getCheckUrl(language)), VrsConfig.class);
			} catch (RuntimeException e) {
				Log.e(TAG, "unable to read remote configuration", e);
			}
		}
		if (config == null) {
			listener.onConfigError();
			return;
		}
		listener.onConfigLoaded(config);
		if (config.getVersionCode() > versionCode) {
			boolean mandatory = versionCode < config.getMinVersionCode();
			showUpdate(context, new VersionUpdateInfo(config.getUrl(), defaults.getProperty("html.layoutName"), mandatory), listener);
		}
	}

	/**
	 * Opens the update page and waits for its answer (HtmlUpdatedVersionIntent).
	 */
	private void showUpdate(final Context context, final VersionUpdateInfo info, final VrsConfigListener listener) {
		final String updateUrl = localConfig.getUpdateUrl();
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context ctx, Intent intent) {
				context.unregisterReceiver(this);
				if (HtmlUpdatedVersionIntent.isUpdated(intent)) {
					ViewUtils.openUrl(context, updateUrl);
					listener.onUpdateRequired(info.isMandatory());
				} else {
					listener.onUpdateDeclined(info.isMandatory());
				}
			}
		};
		context.registerReceiver(receiver, new IntentFilter(HtmlUpdatedVersionIntent.ACTION_NAME), Context.RECEIVER_NOT_EXPORTED);
		Intent intent = new Intent(context, HtmlUpdatedVersionActivity.class);
		intent.putExtra(HtmlUpdatedVersionActivity.EXTRA_VERSION_DATA, info);
		context.startActivity(intent);
	}
}
