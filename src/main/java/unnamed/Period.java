/*
 * Chooses which of the three rankings a periodic fetch fills: current, previous or historic.
 */
package unnamed;

public enum Period {
	CURRENT, PREVIOUS, HISTORIC
}
