// Stand-in for the support library's ListFragment (the served r7 jar lacks the members the copies in unnamed call).
package android.support.v4.app;

import android.view.View;
import android.widget.ListView;

public class ListFragment extends Fragment {

    public ListView mList;

    /**
     * Called when an item of the list is clicked; subclasses override it.
     */
    public void onListItemClick(ListView l, View v, int position, long id) {
    }
}
