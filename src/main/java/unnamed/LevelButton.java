/*
 * Level-select button bound to a LevelInfo, labelled with a localized world name and showing its
 * star total as text. setLevel copies the level's lock state, stars and finished state into the
 * button. animateTo slides the button horizontally with a MoveTo action, and completed clears the
 * running flag.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;

public class LevelButton extends BaseLevelButton {

    private LevelInfo level;

    protected boolean selected;

    private boolean animating;

    public LevelButton(TextureAtlas.AtlasRegion region,
                       TextureAtlas.AtlasRegion highlightRegion,
                       int levelNumber)
    {
        super(region,highlightRegion,levelNumber);
    }



    @Override
    protected String getLabel(GameAssets assets) {
        return assets.strings.getProperty("world.name." + levelNumber);
    }

    @Override
    protected void drawPopup(ScaledSpriteBatch batch, GameAssets assets) {
        // Shown even when the button is hidden, and drawn in place of the star popup of the base
        // class.
        String starsText = String.valueOf(stars) + "/" + 60;
        assets.font.drawWrapped(batch, starsText, getX(), getY(), getWidth(),
                HAlignment.CENTER);
    }

    public void animateTo(float x, float duration) {
        // Keeps the current y and divides duration by 30 before passing it to the action.
        MoveTo motion = MoveTo.$(x, y, duration / 30);
        motion.setCompletionListener(this);

        // While a move is running, a new request is dropped rather than queued.
        if (!animating) {
            animating = true;
            action(motion);
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    public void setLevel(LevelInfo level) {
        this.level = level;
        clearDirty();
        setHidden(level.getState() == LevelState.LEVEL_LOCKED);
        setStars(level.getStars());
        setSelected(level.getState()==LevelState.FINISHED);
    }

    public LevelInfo getLevel() {
        return level;
    }


    @Override
    public void completed(Action action) {
        animating = false;
    }


}
