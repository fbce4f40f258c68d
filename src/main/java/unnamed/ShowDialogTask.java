/*
 * Posted by PlatformBridge.shareContent to its Handler. It builds an AlertDialog on the bridge's
 * context with title, message and one neutral button whose listener does nothing, then shows it.
 */
package unnamed;

import android.app.AlertDialog;

class ShowDialogTask implements Runnable {
    final PlatformBridge bridge;
    final String title;
    final String message;
    final String buttonText;

    ShowDialogTask(PlatformBridge bridge, String title, String message, String buttonText) {
        this.bridge = bridge;
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
    }

    @Override
    public void run() {
        AlertDialog dialog = new AlertDialog.Builder(bridge.context)
                .setTitle(title).setMessage(message)
                .setNeutralButton(buttonText, new DismissClickListener(this))
                .create();
        dialog.show();
    }
}
