/*
 * A sprite that draws a named icon centred on a rainbow region rotated 90 degrees, plus a
 * star-count badge. The inherited visible flag stores whether the icon is selected, and
 * isSelected() reads it back. An unselected icon is still drawn, but at alpha 80 and without the
 * badge, and the colour is reset afterwards. A selected icon draws a tree region when the count is
 * 0 and a flower otherwise, then the count centred on it and a sun region.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class StarCountIcon extends BoundedSprite {

    CandyAssets resources = CandyAssets.getInstance();
    private int stars;
    private String label;
    private TextureRegion icon;

    public StarCountIcon(String label, int stars) {
        // Defaults to selected.
        this(label, stars, true);
    }

    public StarCountIcon(String label, int stars, boolean selected) {
        this.region = resources.rainbowRegion;
        this.rotation = 90f;
        this.stars = stars;
        this.icon = resources.buttonRegionsByName.get(label);
        this.label = label;
        // visible stores the selection, and draw6 reads it to choose dimmed or badged drawing.
        this.visible = selected;
    }

    @Override
    public void draw6(ScaledSpriteBatch renderer) {

        if (!visible) {
            // Dims everything that follows. The reset at the end undoes it for unselected icons
            // only.
            renderer.setAlpha(80);
        }

        renderer.draw(region, getDrawX(true), getDrawY(true), region.getRegionWidth() * GameSettings.scale * scaleX, region.getRegionHeight() * GameSettings.scale * scaleY);
        // Centres the icon in the rainbow region in unscaled pixels, then scales. The region sizes
        // are ints, so 100 and 61 give (39) / 2 = 19 before scaling.
        float iconX = (region.getRegionWidth() - icon.getRegionWidth()) / 2;
        iconX *= GameConfig.scale;

        float iconY = (region.getRegionHeight() - icon.getRegionHeight()) / 2;
        iconY *= GameConfig.scale;

        iconY += 4f;
        // The icon is nudged 4 left and 4 up from the centred position.
        renderer.draw(icon, x - 4f + iconX, y + iconY);


        // stars
        if (!visible) {
            renderer.resetColor();
        } else {
            if (stars == 0) {
                renderer.draw(resources.treeRegion, x - 25, y + 90f);
            } else {
                renderer.draw(resources.flowerRegion, x - 25, y + 90f);
            }

            // The count is centred over the flower's scaled width, at the badge's x - 25.
            resources.mainFont.drawWrapped(renderer, String.valueOf(stars), x - 25, y + 138f, resources.flowerRegion.getRegionWidth() * GameConfig.scale, HAlignment.CENTER);
            renderer.draw(resources.sunRegion, x + 100f, y - 30f);
        }

    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return visible;
    }
}
