/*
 * Asks InterstitialManager for an offer panel and shows it in a translucent dialog. The panel
 * callbacks and the key listener reach back through the package-visible listener, host and tag
 * fields. When the manager returns no panel, the listener gets onResult(tag) at once and no dialog
 * appears. When the panel yields no view, the dialog is never shown.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Builds and shows an offer dialog; meant to be run on the UI thread.
 */
public class OfferDialogRunnable implements Runnable {

    private InterstitialManager offerManager;
    private Activity activity;
    ResultCallback listener;
    PlatformIntegration host;
    private String placement;
    String tag;

    public OfferDialogRunnable(InterstitialManager offerManager, Activity activity, ResultCallback listener,
                               PlatformIntegration host, String placement, String tag) {
        this.offerManager = offerManager;
        this.activity = activity;
        this.listener = listener;
        this.host = host;
        this.placement = placement;
        this.tag = tag;
    }

    public OfferDialogRunnable(InterstitialManager offerManager, Activity activity, ResultCallback listener,
                               PlatformIntegration host, String tag) {
        // Defaults the placement to the empty string, which selects OfferCallbackPrimary.
        this(offerManager, activity, listener, host, "", tag);
    }

    @Override
    public void run() {
        final Dialog offerDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        final Panel offerView = createOfferView(offerDialog, placement);

        if (offerView != null) {
            listener.onError(offerView.getId());
            final View createdView = offerView.createView(activity.getLayoutInflater(),
                    activity, null);
            if (createdView != null) {
                offerDialog.setContentView(createdView);
                offerDialog.show();
                // The back-key handler is attached only after the dialog is shown, and only when a
                // view exists.
                offerDialog.setOnKeyListener(new OfferKeyListener(this, offerView, offerDialog));
            }
        } else {
            listener.onResult(tag);
        }
    }

    private Panel createOfferView(Dialog offerDialog, String placement) {
        // Placement only chooses the callback class; the manager is always queried by tag. An
        // empty placement gives OfferCallbackPrimary, and any other value gives
        // OfferCallbackSecondary.
        return "".equals(placement) ?
                offerManager.getInterstitialForPlacement(tag, new OfferCallbackPrimary(this, offerDialog)) :
                offerManager.getInterstitialForPlacement(tag, new OfferCallbackSecondary(this, offerDialog));
    }
}
