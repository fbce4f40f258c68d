/*
 * Caches a history row's four TextViews, stored as the row's tag.
 */
package unnamed;

import android.widget.TextView;

public final class HistoryRowHolder {
    public TextView date;
    public TextView description;
    public TextView reference;
    public TextView amount;
}
