// Stand-in for the rewards SDK (not in the tree): the store page's activity; it hands its lifecycle to the web view part.
package com.beltetor.sdk.rewards;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

public class GetJarActivity extends Activity {
	private GetJarWebViewSubActivity _subActivity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this._subActivity = new GetJarWebViewSubActivity(this);
		this._subActivity.onCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		this._subActivity.onSaveInstanceState(outState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		this._subActivity.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onPause() {
		super.onPause();
		this._subActivity.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this._subActivity.onResume();
	}

	@Override
	protected void onDestroy() {
		this._subActivity.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		this._subActivity.onBackPressed();
	}
}
