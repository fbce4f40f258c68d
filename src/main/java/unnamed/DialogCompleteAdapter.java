/*
 * Passes every DialogListener completion, unchanged, to the onComplete method of the AuthDialog
 * given at construction.
 */
package unnamed;

import android.os.Bundle;

class DialogCompleteAdapter implements DialogListener {

	final AuthDialog dialog;

	DialogCompleteAdapter(AuthDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onComplete(Bundle values, DialogException error) {
		dialog.onComplete(values, error);
	}

}
