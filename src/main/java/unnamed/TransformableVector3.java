package unnamed;

import com.badlogic.gdx.math.Vector3;

/**
 * A TransformableVector3 object is a Vector3 that can be transformed
 * using a 3x3 matrix
 *
 */
public class TransformableVector3 extends Vector3
{
	private static final long serialVersionUID = -1490608488844032670L;
	
	public TransformableVector3(float x, float y, float z)
	{
		super();
		set(x,y,z);
	}

	/**
	 * Computes M * v with v as a column vector. z = 1 includes the translation column; z = 0
	 * leaves it out.
	 */
	public TransformableVector3 transform(Matrix3 transform)
	{
		float[] m = transform.getValues();
		float x = this.x * m[0] + this.y * m[3] + this.z * m[6];
		float y = this.x * m[1] + this.y * m[4] + this.z * m[7];
		float z = this.x * m[2] + this.y * m[5] + this.z * m[8];
		
		this.x = x;
		this.y = y;
		this.z = z;
		
		return this;
	}
}
