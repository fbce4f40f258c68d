/*
 * Entry screen that fades into the splash screen using the candy asset singleton. On its first
 * logic update only, it calls onStop on the game's ads, then runs the normal fade update.
 */
package unnamed;

public class MainScreen extends FadeScreen {

	public MainScreen(BaseGame game) {
		super(game);
	}

	@Override
	protected GameScreen nextScreen() {
		return new CandySplashScreen(game);
	}

	@Override
	protected GameAssets createResources() {
		return CandyAssets.getInstance();
	}
	
	private boolean initialized;
	@Override
	protected void updateLogic(float delta) {
		if (!initialized) {
			game.getAds().onStop();
			initialized = true;
		}
		super.updateLogic(delta);
	}
	
	@Override
	public String getName() {
		return "CandyObnomexScreen";
	}
}
