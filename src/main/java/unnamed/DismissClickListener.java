/*
 * Listener for the dialog's single button. The empty body still lets the dialog close, since
 * AlertDialog dismisses itself after a button click.
 */
package unnamed;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final ShowDialogTask parent;
    DismissClickListener(ShowDialogTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
