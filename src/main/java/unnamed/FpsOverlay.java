/*
 * Draws a line of frame-rate and quality text. A java.util.Timer task refreshes the text every 750
 * ms on the timer's thread. stop cancels the timer, and start schedules a new one only after a
 * stop.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Timer;

public class FpsOverlay {

	private Timer timer;

	String text = "";
	private BitmapFont font;
	
	public FpsOverlay(BitmapFont font){
		scheduleTimer();
		this.font = font;
	}

	private void scheduleTimer() {
		timer = new Timer();
		FpsTextUpdater updater = new FpsTextUpdater(this);
		timer.schedule(updater, 0, 750);
	}
	
	public void draw(SpriteBatch batch, float x, float y){
		font.draw(batch, text, x, y);
	}
	
	public void stop(){
		if (timer != null){
			timer.cancel();
			timer = null;
		}
	}
	
	public void start(){
		if (timer == null){
			scheduleTimer();
		}
	}
}
