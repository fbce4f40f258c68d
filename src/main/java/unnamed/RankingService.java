/*
 * Ranking operations called by the rank tasks; each returns a result or throws, and the tasks turn
 * a throw into onFailure.
 */
package unnamed;

import java.util.List;

public interface RankingService {
	PeriodicRanking fetchPeriodicRanking(int vgnId, int rankingId, List<Long> ids, int count, Period... periods);

	PeriodicRanking fetchPeriodicRankingForUsers(int vgnId, List<Long> ids, int count, Period... periods);

	Ranking fetchRanking(int vgnId, int rankingId, List<Long> ids, int count);

	Ranking fetchRankingForUsers(int vgnId, List<Long> ids, int count);

	void addRankRow(int vgnId, int value);

	void removeRankRow(int vgnId, int value);
}
