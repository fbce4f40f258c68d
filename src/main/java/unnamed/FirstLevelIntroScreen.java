/*
 * Plays an intro for a level by sliding one wide image across the screen for `INTRO_DURATION`
 * seconds, then starting that level. `process` crops the image from the delivered texture, places
 * it so its right end meets the screen's right edge, and attaches a `MoveTo` action.
 * `IntroCompletionListener` reacts when that action ends. `updateLogic` and `render` just advance
 * and draw every actor.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;

import java.util.HashMap;
import java.util.Map;

public class FirstLevelIntroScreen extends BaseScreen implements TypedHandler<KingdomIntroAssets> {

	private static final int INTRO_DURATION = 7;
	
	/**
	 * Image width in pixels per level, used both to crop the texture and to set the start offset.
	 * The level passed in must be one of these keys (2 to 14).
	 */
	private static final Map<Integer, Integer> WIDTHS = new HashMap<Integer, Integer>();
	static {
		WIDTHS.put(2, 1100);
		WIDTHS.put(3, 1294);
		WIDTHS.put(4, 1208);
		WIDTHS.put(5, 1294);
		WIDTHS.put(6, 1294);
		WIDTHS.put(7, 1294);
		WIDTHS.put(8, 1132);
		WIDTHS.put(9, 1294);
		WIDTHS.put(10, 1294);
		WIDTHS.put(11, 1294);
		WIDTHS.put(12, 1294);
		WIDTHS.put(13, 1294);
		WIDTHS.put(14, 1294);
	}

	private TextureRegion background;
	private KingdomIntroAssets asset;
	private GameScreen nextScreen;
	int level;
	
	public FirstLevelIntroScreen(BaseGame game, int level, GameScreen nextScreen) {
		super(game);
        this.nextScreen = nextScreen;
		this.level = level;
	}
	
	@Override
	protected void updateLogic(float delta) {
		for (Actor actor : actors) {
            // Actors advance by the frame time from `Gdx.graphics`, not by the `delta` argument.
            actor.act(Gdx.graphics.getDeltaTime());
        }
	}

	@Override
	public void render(ScaledSpriteBatch spriteBatch, float delta, float start) {
		for (Actor actor : actors) {
            actor.draw(spriteBatch, 1.0f);
        }
	}

	@Override
	public void dispose() {		
	}

	@Override
	public void process(AssetGroup handler) {
		asset = (KingdomIntroAssets) handler;
		
		// The crop starts at the texture's top-left, and its height is `GameSettings.baseWidth`.
		// For example, level 4 gives a region 1208 pixels wide.
		background = new TextureRegion(asset.getTexture(), 0, 0, WIDTHS.get(level), GameSettings.baseWidth);
		SpriteWidget introImage = new IntroImageActor(this, background);
		
		// The start x is `baseHeight` minus the image width, which puts the image's right edge at
		// `baseHeight`. Moving to x = 0 then scrolls it until its left edge is aligned.
		introImage.setPosition(GameSettings.baseHeight - WIDTHS.get(level), 0);
		// When the move finishes, the completion listener pushes the level screen.
		introImage.action(MoveTo.$(0, 0, INTRO_DURATION).setCompletionListener(new IntroCompletionListener(this)));
		addActor(introImage);
    }
	
	@Override
	public Class<KingdomIntroAssets> getDataClass() {
		return KingdomIntroAssets.class;
	}

    @Override
    public String getName() {
        return "CandyFirstLevelIntroScreen";
    }
}
