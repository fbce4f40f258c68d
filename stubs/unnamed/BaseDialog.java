// Stand-in for the Facebook client's web dialog (not served; sign-in is not rebuilt): a plain dialog that loads no page.
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context, String url, int theme) {
        super(context, theme);
    }

    public BaseDialog(Context context, String action, Bundle params, int theme, DialogListener listener) {
        super(context, theme);
    }

    public void setDialogListener(DialogListener listener) {
    }
}
