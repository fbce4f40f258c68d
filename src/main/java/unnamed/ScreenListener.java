/*
 * Callback contract for objects that follow a screen: per-frame update and render, touch down, up
 * and drag in float coordinates, show, and hide with completion reported through
 * OnActionCompleted. isReady returns a boxed Boolean, so it may be null.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

public interface ScreenListener {

    public void update(float delta);

    public void touchDown2(float x, float y, int pointer, int button);

    public void render(ScaledSpriteBatch batch, float delta);

    public void setScreen(GameScreen response);

    public void hide(OnActionCompleted completed);

    public void show();

    public void touchUp2(float x, float y, int pointer, int button);

    public void dispose();

    public boolean isFinished();

    public void reset();

    public Boolean isReady();

    public void touchDragged(float x, float y, int pointer);

}
