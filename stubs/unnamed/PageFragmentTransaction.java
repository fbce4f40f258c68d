// Stand-in for the support library's FragmentTransaction (not served): the calls PagerFragmentAdapter makes.
package unnamed;

import android.support.v4.app.Fragment;

/**
 * A set of fragment changes applied together when committed.
 */
public abstract class PageFragmentTransaction {

    /**
     * Adds fragment under tag to the container view with id containerId.
     */
    public abstract PageFragmentTransaction add(int containerId, Fragment fragment, String tag);

    /**
     * Attaches a fragment detached with detach again, so its view is created anew.
     */
    public abstract PageFragmentTransaction attach(Fragment fragment);

    /**
     * Removes the fragment's view but keeps the fragment in the manager.
     */
    public abstract PageFragmentTransaction detach(Fragment fragment);

    /**
     * Commits even after the activity's state was saved, so the changes can be lost on restore.
     */
    public abstract void commitAllowingStateLoss();
}
