// Stand-in for the rewards SDK (not in the tree): the store page; nothing is ever earned or bought.
package com.beltetor.sdk;

import com.beltetor.sdk.response.CloseResponse;

public class GetJarPage {
	private final GetJarContext _context;

	public GetJarPage(GetJarContext context) {
		if (context == null) {
			throw new IllegalArgumentException("'context' cannot be NULL");
		}
		this._context = context;
	}

	public void setConsumableProduct(String productId, String productName, String productDescription, int amount, int iconResourceId) {
	}

	/**
	 * There is no store to show: the page closes at once, without a purchase, and the close is
	 * reported to the context's receiver.
	 */
	public void showPage() {
		this._context.postResponse(new CloseResponse());
	}
}
