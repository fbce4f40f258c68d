/*
 * Shows a header row at position 0 followed by one row per offer, so positions 1..n map to
 * offers[0..n-1] in getItem, getItemId and isEnabled. Rows are built in code once and reused
 * through an OfferViewHolder kept in the view's tag. An offer without a bitmap shows a default
 * drawable while its icon URL loads asynchronously. onBitmapLoaded stores the loaded icon on the
 * offer and redraws the list.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class OfferAdapter extends BaseAdapter implements ImageCallback {
    /**
     * Starts empty rather than null, so getCount and the index checks work before setOffers is
     * called.
     */
    private Offer[] offers = new Offer[0];

    private Context context;
    private CharSequence headerText;
    private String currency;

    public OfferAdapter(Context context, String currency, CharSequence headerText) {
        this.context = context;
        this.currency = currency;
        this.headerText = headerText;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Position 0 is always the header text; a recycled view is reused only if it is a
        // TextView, since offer rows are RelativeLayouts.
        if ( position == 0 ) {
            TextView textView;
            if ( convertView != null && (convertView instanceof TextView) )
                textView = (TextView) convertView;
            else {
                textView = new TextView(context);
                textView.setTextSize(18);
            }
            textView.setText(headerText);
            convertView = textView;
        } else {
            OfferViewHolder oh;

            // An offer row is recognized by its holder tag; the header TextView gets no tag, so it
            // is never reused as an offer row.
            if ( convertView != null && convertView.getTag() != null && (convertView.getTag() instanceof OfferViewHolder) ) {
                // no need to recreate views
                oh = (OfferViewHolder) convertView.getTag();
            } else {
                // create view hierarchy and viewholder
                RelativeLayout main = new RelativeLayout(context);
                int pixelsTen = FortumoResources.dpToPx(context, 10);
                main.setPadding(0, pixelsTen, 0, 0);

                oh = new OfferViewHolder();


                // create view hierarchy

                // two rows: the top one starts with the icon
                oh.iconView = new ImageView(context);
                oh.iconView.setId(1234);
                // Converts 5 dp to pixels for the icon padding; at density 2.0 this gives 10 px.
                int iconPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
                oh.iconView.setPadding(0, iconPadding, iconPadding, iconPadding);

                // The icon is a 50 dp square, 100 px at density 2.0, padded on every side except
                // the left.
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
                ViewGroup.LayoutParams rightRlp = new ViewGroup.LayoutParams(size, size);

                oh.titleView = new TextView(context);
                oh.titleView.setTypeface(Typeface.DEFAULT_BOLD);
                oh.titleView.setTextSize(18);

                oh.priceView = new TextView(context);

                LinearLayout top = new LinearLayout(context);
                top.setId(2345);
                top.setOrientation(LinearLayout.HORIZONTAL);
                top.setGravity(Gravity.CENTER_VERTICAL);

                top.addView(oh.iconView, rightRlp);

                LinearLayout leftTop = new LinearLayout(context);
                leftTop.setId(2345);
                leftTop.setOrientation(LinearLayout.VERTICAL);
                leftTop.setGravity(Gravity.CENTER_VERTICAL);
                leftTop.addView(oh.titleView);leftTop.addView(oh.priceView);
                top.addView(leftTop);

                RelativeLayout.LayoutParams topLp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                topLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                oh.descriptionView = new TextView(context);
                RelativeLayout.LayoutParams bottomLp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Places the description under the icon-and-title row by its id, so top needs its
                // id set before this rule is added.
                bottomLp.addRule(RelativeLayout.BELOW, top.getId());
                oh.descriptionView.setPadding(0, 0, 0, pixelsTen);

                main.addView(top, topLp);
                main.addView(oh.descriptionView, bottomLp);

                main.setTag(oh);
                convertView = main;
            }

            Offer offer = (Offer) getItem(position);
            if ( offer == null ) {
                String logMessage = "item at position "+position+" is null";
            }
            if ( oh == null ) {
                String logMessage = "viewholder at position "+position+" is null";
            }

            offer.refresh();

            oh.titleView.setText(offer.getTitle());
            // Reads, for example, "+5 coins" when getPrice returns 5 and the adapter's currency is
            // coins.
            oh.priceView.setText("+"+offer.getPrice()+" "+currency);
            oh.descriptionView.setText(offer.getDescription());
            if ( offer.getIcon() != null )
                oh.iconView.setImageBitmap(offer.getIcon());
            else {
                // getjar image
                oh.iconView.setImageDrawable(FortumoResources.getDrawable(context, "icon_getjar"));
                // A load starts only when a URL exists and isIconRequested is false.
                // setIconLoading(true) is set first, and onBitmapLoaded sets it back to false.
                if ( offer.getIconUrl() != null && offer.isIconRequested() == false ) {
                    offer.setIconLoading(true);
                    new ImageLoader2(context).load(this, position, offer.getIconUrl());
                }
            }


        }
        return convertView;
    }

    @Override
    public final int getCount() {
        // One more than the number of offers, for the header; with no offers the list holds only
        // the header.
        return offers.length + 1;
    }

    @Override
    public final Object getItem(int position) {
        // Position 0 and anything past the last offer give null; position 3 returns offers[2].
        return position <= 0 || position > offers.length ? null : offers[position -1];
    }

    @Override
    public final long getItemId(int position) {
        // Ids are the zero-based offer index, with -1 for the header and for out-of-range
        // positions.
        return position <= 0 || position > offers.length ? -1 : position -1;
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public final boolean isEnabled(int position) {
        return position <= 0 || position > offers.length ? false : true;
    }

    @Override
    public final void onBitmapLoaded(int position, Bitmap icon) {
        // Positions outside the current offers are ignored, such as one from a load started before
        // setOffers replaced a longer array.
        if ( position <= 0 || position > offers.length ) return ;
        Offer offer = (Offer) getItem(position);
        if ( offer != null ) {
            offer.setIconLoading(false);
            offer.setIcon(icon);
            this.notifyDataSetChanged();
        } else {
            String logMessage = "GetJarOfferAdapter.onIconFetched(int, Bitmap) - offer at position "+position+" doesn't exist.";
        }
    }

    public final void setOffers(Offer[] newOffers) {
        // A null array keeps the current offers, but the list is still told to redraw.
        if ( newOffers != null )
            offers = newOffers;
        this.notifyDataSetChanged();
    }
}
