// Stand-in for the Facebook client's web-dialog completion listener (not served; sign-in is not rebuilt).
package unnamed;

import android.os.Bundle;

public interface DialogListener {

    /**
     * Either values or error is null.
     */
    void onComplete(Bundle values, DialogException error);
}
