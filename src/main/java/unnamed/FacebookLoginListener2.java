/*
 * Login callback for the main menu: a token sets the screen's loggedIn flag, which stops render
 * drawing the login button; errors are only logged.
 */
package unnamed;

import com.badlogic.gdx.Gdx;

class FacebookLoginListener2 implements TokenCallback {

    final MainMenuScreen2<?, ?> screen;

    FacebookLoginListener2(MainMenuScreen2<?, ?> screen) {
        this.screen = screen;
    }

    @Override
    public void onToken(String token, long expires) {
        screen.loggedIn = true;
    }

    @Override
    public void onError(Exception e) {
        Gdx.app.error("Candy", "Unable to login into facebook: ", e);
    }

}
