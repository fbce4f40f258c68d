/*
 * Runnable that, when run, reports the fragment's list view to itself as a focusable view that has
 * become available.
 */
package unnamed;

import android.support.v4.app.ListFragment;

public class FocusAvailableRunnable implements Runnable {

	final ListFragment fragment;

	public FocusAvailableRunnable(ListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.mList.focusableViewAvailable(fragment.mList);
	}
}
