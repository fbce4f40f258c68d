// Stand-in for the Facebook client's token-refresh listener (not served; sign-in is not rebuilt).
package unnamed;

import android.os.Bundle;

public interface LoginCallback2 {

    void onSuccess(Bundle values);

    void onError(ErrorCodeException e);

    void onError(Error e);
}
