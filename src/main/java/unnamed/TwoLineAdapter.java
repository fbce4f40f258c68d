/*
 * Adapter for single-choice list rows. Each row is a CheckedTextView inflated from the platform
 * single-choice layout. It shows a title from values and, if present, a smaller subtitle from
 * subtitles at the same index, both rendered through Html. The row count follows values only. A
 * TwoLineHolder remembers the last strings written, so a recycled row whose strings have not
 * changed is not rendered again.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

public final class TwoLineAdapter extends BaseAdapter {
    private String[] values;
    private String[] subtitles;
    private Context context;
    private LayoutInflater inflater;

    public TwoLineAdapter(final Context c, final String[] values, final String[] subtitles) {
        this.values = values;
        this.subtitles = subtitles;
        this.context = c;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return values.length;
    }

    @Override
    public final Object getItem(int position) {
        return values[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView resultCtv;
        TwoLineHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            holder = (TwoLineHolder) convertView.getTag();
            resultCtv = (CheckedTextView) convertView;
        } else {
            // Inflated with no parent. Padding and an 18 dip text size are then applied in code.
            resultCtv = (CheckedTextView) inflater.inflate(android.R.layout.simple_list_item_single_choice, null);
            int paddingSide = FortumoResources.dpToPx(context, 9.0F);
            int paddingUpDown = FortumoResources.dpToPx(context, 6.0F);
            resultCtv.setPadding(paddingSide, paddingUpDown, paddingSide, paddingUpDown);
            resultCtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            holder = new TwoLineHolder();
            resultCtv.setTag(holder);
        }

        // Out-of-range positions give null. subtitles may be shorter than values, in which case
        // the later rows show a title only.
        final String title = position >= 0 && position < values.length ? values[position] : null;
        final String subtitle = position >= 0 && position < subtitles.length ? subtitles[position] : null;

        // A new holder has null fields, so the first bind always sets text unless both the title
        // and the subtitle are null. In that case the inflated view keeps its default text.
        if (!TextUtils.equals(title, holder.title)
                || !TextUtils.equals(subtitle, holder.subtitle)
        ) {
            // An empty or null subtitle gives a single black title line. Otherwise the subtitle
            // goes on a second, smaller line.
            if (TextUtils.isEmpty(subtitle))
                resultCtv.setText(
                        Html.fromHtml(String.format("<font color='#000000'>%s</font>", title))
                );
            else
                resultCtv.setText(
                        Html.fromHtml(String.format(
                                "<font color='#000000'>%s</font>"
                                        + "<br><small><font color='#006010'>%s</small></font>",
                                title, subtitle
                        ))
                );

            // Stored only after rendering, so the next call for the same strings skips the
            // setText.
            holder.title = title;
            holder.subtitle = subtitle;
        }

        return resultCtv;
    }
}
