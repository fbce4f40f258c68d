/*
 * Posted by PlatformBridge.openUrl. It shows the given text, which there is the URL, in a long
 * toast using the bridge's context.
 */
package unnamed;

import android.widget.Toast;

class ShowToastTask implements Runnable {
    final PlatformBridge bridge;
    final String message;
    ShowToastTask(PlatformBridge bridge, String message) {
        this.bridge = bridge;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(bridge.context, message, Toast.LENGTH_LONG).show();
    }
}
