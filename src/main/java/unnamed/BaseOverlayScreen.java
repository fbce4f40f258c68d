/*
 * Screen controller whose loading screen is the shared loading animation from the CandyAssets
 * singleton.
 */
package unnamed;

public class BaseOverlayScreen extends AbstractScreenController {
    public BaseOverlayScreen(BaseGame game, GameAssets resources, GameScreen parentScreen) {
        super(game, resources, parentScreen);
    }

    @Override
    protected ScaledAnimation createLoadingScreen() {
        return CandyAssets.getInstance().loadingAnimation;
    }
}
