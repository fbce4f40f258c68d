/*
 * An array adapter for the dialog spinner that shows the selected item in white 15 sp text.
 * Drop-down rows use whatever resource the caller sets.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

final class SpinnerAdapter extends ArrayAdapter<String>
{
    SpinnerAdapter(final Context context, final String[] items)
    {
        super(context, android.R.layout.simple_spinner_item, items);
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent)
    {
        // The cast holds because simple_spinner_item inflates to a TextView.
        final TextView textView = (TextView)super.getView(position, convertView, parent);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(15f);
        return textView;
    }
}
