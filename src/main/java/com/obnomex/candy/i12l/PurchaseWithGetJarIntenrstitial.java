/*
 * Two-button interstitial whose action calls onDestroy on the hosting activity's game state.
 * perform assumes the activity is a CandyActivity, because the cast throws otherwise.
 */
package com.obnomex.candy.i12l;

import android.app.Activity;

import com.obnomex.candy.CandyActivity;
import com.obnomex.mobile.commons.interstitial.impl.TwoButtonWithWaitInterstitial;

import unnamed.Panel;
import unnamed.PanelAction;

public class PurchaseWithGetJarIntenrstitial extends TwoButtonWithWaitInterstitial {
	
	@Override
	protected PanelAction getAction() {
		return new PanelAction() {
			@Override
			public void perform(Panel panel, Activity activity) {
				 ((CandyActivity)activity).getGameState().onDestroy();
			}
		};
	}
}
