package unnamed;

import android.view.View;

import com.obnomex.mobile.commons.version.view.HtmlUpdatedVersionActivity;

public class AcceptClickListener implements View.OnClickListener {

	private final HtmlUpdatedVersionActivity activity;

	public AcceptClickListener(HtmlUpdatedVersionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.acceptUpdate();
	}
}
