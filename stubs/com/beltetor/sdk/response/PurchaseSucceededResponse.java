// Stand-in for the rewards SDK (not in the tree): a purchase result; the stand-in never makes one itself.
package com.beltetor.sdk.response;

import java.io.Serializable;

public class PurchaseSucceededResponse implements Serializable {
	private final String _productId;
	private final long _amount;

	public PurchaseSucceededResponse(String productId, long amount) {
		this._productId = productId;
		this._amount = amount;
	}

	public String getProductId() {
		return this._productId;
	}

	public long getAmount() {
		return this._amount;
	}
}
