package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The push client's settings, read once from the asset "mns.properties" in the folder given to
 * MnsHelper.setConfigPath.
 */
public class MobileConfig {

	static final String FILE_NAME = "mns.properties";

	private static MobileConfig instance;

	private final Properties properties = new Properties();

	private MobileConfig(Context context) {
		String path = MnsHelper.getConfigPath(context) + FILE_NAME;
		InputStream in = null;
		try {
			in = context.getAssets().open(path);
			properties.load(in);
		} catch (IOException e) {
			throw new RuntimeException("Unable to read push configuration " + path, e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static synchronized MobileConfig getInstance(Context context) {
		if (instance == null) {
			instance = new MobileConfig(context);
		}
		return instance;
	}

	/**
	 * The server's address, ending with '/': the request names are appended to it.
	 */
	public String getBaseUrl() {
		return properties.getProperty("baseUrl");
	}

	public String getAppId() {
		return properties.getProperty("appId");
	}

	public String getGameVersion() {
		return properties.getProperty("gameVersion");
	}

	public String getSecret() {
		return properties.getProperty("secret");
	}

	public String getSenderId() {
		return properties.getProperty("senderId");
	}
}
