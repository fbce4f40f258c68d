// Stand-in for the Facebook client's login/dialog listener (not served; sign-in is not rebuilt).
package unnamed;

import android.os.Bundle;

public interface DialogCallback {

    void onSuccess(Bundle values);

    void onError(ErrorCodeException e);

    void onFailure(ResponseException e);

    void onCancel();
}
