/*
 * One ranking entry: the user id and the score value.
 */
package unnamed;

public interface RankRow {
	long getVgnId();
	int getValue();
}
