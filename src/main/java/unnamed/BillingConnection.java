/*
 * Contract for turning a billing connection on or off, checking its state and closing it.
 */
package unnamed;

public interface BillingConnection {

	void setEnabled(boolean enabled);

	void setEnabledWithCallback(boolean enabled, ResultCallback2 callback);

	boolean isEnabled();

	void close();

}
