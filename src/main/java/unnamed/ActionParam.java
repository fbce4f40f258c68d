/*
 * Holds one serializable key/value pair with a required flag; the key and flag are fixed at
 * construction, while setValue can replace the value later.
 */
package unnamed;

import java.io.Serializable;

public final class ActionParam implements Serializable {
	
	private String key;
	private String value;
	private boolean required;

	public ActionParam(String key, String value, boolean required) {
		this.key = key;
		this.value = value;
		this.required = required;
	}
	
	protected final void setValue(String value) {
		this.value = value;
	}
	
	protected final String getKey() {
		return key;
	}
	
	protected final String getValue() {
		return value;
	}
	
	protected final boolean isRequired() {
		return required;
	}
	

}
