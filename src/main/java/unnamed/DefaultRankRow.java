/*
 * One ranking entry: a user id and that user's score value.
 */
package unnamed;

public class DefaultRankRow implements RankRow {
	private final long vgnId;
	private final int value;
	
	public DefaultRankRow(long vgnId, int value) {
		this.vgnId = vgnId;
		this.value = value;
	}
	
	@Override
	public long getVgnId() {
		return vgnId;
	}
	
	@Override
	public int getValue() {
		return value;
	}

	/**
	 * Equality compares vgnId only, so two rows for the same id with different values are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj instanceof DefaultRankRow && ((DefaultRankRow)obj).vgnId == this.vgnId;
	}

	@Override
	public int hashCode() {
		// Keeps the low 32 bits of the id, which stays consistent with equals because equal ids
		// give equal hashes.
		return (int)vgnId;
	}

	@Override
	public String toString() {
		return "DefaultRankRow [vgnId=" + vgnId + ", value=" + value + "]";
	}
}
