/*
 * When the intro's move action completes, pushes a new `CandyGameScreen` for the intro's level
 * using the screen's default transition.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

class IntroCompletionListener implements OnActionCompleted {

    final FirstLevelIntroScreen screen;

    IntroCompletionListener(FirstLevelIntroScreen screen) {
        this.screen = screen;
    }

    @Override
    public void completed(Action action) {
        screen.pushWithTransition(new CandyGameScreen(screen.game, 1, screen.level),
                screen.getDefaultTransition());
    }
}
