/*
 * Forwards each item click from an adapter view to a ListFragment's onListItemClick.
 */
package unnamed;

import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Forwards item clicks to the fragment's onListItemClick.
 */
public class ListItemClickListener implements AdapterView.OnItemClickListener {
    final ListFragment fragment;

    public ListItemClickListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View v, int position, long id) {
        // The cast throws ClassCastException if the clicked adapter view is not a ListView.
        fragment.onListItemClick((ListView) av, v, position, id);
    }
}
