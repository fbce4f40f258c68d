/*
 * Handles a tap on an offer row. It looks up the Offer at the tapped position and logs two events.
 * It then swaps dialog 12 for dialog 0, submits the offer with FortumoActivity.f's value, and
 * opens the offer URL through an ACTION_VIEW intent. Rows whose item is null are ignored.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.fortumo.android.FortumoActivity;

public final class OfferItemClickListener implements AdapterView.OnItemClickListener {
	private FortumoActivity activity;
	
	public OfferItemClickListener(FortumoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast assumes the list is backed by an OfferAdapter; any other adapter throws
		// ClassCastException here.
		OfferAdapter adapter = (OfferAdapter) parent.getAdapter();
		Offer item = (Offer) adapter.getItem(position);
		if (item != null) {
			EventTracker.trackEvent("Offer selected");
			EventTracker.trackEvent("Offers download started");
			Uri uri = Uri.parse(item.getUrl());
			activity.dismissDialog(12);
			activity.showDialog(0);
			FortumoActivity.a(activity).submitOffer(item, FortumoActivity.f(activity));
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);
		}
	}
}
