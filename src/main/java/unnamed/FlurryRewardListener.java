/*
 * Turns a reward into a kingdom unlock. The product code names a kingdom index, and when it cannot
 * be parsed the first available kingdom is unlocked instead. The result is then logged as a
 * tracking event. setKingdoms must be called before consume.
 */
package unnamed;

public class FlurryRewardListener implements RewardConsumer {
	private CandyGame kingdoms;
	
	@Override
	public void consume(Reward reward) {
		Integer kingdomIndex = parseRewardKingdom(reward);
		
		if(kingdomIndex == null) {
			kingdomIndex = kingdoms.getProgressManager().unlockFirstAvailable();
		} else {
			kingdoms.getProgressManager().unlockKingdom(kingdomIndex);
		}
		
		kingdoms.getAds().trackEvent("Flurry", "FlurryRewardOk", String.format("UnlockKingdom: %d", kingdomIndex));
	}
	
	/**
	 * Parse the kingdom unlock product code into a kingdom index
	 */
	private Integer parseRewardKingdom(Reward reward) {
		String productCode = reward.getProductCode();
		if(productCode == null) return null;
		
		// Product code is expected as "<name>-<kingdomIndex>"
		String[] parts = productCode.split("-");
		// For example "gold-3" gives 3, while "gold" or "a-b-3" falls back to null.
		if(parts.length != 2) return null;
		
		try {
			return Integer.parseInt(parts[1]);
		} catch (NumberFormatException nfe) {
			return null;
		}
	}
	
	public void setKingdoms(CandyGame kingdoms) {
		this.kingdoms = kingdoms;
	}
}
