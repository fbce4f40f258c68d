// Stand-in for the rewards SDK (not in the tree): an offered product with the id a purchase of it would carry.
package com.beltetor.sdk.rewards;

import com.beltetor.sdk.Product;

import java.util.UUID;

class GetJarWebViewSubActivity$ProductWithClientTransactionID {
	final Product product;
	final String clientTransactionId = UUID.randomUUID().toString();

	GetJarWebViewSubActivity$ProductWithClientTransactionID(GetJarWebViewSubActivity owner, Product product) {
		this.product = product;
	}
}
