// Stand-in for the rewards SDK (not in the tree): device metadata; the stand-in reads no device identifiers.
package com.beltetor.sdk.data;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DeviceMetadata {
	public static final String KEY_ANDROID_DEVICE_DEVICE_ID = "android.device.device_id";
	public static final String KEY_ANDROID_DEVICE_ANDROID_ID = "android.device.android_id";
	public static final String KEY_ANDROID_DEVICE_SERIAL_NUMBER = "android.device.serial_number";

	/**
	 * Empty: no identifier is read, as none is sent anywhere.
	 */
	private final Map<String, MetadataValue> _metadata = new HashMap<String, MetadataValue>();

	public Map<String, MetadataValue> getMetadataWithReliability() {
		return Collections.unmodifiableMap(this._metadata);
	}

	/**
	 * Returns null for a value that is missing or could not be read.
	 */
	public String getMetadataValue(String key) {
		MetadataValue value = this._metadata.get(key);
		return (value == null) ? null : value.getValue();
	}
}
