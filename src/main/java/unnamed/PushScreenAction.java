/*
 * Deferred action whose run hands the screen given at construction to game.setScreen.
 */
package unnamed;

public class PushScreenAction implements RenderContext {

    private final BaseGame game;
    private GameScreen screen;
    
    public PushScreenAction(BaseGame game, GameScreen screen) {
        this.game = game;
        this.screen = screen;
    }
    
    @Override
    public void run() {
        game.setScreen(screen);
    }

}
