// Stand-in for the rewards SDK (not in the tree): the store page's script bridge; it offers the page nothing, so nothing can be bought.
package com.beltetor.sdk.rewards;

import android.os.ResultReceiver;

import com.beltetor.sdk.comm.CommContext;

import java.util.ArrayList;

class GetJarJavaScriptInterface {

	GetJarJavaScriptInterface(CommContext commContext, GetJarWebViewSubActivity owner, ResultReceiver purchaseReceiver,
			ArrayList<GetJarWebViewSubActivity$ProductWithClientTransactionID> offers) {
	}
}
