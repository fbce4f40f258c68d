package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK button of the launcher's error dialogs.
 */
public class OkListener implements DialogInterface.OnClickListener {

	private final Activity activity;

	public OkListener(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Nothing to do: AlertDialog closes itself after any button click.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
