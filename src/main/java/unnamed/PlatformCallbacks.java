/*
 * Hooks through which the game asks the platform to play video, open links, share content or open
 * a store page.
 */
package unnamed;

public interface PlatformCallbacks {
	void playVideo(ResultCallback callback);

	void openUrl(String url);
	
	void shareContent(String subject, String text, String file);

	void showRewardedVideo(ResultCallback callback);

	void openStore(String platformCode);
}
