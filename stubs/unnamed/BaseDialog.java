// Stand-in for the Facebook client's web dialog (not served; sign-in is not rebuilt): no page is shown, every dialog fails.
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebViewClient;

public class BaseDialog extends Dialog {

    private final String url;
    private DialogListener listener;

    public BaseDialog(Context context, String url, int theme) {
        super(context, theme);
        this.url = url;
    }

    public BaseDialog(Context context, String action, Bundle params, int theme, DialogListener listener) {
        super(context, theme);
        this.url = action;
        this.listener = listener;
    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * The dialog's page cannot be reached, so nothing is shown and the listener gets the failure.
     */
    @Override
    public void show() {
        if (listener != null) {
            listener.onComplete(null, new RequestException("Facebook dialogs are not available", WebViewClient.ERROR_CONNECT, url));
        }
    }
}
