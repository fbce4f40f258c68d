package unnamed;

import java.io.Serializable;

/**
 * What the update page shows: the page address, its layout ("package:layout/name") and whether the
 * update is mandatory.
 */
public class VersionUpdateInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String url;
	private final String themeName;
	private final boolean mandatory;

	public VersionUpdateInfo(String url, String themeName, boolean mandatory) {
		this.url = url;
		this.themeName = themeName;
		this.mandatory = mandatory;
	}

	public String getUrl() {
		return url;
	}

	public String getThemeName() {
		return themeName;
	}

	public boolean isMandatory() {
		return mandatory;
	}
}
