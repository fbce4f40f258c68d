/*
 * Panel with no content: creating its view reports it as cancelled to the callback and returns
 * null. Its getters return fixed values, and every setter and lifecycle call is ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Properties;

final class DummyInterstitial implements Panel {
	
	/**
	 * Stays null until setCallback is called; until then createView just returns null without
	 * notifying anyone.
	 */
	PanelCallback callback=null;

	@Override
	public boolean canClose() {
		return false;
	}

	@Override
	public void cleanup() {
	}

	@Override
	public View createView(LayoutInflater inflater, Activity parent,
			ViewGroup parentView) {
		// Nothing to show: report the dummy as cancelled right away
		if(callback!=null){
			// Any exception from the callback is logged and dropped, so the caller still gets null
			// back.
			try{
				callback.onCancel(getId());
			}catch(Exception ex){
				Log.e("i12l","dummy callback error calling",ex);
			}
		}
		return null;
	}

	@Override
	public int getWeight() {
		return 1;
	}

	@Override
	public String getParentName() {
		return "";
	}

	@Override
	public String getId() {
		return "dummyInterstitial";
	}

	@Override
	public String getLayoutName() {
		return "";
	}

	@Override
	public void loadConfig(Properties properties) {
	}

	@Override
	public void prepare() {
		
	}

	@Override
	public void setCallback(PanelCallback callback) {
		this.callback = callback;
	}

	@Override
	public String getLang() {
		return "always";
	}

	@Override
	public void setId(String id) {
	}

	@Override
	public void setLayoutName(String layoutName) {
	}

	@Override
	public void setLimiters(List<Limiter> l) {
	}

	@Override
	public void setParentName(String parentName) {
	}

	@Override
	public void setPreferences(SharedPreferences prefs) {
	}

	@Override
	public void setWeight(int weight) {
	}

	@Override
	public void setLang(String lang) {
	}

	@Override
	public void updateProps(Properties props) {
	}

	
}
