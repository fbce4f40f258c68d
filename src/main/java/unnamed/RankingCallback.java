/*
 * Receives a single ranking, or the exception raised while fetching it.
 */
package unnamed;

public interface RankingCallback {
    void onRanking(Ranking ranking);
    void onFailure(Exception ex);
}
