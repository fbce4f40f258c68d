package unnamed;

import android.app.Dialog;

/**
 * Used for a non-empty placement. Apart from having no comment on the listener call, it matches
 * OfferCallbackPrimary step for step.
 */
class OfferCallbackSecondary implements PanelCallback {
    final OfferDialogRunnable owner;
    final Dialog dialog;

    OfferCallbackSecondary(OfferDialogRunnable owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onStart(String tag) {
        owner.host.trackEvent("i12l", "Start", tag);
    }

    @Override
    public void onAction(String label, String actionUrl) {
        // The listener is told first, then the click is tracked, then the dialog closes.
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
