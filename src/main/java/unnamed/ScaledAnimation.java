/*
 * Wraps a libGDX Animation with its own clock. update adds elapsed time, and draw picks the key
 * frame for that time and places the trimmed atlas region so that its untrimmed box is centred on
 * the given point, with everything scaled by GameSettings.scale. reset rewinds the clock to zero.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

import java.util.List;

public class ScaledAnimation extends Animation {

	/**
	 * Copied from GameSettings.defaultFrameDuration when the class loads and used by the
	 * constructor that takes only frames.
	 */
	public static float DEFAULT_FRAME_DURATION = GameSettings.defaultFrameDuration;

    private float stateTime;
    private boolean looping = true;
	private int frameCount;
	
    public ScaledAnimation(float frameDuration, List frames) {
    	super(frameDuration, frames);
    	frameCount = frames.size();
    }
    
    public ScaledAnimation(List frames) {
    	super(DEFAULT_FRAME_DURATION, frames);
    	frameCount = frames.size();
    }
    
    public boolean isFinishedAt(float stateTime){
    	return super.isAnimationFinished(stateTime);
    }
    
    /**
     * With frameDuration 0.1 and stateTime 0.35 this gives 3; fromEnd subtracts frameCount, so
     * with 5 frames it gives -2.
     */
    public int frameIndex(float stateTime, boolean fromEnd){
    	int result = (int)(stateTime / frameDuration);
    	return fromEnd ? result - frameCount : result;
    }
    
    public void update(float delta) {
    	stateTime += delta;
    }

    public void draw(ScaledSpriteBatch batch, float middleX, float middleY) {
		final AtlasRegion keyFrame = (AtlasRegion)getKeyFrame(stateTime);
		
		final float height = keyFrame.getRegionHeight() * GameSettings.scale;
		final float width = keyFrame.getRegionWidth() * GameSettings.scale;
		
		// Offsets place the trimmed region inside the original frame. With originalHeight 100,
		// offsetY 10, scale 1 and middleY 200, realOriginY is 150 and y is 160.
		float realOriginY = middleY - keyFrame.originalHeight * GameSettings.scale / 2; 
											   
	    float y = realOriginY + keyFrame.offsetY * GameSettings.scale;
		float originX = middleX - keyFrame.originalWidth * GameSettings.scale / 2;

		float x = originX + keyFrame.offsetX * GameSettings.scale;
		
		batch.draw(keyFrame, x, y, width / 2, height / 2, width, height, 1, 1, 0);
    }
    
    public void reset(){
    	stateTime = 0;
    }
    
    public boolean isFinished(){
    	return this.isFinishedAt(stateTime);
    }

    /**
     * Switches the play mode between LOOP and NORMAL; the looping field only records the choice.
     */
    public void setLooping(boolean loop) {
   		this.looping = loop;
        if (looping) {
        	setPlayMode(Animation.LOOP);
        } else {
        	setPlayMode(Animation.NORMAL);
        }
    }
    
}
