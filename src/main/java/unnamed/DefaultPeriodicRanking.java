/*
 * Holds the rankings for the current, previous and historic periods, plus a period index and a
 * period value, all fixed at construction. Instances are built from values the ranking service
 * returns.
 */
package unnamed;

public class DefaultPeriodicRanking implements PeriodicRanking {
	private final int periodIndex;
	protected final Ranking historic;
	protected final Ranking current;
	protected final Ranking previous;
	protected final int period;
	
	/**
	 * The constructor takes historic first, then current, then previous; swapping these arguments
	 * would silently mislabel the rankings.
	 */
	public DefaultPeriodicRanking(int periodIndex, Ranking historic,
			Ranking currentPeriod, Ranking previousPeriod, int period) {
		this.periodIndex = periodIndex;
		this.historic = historic;
		this.current = currentPeriod;
		this.previous = previousPeriod;
		this.period = period;
	}
	
	@Override
	public int getPeriodIndex() {
		return periodIndex;
	}
	
	@Override
	public Ranking getHistoric() {
		return historic;
	}
	
	@Override
	public Ranking getCurrent() {
		return current;
	}
	
	@Override
	public Ranking getPrevious() {
		return previous;
	}
	
	@Override
	public int getPeriod() {
		return period;
	}

	@Override
	public String toString() {
		// Lists the three rankings and period but not periodIndex.
		return "DefaultPeriodicRanking [currentPeriod=" + current
				+ ", previousPeriod=" + previous + ", historic=" + historic
				+ ", period=" + period + "]";
	}
}
