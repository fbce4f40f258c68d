/*
 * Achievements list screen that draws its own background under the parent's content, offers no ads
 * and uses the main menu as its start screen.
 */
package unnamed;

public class AchievementsScreen extends AchievementScreen {

    @Override
    protected GameAssets createResources() {
        return getCandyAssets();
    }

    public AchievementsScreen(BaseGame game) {
		super(game);
        initProfiler();
	}

    protected CandyAssets getCandyAssets() {
        return CandyAssets.getInstance();
    }

    @Override
    protected GameScreen createStartScreen() {
        return new MainMenuScreen(game);
    }

    @Override
    public final void touchDown(int screenX, int screenY, int pointer, int button) {
        // Only forwards to the parent; being final, it stops subclasses from changing touch
        // handling.
        super.touchDown(screenX, screenY, pointer, button);
    }

    @Override
	public void render(ScaledSpriteBatch spriteBatch, float delta, float start) {
		// Drawn first so that everything the parent screen renders lands on top of this
		// background.
		spriteBatch.drawAtlasRegion(resources.buttonBgRegion);
		super.render(spriteBatch, delta, start);
	}

	@Override
	public boolean isAdAvailable() {
		return false;
	}

    @Override
    public String getName() {
        return "CandyAchievementsScreen";
    }
}
