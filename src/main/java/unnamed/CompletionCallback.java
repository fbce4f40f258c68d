/*
 * Reports the outcome of a rank add or remove task: onComplete on success, or onFailure with the
 * thrown exception.
 */
package unnamed;

public interface CompletionCallback {
    void onComplete();
    void onFailure(Exception ex);
}
