/*
 * Receives the result of a RankingFetchTask, or the exception its fetch threw.
 */
package unnamed;

public interface PeriodicRankingCallback {
	void onPeriodicRanking(PeriodicRanking periodicRanking);
	void onFailure(Exception ex);
}
