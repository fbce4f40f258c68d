/*
 * One ranking: the top rows together with the user's own position and value.
 */
package unnamed;

import java.util.List;

public class DefaultRanking implements Ranking {
	/**
	 * Stored as passed and returned by getTopRanks as the same list, so changes made through
	 * either reference are visible in both.
	 */
	protected final List<RankRow> topRanks;
	private int userPosition;
	private int userValue;
	
	public DefaultRanking(List<RankRow> topRanks, int userPosition, int userValue) {
		this.topRanks = topRanks;
		this.userPosition = userPosition;
		this.userValue = userValue;
	}
	
	@Override
	public List<RankRow> getTopRanks() {
		return topRanks;
	}
	
	@Override
	public int getUserPosition() {
		return userPosition;
	}
	
	@Override
	public int getUserValue() {
		return userValue;
	}

	@Override
	public String toString() {
		return "DefaultRanking [topRanks=" + topRanks + ", userPosition="
				+ userPosition + ", userValue=" + userValue + "]";
	}
}
