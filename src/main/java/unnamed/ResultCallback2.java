/*
 * Callback reporting either success or the exception that made an operation fail.
 */
package unnamed;

public interface ResultCallback2 {

	void onSuccess();
	
	void onError(Exception error);
}
