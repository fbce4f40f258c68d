/*
 * Shows an indeterminate loading dialog on the owner's activity and stores it in loadingDialog, so
 * onPause can cancel it later.
 */
package unnamed;

import android.app.ProgressDialog;

class ShowLoadingRunnable implements Runnable {
    final PlatformBridge2 owner;

    ShowLoadingRunnable(PlatformBridge2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadingDialog = ProgressDialog.show(owner.activity, "", "Loading. Please wait...", true);

    }
}
