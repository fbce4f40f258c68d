// Stand-in for the Tapjoy SDK (not served): nothing is sent.
package com.tapjoy;

import android.content.Context;

public class TapjoyConnect {

    public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
    }
}
