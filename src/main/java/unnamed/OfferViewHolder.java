/*
 * Holds the four views of one offer row, stored in the row's tag for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class OfferViewHolder {
    public TextView titleView;
    public ImageView iconView;
    public TextView descriptionView;
    public TextView priceView;
}
