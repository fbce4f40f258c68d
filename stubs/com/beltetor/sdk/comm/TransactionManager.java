// Stand-in for the rewards SDK (not in the tree): purchase transactions; none is ever started.
package com.beltetor.sdk.comm;

import android.content.Context;

public class TransactionManager {

	public TransactionManager(Context context) {
	}

	/**
	 * No transaction is ever opened, so there is nothing to cancel.
	 */
	public void cancelPurchaseTransaction(String clientTransactionId, CommContext commContext) {
	}
}
