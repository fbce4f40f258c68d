/*
 * BaseAdapter that shows a list of PaymentMessage items as rows built in code. Each row is a
 * RelativeLayout of stacked TextViews whose references are kept in a HistoryRowHolder stored as
 * the view's tag, so a recycled row skips construction. getView then formats the item's date,
 * description, optional reference and price, and writes them into the holder's views.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class HistoryAdapter extends BaseAdapter {
    /**
     * Raw list. getView casts each element to PaymentMessage, so any other element type throws
     * ClassCastException.
     */
    private List items;
    private Context context;

    public HistoryAdapter(final Context c, final List payments) {
        this.context = c;
        this.items = payments;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the item id, so ids change when the list is reordered.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout result;
        HistoryRowHolder holder;
        // A view is reused only when it carries a tag. A tagless view gets a new row built.
        if (convertView != null && convertView.getTag() != null) {
            holder = (HistoryRowHolder) convertView.getTag();
            result = (RelativeLayout) convertView;
        } else {
            result = new RelativeLayout(context);
            // The same vertical padding, 6 dp converted to pixels, goes above and below each row.
            result.setPadding(0, getVerticalPadding(), 0, getVerticalPadding());

            RelativeLayout.LayoutParams lp;

            // Fixed view ids let the RelativeLayout rules anchor views to each other. The
            // description sits below the date, the reference below the description and the amount
            // below the reference. Each id must be distinct within a row.
            int datePaddingId = 201;
            TextView date = new TextView(context);
            {
                lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                date.setLayoutParams(lp);
                // Colours are ARGB literals with full alpha. Text sizes are plain floats, which
                // TextView reads as scaled pixels.
                date.setTextColor(0xffa7a7a7);
                date.setTextSize(13.0f);
                date.setId(datePaddingId);
            }

            int descriptionPaddingId = 202;
            TextView description = new TextView(context);
            {
                lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                lp.addRule(RelativeLayout.BELOW, datePaddingId);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                description.setLayoutParams(lp);
                description.setTextColor(0xff519725);
                description.setTextSize(15.0f);
                description.setId(descriptionPaddingId);
            }

            int referencePaddingId = 203;
            TextView reference = new TextView(context);
            {
                lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                lp.addRule(RelativeLayout.BELOW, descriptionPaddingId);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, descriptionPaddingId);
                reference.setLayoutParams(lp);
                reference.setTextColor(0xffa7a7a7);
                reference.setTextSize(13.0f);
                reference.setId(referencePaddingId);
            }

            int amountPaddingId = 204;
            TextView amount = new TextView(context);
            {
                lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                lp.addRule(RelativeLayout.BELOW, referencePaddingId);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                amount.setLayoutParams(lp);
                amount.setTextColor(0xffffffff);
                amount.setTextSize(15.0f);
                amount.setId(amountPaddingId);
            }

            int urlPaddingId = 205;
            TextView url = new TextView(context);
            {
                lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                lp.addRule(RelativeLayout.ALIGN_BASELINE, amountPaddingId);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                url.setLayoutParams(lp);
                url.setTextColor(0xff519725);
                url.setTextSize(13.0f);
                url.setId(urlPaddingId);
            }

            // The holder keeps these four views, so rebinding never has to search the view tree.
            result.addView(date);
            result.addView(description);
            result.addView(reference);
            result.addView(amount);

            holder = new HistoryRowHolder();
            holder.date = date;
            holder.description = description;
            holder.reference = reference;
            holder.amount = amount;
            result.setTag(holder);
        }

        // The holder is read from the tag in both branches, so the binding below is identical for
        // new and recycled rows.
        holder = (HistoryRowHolder) result.getTag();
        final PaymentMessage item = (PaymentMessage) getItem(position);

        // Medium date style in the default locale. getCreatedAt is passed to Date as milliseconds
        // since the epoch.
        String smsDate = SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM)
                .format(new Date(item.getCreatedAt()));

        String description;

        // Choice of description: a non-empty credit name gives amount plus name, for example 100
        // and "coins" gives "100 coins". Otherwise the product name is used unless it is empty or
        // the literal text "null", and failing that the fixed single-item text.
        if (TextUtils.isEmpty(item.getCreditName())) {
            description = !TextUtils.isEmpty(item.getProductName()) && !"null".equalsIgnoreCase(item.getProductName())
                    ? item.getProductName()
                    : "Single-item payment."
            ;
        } else {
            description = item.getCreditAmount() + " " + item.getCreditName();
        }

        String reference = null;
        // The literal text "null" is treated like a missing request ID, so no reference line
        // appears.
        if (!TextUtils.isEmpty(item.getRequestId())
                && !"null".equalsIgnoreCase(item.getRequestId())
        ) {
            reference = "id: " + item.getRequestId();
        }

        // Plain concatenation, for example "1.99 EUR". A null amount or currency prints as "null".
        String amount = item.getPriceAmount() + " " + item.getPriceCurrency();

        holder.date.setText(smsDate);
        holder.description.setText(description);
        // Text and visibility are both set on every call, because a recycled row may still hold
        // the previous item's reference.
        if (reference == null) {
            holder.reference.setText("");
            holder.reference.setVisibility(View.GONE);
        } else {
            holder.reference.setText(reference);
            holder.reference.setVisibility(View.VISIBLE);
        }
        holder.amount.setText(amount);

        return result;
    }

    private int getVerticalPadding() {
        return FortumoResources.dpToPx(context, 6.0F);
    }
}
