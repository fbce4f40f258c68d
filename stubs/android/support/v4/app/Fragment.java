// Stand-in for the support library's Fragment (the served r7 jar lacks the members the copies in unnamed call).
package android.support.v4.app;

import android.view.View;

public class Fragment {

    private View view;

    /**
     * Whether the fragment's menu items are shown.
     */
    public void g(boolean menuVisible) {
    }

    /**
     * Whether the fragment is visible to the user.
     */
    public void h(boolean userVisibleHint) {
    }

    /**
     * The fragment's view, or null before it has one.
     */
    public View E() {
        return view;
    }
}
