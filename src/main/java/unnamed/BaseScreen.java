/*
 * Abstract screen base that fixes the resource type and supplies the candy asset singleton as its
 * resources.
 */
package unnamed;

public abstract class BaseScreen extends AbstractScreen<GameWorld2<?, ?>, GameAssets> {

	@Override
	protected GameAssets createResources() {
		return getGame();
	}
	
	public BaseScreen(BaseGame game) {
		super(game);
	}

	
	protected CandyAssets getGame() {
		return CandyAssets.getInstance();
	}
	

}
