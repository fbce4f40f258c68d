/*
 * Scene that shows one ScaledAnimation, updated each frame and drawn at the centre of the base
 * area. show bounces the scene to the origin with a duration argument of 0.5. hide jumps it to y
 * 800 and reports completion at once, without animating.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

public class IntroScreen extends BaseScene {

    private ScaledAnimation content;

    public IntroScreen(BaseGame game, ScaledAnimation content) {
        super(game);
        this.content = content;
    }

    @Override
    public void update(float delta) {
        content.update(delta);
    }

    @Override
    public void render(ScaledSpriteBatch batch, float delta) {
        content.draw(batch, GameSettings.baseHeight / 2, GameSettings.baseWidth / 2);
    }

    @Override
    public void dispose() {
    }

    @Override
    public void show() {
        moveToBounce(0, 0, .5f);
    }

    @Override
    public void hide(OnActionCompleted action) {
        setPosition(0, 800);
        action.completed(null);
    }

}
