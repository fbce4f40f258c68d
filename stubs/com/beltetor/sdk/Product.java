// Stand-in for the rewards SDK (not in the tree): a product offered on the store page.
package com.beltetor.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class Product implements Parcelable {
	private final String _productId;
	private final String _productName;
	private final String _productDescription;
	private final long _amount;
	private final int _iconResourceId;

	public Product(String productId, String productName, String productDescription, long amount, int iconResourceId) {
		this._productId = productId;
		this._productName = productName;
		this._productDescription = productDescription;
		this._amount = amount;
		this._iconResourceId = iconResourceId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this._productId);
		dest.writeString(this._productName);
		dest.writeString(this._productDescription);
		dest.writeLong(this._amount);
		dest.writeInt(this._iconResourceId);
	}
}
