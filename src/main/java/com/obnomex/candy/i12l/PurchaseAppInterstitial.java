/*
 * Two-button interstitial whose action records a full-version value on the hosting activity's game
 * state, choosing the key and value by edition.
 */
package com.obnomex.candy.i12l;

import android.app.Activity;

import com.obnomex.candy.CandyActivity;
import com.obnomex.mobile.commons.interstitial.impl.TwoButtonWithWaitInterstitial;

import unnamed.ActorFactory;
import unnamed.Panel;
import unnamed.PanelAction;

public class PurchaseAppInterstitial extends TwoButtonWithWaitInterstitial {
	
	@Override
	protected PanelAction getAction() {
		return new PanelAction() {
			@Override
			public void perform(Panel panel, Activity activity) {
				// The Xmas edition tracks 199 under full_version_xmas, and other editions track
				// 299 under full_version_v3. The activity must be a CandyActivity, or the cast
				// throws ClassCastException.
				if(ActorFactory.isXmasEdition()) {
					((CandyActivity)activity).getGameState().trackValue("full_version_xmas", 199);
				} else {
					((CandyActivity)activity).getGameState().trackValue("full_version_v3", 299);
				}
			}
		};
	}
}
