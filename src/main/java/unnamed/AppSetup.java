package unnamed;

import android.app.Activity;

/**
 * Start hook the launcher calls once the game controller is joined to the game view.
 */
public final class AppSetup {

	private AppSetup() {
	}

	/**
	 * Nothing is left to set up here: the launcher has built every service before this call.
	 */
	public static void start(Activity activity) {
	}
}
