// Stand-in for the rewards SDK (not in the tree): one metadata value and whether it could be read.
package com.beltetor.sdk.data;

public class MetadataValue {

	public enum MetadataReliability {
		AVAILABLE, NOT_AVAILABLE
	}

	private final String _value;
	private final MetadataReliability _reliability;

	public MetadataValue(String value, MetadataReliability reliability) {
		this._value = value;
		this._reliability = reliability;
	}

	public String getValue() {
		return this._value;
	}

	public MetadataReliability getReliability() {
		return this._reliability;
	}
}
