/*
 * One ranking: the top rows plus the user's own position and value.
 */
package unnamed;

import java.util.List;

public interface Ranking {
	List<RankRow> getTopRanks();
	int getUserPosition();
	int getUserValue();
}
