// Stand-in for the SMS payment SDK's form dialog, a library copy in unnamed (not served): no payment dialog is reached, so it holds nothing.
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public final class Dialog2 {

    Dialog2() {
    }

    public Dialog2(Bundle bundle) {
    }

    public Bundle toBundle() {
        return new Bundle();
    }

    /**
     * No value is remembered from an earlier payment.
     */
    public static String readStoredValue(Context context, String param) {
        return null;
    }

    public static String getSavedValue(Context context, String param) {
        return null;
    }

    public static int newViewId() {
        return View.generateViewId();
    }

    public static int nextViewId() {
        return View.generateViewId();
    }
}
