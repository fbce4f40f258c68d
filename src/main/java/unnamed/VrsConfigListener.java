package unnamed;

/**
 * Outcome of the version check: the remote config could not be read, or was read; the user
 * accepted the update (required) or declined it.
 */
public interface VrsConfigListener {

	void onConfigError();

	void onConfigLoaded(VrsConfig config);

	void onUpdateRequired(boolean mandatory);

	void onUpdateDeclined(boolean mandatory);
}
