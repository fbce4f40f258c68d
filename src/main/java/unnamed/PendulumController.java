/*
 * Gives a swinging body a spin when a bird hits it, based on the bird's position relative to a
 * fixed pivot. Both matrices rotate about that pivot by rotation2, which starts at 0, so each
 * begins as the identity.
 */
package unnamed;

import com.badlogic.gdx.math.Vector2;

public class PendulumController extends MovingObject
{
	
	private int pivotIndex;
	private float angle;
	private int phase = 0;
	private int period = 40;
	float rotation2 = 0f;
	private Vector2 pivot;
	private Matrix3 forward;
	private Matrix3 backward;
	private Matrix3 temp1;
	private Matrix3 temp2;
	
	
	public PendulumController()
	{
		pivot = new Vector2(230.91788f, 507.5f);
		forward = new Matrix3();
		backward = new Matrix3();
		temp1 = new Matrix3();
		temp2 = new Matrix3();
		
		
		forward.setRotationAround(rotation2, pivot.x, pivot.y);
		backward.setRotationAround(-rotation2, pivot.x, pivot.y);
	}
	
	
	
	@Override
	public void onCollide(Bird b)
	{
		// Bird position offset back by its velocity
		Vector2 v = new Vector2(b.getCenter());
		v.sub(b.velocity);
		
		Vector2 p = new Vector2(b.getCenter());
		p.sub(UnitConverter.toWorld(pivot.x), UnitConverter.toWorld(pivot.y));
		Vector2 pl = new Vector2(-v.y, v.x);
		// d is the signed projection of p onto pl, which is perpendicular to v; its sign sets the
		// spin direction.
		float d = pl.dot(p) / (pl.len() );
		angularVelocity = -d * 30f;
	}
	
	
	
}
