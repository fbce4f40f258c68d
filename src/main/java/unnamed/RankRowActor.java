/*
 * One ranking row: a background sprite and an icon as child actors, with two lines of wrapped text
 * drawn over them. The rank name is drawn above the user name, both starting 120 to the right of
 * the row.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

public class RankRowActor extends ActionGroup {

    private SpriteWidget background;
    private SpriteWidget iconWidget;
    private BitmapFont userNameFont;
    private BitmapFont rankNameFont;
    private String rankNameText;
    private String userNameText;

    public RankRowActor(AtlasRegion rankOffset, AtlasRegion icon, BitmapFont rankNameFont, String rankNameText, BitmapFont userNameFont, String userNameText) {
        background = new SpriteWidget(rankOffset);
        iconWidget = new SpriteWidget(icon);
        addActor(background);
        addActor(iconWidget);
        // Example for the icon: with a background 100 high and an icon 60 high, the icon's y is
        // (100 − 60) / 2 = 20.
        background.x = 190;
        background.y = 180;
        iconWidget.x = 20;
        iconWidget.y = (background.getHeight() - iconWidget.getHeight())/2;
        this.userNameFont = userNameFont;
        this.rankNameFont = rankNameFont;
        this.rankNameText = rankNameText;
        this.userNameText = userNameText;
    }
    @Override
    public void draw(SpriteBatch batch, float alpha) {
        super.draw(batch, alpha);
        // Text is drawn after the children so it lies on top. The wrap width baseHeight − 120
        // makes lines end at baseHeight when the row's x is 0.
        rankNameFont.drawWrapped(batch, rankNameText, x + 120, 95 + y, GameSettings.baseHeight - 120, BitmapFont.HAlignment.LEFT);
        userNameFont.drawWrapped(batch, userNameText, x + 120, 60 + y, GameSettings.baseHeight - 120, BitmapFont.HAlignment.LEFT);
    }
}
