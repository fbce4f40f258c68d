/*
 * Turns each AsyncRequests call into a task that holds this dispatcher and the call's arguments,
 * then runs it on its own new thread. Every method returns at once, and results reach the callback
 * on that worker thread.
 */
package unnamed;

import java.util.List;

public class AsyncRequestDispatcher implements AsyncRequests {

	/**
	 * Read by the tasks, such as QueryTask, to reach the ranking backend.
	 */
	protected final RankingService service;

	public AsyncRequestDispatcher(RankingService service) {
		this.service = service;
	}

	public RankingService getService() {
		return service;
	}

	@Override
	public void submitBatch(int worldId, List<Long> ids, int primaryId,
			RankingCallback callback) {
		QueryTask queryTask = new QueryTask(this, worldId, ids, primaryId,
				callback);
		new Thread(queryTask).start();
	}

	@Override
	public void submitBatchWithProgress(int worldId, List<Long> ids,
			int primaryId, PeriodicRankingCallback callback,
			Period... intervals) {
		RankingFetchTask queryTask = new RankingFetchTask(this, worldId, ids,
				primaryId, intervals, callback);
		new Thread(queryTask).start();
	}

	@Override
	public void submitPrimary(int score, int primaryId,
			CompletionCallback callback) {

		RankAddTask queryTask = new RankAddTask(this, score, primaryId, callback);
		new Thread(queryTask).start();

	}
	
	@Override
	public void submitSecondary(int score, int primaryId,
			CompletionCallback callback) {

		RankRemoveTask queryTask = new RankRemoveTask(this, score, primaryId, callback);
		new Thread(queryTask).start();

	}



}
