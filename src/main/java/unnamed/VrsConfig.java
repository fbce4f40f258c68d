package unnamed;

/**
 * The version server's answer (JSON): the newest version code, the oldest version code still
 * allowed (older ones must update) and the address of the page that presents the update.
 */
public class VrsConfig {

	private int versionCode;
	private int minVersionCode;
	private String url;

	public int getVersionCode() {
		return versionCode;
	}

	public int getMinVersionCode() {
		return minVersionCode;
	}

	public String getUrl() {
		return url;
	}
}
