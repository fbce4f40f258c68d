/*
 * Extends SpriteBatch with helpers that multiply region sizes by GameSettings.scale and hand view
 * objects to their own draw methods, passing this batch. drawActor chooses by runtime type, and
 * setAlpha and resetColor set a white tint with the given alpha.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ScaledSpriteBatch extends SpriteBatch {

	/**
	 * CenteredSprite and TextLabel2 are checked first. Any other view is drawn from its region at
	 * its position, with width and height multiplied by its own scale, and is skipped when it has
	 * no region.
	 */
	public void drawActor(RegionView region) {
		if (region instanceof CenteredSprite)
			this.drawImage((CenteredSprite) region);
		else if (region instanceof TextLabel2)
			this.drawText((TextLabel2) region);
		else if (region.getRegion() != null)
			super.draw(region.getRegion(), region.getX(), region.getY(), region.getScale() * region.getWidth(), region.getScale() * region.getHeight());
	}
	
	public void drawGroup(final BoundedSprite group) {
		group.draw6(this);
	}
	
	public void drawMesh(ProgressBar2 bar){
		bar.draw(this);
	}
	
	public void drawButton(LabelActor button){
		button.draw(this);
	}

	public void drawAtlasRegion(AtlasRegion region) {
		this.draw(
			region, 
			region.offsetX * GameSettings.scale, 
			region.offsetY * GameSettings.scale, 
			region.getRegionWidth() * GameSettings.scale, 
			region.getRegionHeight() * GameSettings.scale
		);
	}
	
	public void drawImage(CenteredSprite image){
		image.draw9(this);
	}
	
	public void drawText(TextLabel2 label){
		label.draw6(this);
	}
	
	public void drawEffect(CenteredIcon effect){
		effect.draw6(this);
	}

	/**
	 * Alpha uses the 0 to 255 range, as in resetColor, which passes 255.
	 */
	public void setAlpha(int alpha){
		this.setColor(Color.toFloatBits(255, 255, 255, alpha));
	}
	
	public void resetColor() {
		this.setColor(Color.toFloatBits(255, 255, 255, 255));
	}
	
    /**
     * Draws regions at their pixel size times GameSettings.scale, so a 64 by 32 region at scale
     * 1.5 comes out 96 by 48.
     */
    @Override
    public void draw(TextureRegion region, float x, float y) {
        draw(
    		region, 
    		x, y, 
    		Math.abs(region.getRegionWidth() * GameSettings.scale), 
    		Math.abs(region.getRegionHeight() * GameSettings.scale));
    }
    
    /**
     * The extra scale multiplies the already scaled size, so the same region with scale 2 draws as
     * 192 by 96.
     */
    public void drawScaled(TextureRegion region, float x, float y, float scale) {
        draw(
    		region, 
    		x, y, 
    		Math.abs(region.getRegionWidth() * GameSettings.scale) * scale, 
    		Math.abs(region.getRegionHeight() * GameSettings.scale * scale));
    }
}
