package unnamed;

import android.app.Dialog;

/**
 * Callbacks for an empty placement. Action and cancel both report the runnable's tag to the
 * listener and log an i12l event.
 */
class OfferCallbackPrimary implements PanelCallback {
    final OfferDialogRunnable owner;
    final Dialog dialog;

    OfferCallbackPrimary(OfferDialogRunnable owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onStart(String tag) {
        owner.host.trackEvent("i12l", "Start", tag);
    }

    @Override
    public void onAction(String label, String actionUrl) {
        // Forward to the listener that the offer was acted upon
        owner.listener.onResult(owner.tag);
        // Track the click
        owner.host.trackEvent("i12l", "Click", label);
        // Close the dialog
        dialog.cancel();
    }

    @Override
    public void onCancel(String tag) {
        // Close the dialog
        dialog.cancel();
        // Forward to the listener that the offer has been closed by the user
        owner.listener.onResult(owner.tag);
        // Track it
        owner.host.trackEvent("i12l", "Cancel", tag);
    }
}
