/*
 * Runs on the thread that AsyncRequestDispatcher.submitBatch starts and asks the dispatcher's
 * RankingService for the ranking of the given ids in a world, passing it to onRanking. Any
 * exception, including one thrown by onRanking itself, goes to onFailure on the same thread.
 */
package unnamed;

import java.util.List;

/**
 * Querying task.
 * 
 */
class QueryTask implements Runnable {
	final AsyncRequestDispatcher owner;
	final int worldId;
	final List ids;
	final int primaryId;
	final RankingCallback callback;

    QueryTask(AsyncRequestDispatcher owner, int worldId, List ids, int primaryId, RankingCallback callback) {
        this.owner = owner;
        this.worldId = worldId;
        this.ids = ids;
        this.primaryId = primaryId;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Ranking result = owner.service.fetchRankingForUsers(worldId, ids, primaryId);
            callback.onRanking(result);
        } catch (Exception exc) {
            callback.onFailure(exc);
        }
    }
}
