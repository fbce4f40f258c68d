// Stand-in for the support library's FragmentManager (not served): the calls PagerFragmentAdapter makes.
package unnamed;

import android.support.v4.app.Fragment;

/**
 * Holds an activity's fragments by tag and changes them through transactions.
 */
public abstract class PageFragmentManager {

    public abstract PageFragmentTransaction beginTransaction();

    /**
     * The fragment added under tag, or null.
     */
    public abstract Fragment findFragmentByTag(String tag);

    /**
     * Runs the committed transactions now instead of later on the main thread.
     */
    public abstract void executePendingTransactions();
}
