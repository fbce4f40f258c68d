/*
 * Decides whether a placement may show an interstitial, and which panel to show. canShow asks
 * every limiter. getInterstitial takes a panel from the selector and notifies the limiters only
 * when a real panel is found; otherwise it returns the shared empty panel.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class InterstitialController implements Placement {

	/**
	 * One instance is shared by every controller, so a callback set on it applies wherever it is
	 * returned.
	 */
	protected static final Panel fallback =new DummyInterstitial();
	
	protected PanelSelector chooser;
	
	protected String placementName;
	protected List<Limiter> limiters=new ArrayList<Limiter>();
	
	@Override
	public String getId() {
		return placementName;
	}
	
	public void setPlacementName(String name){
		this.placementName=name;
	}

	@Override
	public boolean canShow() {
		// With no limiters the answer is allowed. Every limiter gets onStart before any is asked,
		// and the first to deny ends the check: if A allows and B denies, C is never asked.
		boolean allowed=limiters.isEmpty();
		Log.i("i12l","checking limiters ("+limiters.size()+") for " + placementName);
		for(Limiter l : limiters){
			l.onStart();
		}
		for(Limiter l: limiters){
			allowed=l.isAllowed();
			if (!allowed){
				break;
			}
		}
		Log.i("i12l","show placement? " + allowed);
		return allowed;
	}

	@Override
	public void setSelector(PanelSelector p) {
		this.chooser=p;
	}

	@Override
	public void setLimiters(List<Limiter> l) {
		// Stores the given list itself, so later changes to that list affect canShow.
		this.limiters=l;
	}

	@Override
	public Panel getInterstitial() {
		Panel interstitial;
		Log.i("i12l","choosing i12l to show");
		// setSelector must have been called before this.
		interstitial = chooser.selectPanel();
		
		if (interstitial!=null){
			Log.i("i12l","found i12l: " + interstitial.getId());
			notifyLimitersShown();
		}else{
			interstitial = fallback;
		}
		return interstitial;
	}
	
	protected void notifyLimitersShown() {
		for(Limiter l : limiters){
			l.onShown();
		}
	}

}
