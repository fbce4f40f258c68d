// Stand-in for the RevMob SDK (not served): no session is opened and no ad is shown.
package com.revmob;

import android.app.Activity;

public class RevMob {

    public static void start(Activity activity, String appId) {
    }
}
