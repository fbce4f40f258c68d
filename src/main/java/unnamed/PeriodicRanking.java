/*
 * Read side of a periodic ranking result: one Ranking per period, plus the index and period
 * values.
 */
package unnamed;

public interface PeriodicRanking {
	int getPeriodIndex();
	Ranking getHistoric();
	Ranking getCurrent();
	Ranking getPrevious();
	int getPeriod();
}
