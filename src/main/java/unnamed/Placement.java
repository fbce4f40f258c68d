/*
 * A named spot that decides whether it can show and supplies panels.
 */
package unnamed;

import java.util.List;

public interface Placement {

	String getId();

	void setSelector(PanelSelector selector);

	void setLimiters(List<Limiter> limiters);

	boolean canShow();

	Panel getInterstitial();

}
