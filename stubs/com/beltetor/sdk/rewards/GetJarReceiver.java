// Stand-in for the rewards SDK (not in the tree): hands a purchase result that arrives by broadcast to the game's receiver.
package com.beltetor.sdk.rewards;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beltetor.sdk.comm.CommContext;
import com.beltetor.sdk.comm.CommManager;
import com.beltetor.sdk.response.PurchaseSucceededResponse;

import java.io.Serializable;

public class GetJarReceiver extends BroadcastReceiver {

	/**
	 * A purchase result names its context under "getjarContextId" and carries the response under
	 * "response". It is posted to that context's receiver; any other broadcast is ignored. The
	 * context id is known only inside the app, and the stand-in never sends such a broadcast
	 * itself, as nothing is bought through it.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		CommContext commContext = CommManager.retrieveContext(intent.getStringExtra("getjarContextId"));
		if (commContext == null) {
			return;
		}
		Serializable response = intent.getSerializableExtra("response");
		if (response instanceof PurchaseSucceededResponse) {
			commContext.postResponse(response);
		}
	}
}
