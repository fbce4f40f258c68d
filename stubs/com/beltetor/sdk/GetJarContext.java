// Stand-in for the rewards SDK (not in the tree): the game's handle on its communication context.
package com.beltetor.sdk;

import android.content.Context;
import android.os.ResultReceiver;

import com.beltetor.sdk.comm.CommContext;

public class GetJarContext extends CommContext {

	GetJarContext(Context context, ResultReceiver receiver) {
		super(context, receiver);
	}
}
