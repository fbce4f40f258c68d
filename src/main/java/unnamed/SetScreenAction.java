package unnamed;

/**
 * Deferred action whose run pushes the screen given at construction through game.pushScreen;
 * PushScreenAction calls setScreen instead.
 */
public class SetScreenAction implements RenderContext {

    private final BaseGame game;
    private GameScreen screen;
    
    public SetScreenAction(BaseGame game, GameScreen screen) {
        this.game = game;
        this.screen = screen;
    }
    
    @Override
    public void run() {
        game.pushScreen(screen);
    }

}
