/*
 * Key handling for an open offer dialog: back cancels the dialog only when the panel allows
 * closing.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class OfferKeyListener implements DialogInterface.OnKeyListener {
    final OfferDialogRunnable owner;
    final Panel offerView;
    final Dialog dialog;

    OfferKeyListener(OfferDialogRunnable owner, Panel offerView, Dialog dialog) {
        this.owner = owner;
        this.offerView = offerView;
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK && offerView.canClose()) {
            dialog.cancel();
        }
        // Returning true consumes every key, so the dialog never applies its own back handling. A
        // panel that cannot close therefore keeps the dialog open.
        return true;
    }
}
