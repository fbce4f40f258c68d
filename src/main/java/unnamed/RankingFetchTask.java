package unnamed;

import java.util.List;

/**
 * Runnable that fetches the periodic ranking for the given users and passes it to the callback,
 * sending any exception to onFailure.
 */
class RankingFetchTask implements Runnable {
    final AsyncRequestDispatcher dispatcher;
    final int vgnId;
    /**
     * Raw list handed to a parameter typed List<Long>, so its elements should be Long ids.
     */
    final List ids;
    final int count;
    final Period[] periods;
    final PeriodicRankingCallback callback;


    RankingFetchTask(AsyncRequestDispatcher dispatcher, int vgnId, List ids, int count, Period[] periods, PeriodicRankingCallback callback) {
        this.dispatcher = dispatcher;
        this.vgnId = vgnId;
        this.ids = ids;
        this.count = count;
        this.periods = periods;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            PeriodicRanking periodicRanking = this.dispatcher.service.fetchPeriodicRankingForUsers(vgnId, ids, count, periods);
            // An exception thrown by onPeriodicRanking is also caught and reported to onFailure.
            callback.onPeriodicRanking(periodicRanking);
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }
}
