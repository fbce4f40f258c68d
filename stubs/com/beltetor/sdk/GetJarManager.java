// Stand-in for the rewards SDK (not in the tree): creates a local context; no service is reached.
package com.beltetor.sdk;

import android.content.Context;
import android.os.ResultReceiver;

import com.beltetor.sdk.comm.CommManager;

public class GetJarManager {

	/**
	 * The keys are not used: there is no rewards service to present them to. The context is
	 * registered so it can be found again by its id.
	 */
	public static GetJarContext createContext(String apiKey, String encryptionKey, Context context, ResultReceiver receiver) {
		GetJarContext getJarContext = new GetJarContext(context, receiver);
		CommManager.addContext(getJarContext);
		return getJarContext;
	}
}
