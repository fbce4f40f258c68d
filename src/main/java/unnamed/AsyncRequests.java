package unnamed;

import java.util.List;

/**
 * Asyncrhonous requests;
 * 
 */
public interface AsyncRequests {

	/**
	 * Fetches the user ranking in a separate thread.
	 * 
	 * @param worldId
	 * @param ids
	 * @param primaryId
	 * @param callback
	 */
	public abstract void submitBatch(int worldId, List<Long> ids,
			int primaryId, RankingCallback callback);

	/**
	 * Fetches the user ranking for the given periods in a separate thread.
	 * 
	 * @param worldId
	 * @param ids
	 * @param primaryId
	 * @param callback
	 * @param intervals
	 */

	public abstract void submitBatchWithProgress(int worldId, List<Long> ids,
			int primaryId, PeriodicRankingCallback callback,
			Period... intervals);

	/**
	 * Submits a primary score.
	 * 
	 * @param score
	 * @param primaryId
	 * @param callback
	 */
	public abstract void submitPrimary(int score, int primaryId,
			CompletionCallback callback);
	
	/**
	 * Submits a secondary score.
	 * 
	 * @param score
	 * @param primaryId
	 * @param callback
	 */
	public abstract void submitSecondary(int score, int primaryId,
			CompletionCallback callback);

}
