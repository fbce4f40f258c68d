/*
 * Holds the kind of ad that one interstitial request should show.
 */
package unnamed;

public class AdRequest2 {

	public AdType type;

	public AdRequest2(AdType type) {
		this.type = type;
	}
	
}
