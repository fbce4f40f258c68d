package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Learn more" button of the launcher's error dialogs: opens the help page.
 */
public class LearnMoreListener implements DialogInterface.OnClickListener {

	private final Activity activity;
	private final Uri helpUri;

	public LearnMoreListener(Activity activity, Uri helpUri) {
		this.activity = activity;
		this.helpUri = helpUri;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, helpUri));
	}
}
