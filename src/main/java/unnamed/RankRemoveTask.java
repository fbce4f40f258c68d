/*
 * Runnable that asks the ranking service to remove a row for the id and value, then reports the
 * outcome through the callback.
 */
package unnamed;

class RankRemoveTask implements Runnable {
    final AsyncRequestDispatcher dispatcher;
    final int vgnId;
    final int value;
    final CompletionCallback callback;


    RankRemoveTask(AsyncRequestDispatcher dispatcher, int vgnId, int value, CompletionCallback callback) {
        this.dispatcher = dispatcher;
        this.vgnId = vgnId;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            dispatcher.service.removeRankRow(vgnId, value);
            // Reached only if removeRankRow returns normally; an exception thrown by onComplete is
            // also caught and sent to onFailure.
            callback.onComplete();
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }
}
