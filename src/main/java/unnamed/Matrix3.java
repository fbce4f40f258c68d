/*
 * A 3x3 float matrix for 2D affine transforms, stored column-major so element (row r, column c)
 * sits at values[c*3 + r] and the translation lives at values[6] and values[7]. The set methods
 * overwrite all nine entries, while multiply and the pre methods combine in place and return this
 * for chaining. The pre methods and invert share the temp array as scratch, so temp holds leftover
 * data after each of those calls.
 */
package unnamed;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.GdxRuntimeException;

/** 
 * M00 M10 M20 
 * M01 M11 M21 
 * M02 M12 M22
 * 
 * or
 * M00 M01 M02
 * M10 M11 M12
 * M20 M21 M22
 * 
 */

public class Matrix3 
{
	/**
	 * Public and also returned by getValues, so outside writes change the matrix directly; the
	 * constructor's identity gives the bottom row 0 0 1 that translate relies on.
	 */
	public float values[] = new float[9];
	private float temp[] = new float[9];
	private final static float DEG_TO_RAD = 0.017453292f;
	
	
	public Matrix3()
	{
		setIdentity();
	}
	
	public Matrix3 setIdentity()
	{
		values[0] = 1;
		values[1] = 0;
		values[2] = 0;
		values[3] = 0;
		values[4] = 1;
		values[5] = 0;
		values[6] = 0;
		values[7] = 0;
		values[8] = 1;
		return this;
	}
	
	/**
	 * Replaces this with this × mat: each entry is a row of this dotted with a column of mat, and
	 * all nine go into locals before any write, so the inputs stay intact even when mat is this.
	 */
	public Matrix3 multiply(Matrix3 mat)
	{
		float v00 = values[0] * mat.values[0] + values[3] * mat.values[1] + values[6] * mat.values[2];
		float v01 = values[0] * mat.values[3] + values[3] * mat.values[4] + values[6] * mat.values[5];
		float v02 = values[0] * mat.values[6] + values[3] * mat.values[7] + values[6] * mat.values[8];

		float v10 = values[1] * mat.values[0] + values[4] * mat.values[1] + values[7] * mat.values[2];
		float v11 = values[1] * mat.values[3] + values[4] * mat.values[4] + values[7] * mat.values[5];
		float v12 = values[1] * mat.values[6] + values[4] * mat.values[7] + values[7] * mat.values[8];

		float v20 = values[2] * mat.values[0] + values[5] * mat.values[1] + values[8] * mat.values[2];
		float v21 = values[2] * mat.values[3] + values[5] * mat.values[4] + values[8] * mat.values[5];
		float v22 = values[2] * mat.values[6] + values[5] * mat.values[7] + values[8] * mat.values[8];

		values[0] = v00;
		values[1] = v10;
		values[2] = v20;
		values[3] = v01;
		values[4] = v11;
		values[5] = v21;
		values[6] = v02;
		values[7] = v12;
		values[8] = v22;
		
		return this;
	}

	public Matrix3 setRotation (float degrees) {
		float cos = (float)Math.cos(degrees * DEG_TO_RAD);
		float sin = (float)Math.sin(degrees * DEG_TO_RAD);

		values[0] = cos;
		values[3] = -sin;
		values[6] = 0;

		values[1] = sin;
		values[4] = cos;
		values[7] = 0;

		values[2] = 0;
		values[5] = 0;
		values[8] = 1;

		return this;
	}

	/**
	 * Builds translate(pivot) × rotate × translate(-pivot), so the translation column is the pivot
	 * minus the rotated pivot. Example: 90° around (1,0) gives cos 0, sin 1 and translation
	 * (1,-1); point (2,0) rotates to (0,2) and shifts to (1,1), a quarter turn about the pivot.
	 */
	public Matrix3 setRotationAround(float degrees, float pivotX, float pivotY)
	{
		float cos = (float)Math.cos(degrees * DEG_TO_RAD);
		float sin = (float)Math.sin(degrees * DEG_TO_RAD);

		values[0] = cos;
		values[3] = -sin;
		values[6] = -pivotX * cos + pivotY * sin + pivotX;

		values[1] = sin;
		values[4] = cos;
		values[7] = sin * -pivotX - cos * pivotY + pivotY;

		values[2] = 0;
		values[5] = 0;
		values[8] = 1;

		return this;
	}
	
	public Matrix3 setTranslation (float x, float y) {
		values[0] = 1;
		values[3] = 0;
		values[6] = x;

		values[1] = 0;
		values[4] = 1;
		values[7] = y;

		values[2] = 0;
		values[5] = 0;
		values[8] = 1;

		return this;
	}
	
	public Matrix3 setScale (float scaleX, float scaleY) {
		values[0] = scaleX;
		values[3] = 0;
		values[6] = 0;

		values[1] = 0;
		values[4] = scaleY;
		values[7] = 0;

		values[2] = 0;
		values[5] = 0;
		values[8] = 1;

		return this;
	}
	
	@Override
	public String toString() {
		return "[" + values[0] + "|" + values[3] + "|" + values[6] + "]\n"
			+ "[" + values[1] + "|" + values[4] + "|" + values[7] + "]\n" 
			+ "[" + values[2] + "|" + values[5] + "|" + values[8] + "]";
	}

	public float determinant () {
		return values[0] * values[4] * values[8] + values[3] * values[7] * values[2] + values[6] * values[1] * values[5] - values[0]
			* values[7] * values[5] - values[3] * values[1] * values[8] - values[6] * values[4] * values[2];
	}

	/**
	 * Inverse via the adjugate: temp receives the transposed cofactors and each is scaled by
	 * 1/det. Only an exactly zero determinant throws; a tiny nonzero one is still divided by.
	 */
	public Matrix3 invert () {
		float det = determinant();
		if (det == 0) throw new GdxRuntimeException("Can't invert a singular matrix");

		float inv_det = 1.0f / det;

		temp[0] = values[4] * values[8] - values[5] * values[7];
		temp[1] = values[2] * values[7] - values[1] * values[8];
		temp[2] = values[1] * values[5] - values[2] * values[4];
		temp[3] = values[5] * values[6] - values[3] * values[8];
		temp[4] = values[0] * values[8] - values[2] * values[6];
		temp[5] = values[2] * values[3] - values[0] * values[5];
		temp[6] = values[3] * values[7] - values[4] * values[6];
		temp[7] = values[1] * values[6] - values[0] * values[7];
		temp[8] = values[0] * values[4] - values[1] * values[3];

		values[0] = inv_det * temp[0];
		values[1] = inv_det * temp[1];
		values[2] = inv_det * temp[2];
		values[3] = inv_det * temp[3];
		values[4] = inv_det * temp[4];
		values[5] = inv_det * temp[5];
		values[6] = inv_det * temp[6];
		values[7] = inv_det * temp[7];
		values[8] = inv_det * temp[8];

		return this;
	}

	public Matrix3 set (Matrix3 mat) {
		values[0] = mat.values[0];
		values[1] = mat.values[1];
		values[2] = mat.values[2];
		values[3] = mat.values[3];
		values[4] = mat.values[4];
		values[5] = mat.values[5];
		values[6] = mat.values[6];
		values[7] = mat.values[7];
		values[8] = mat.values[8];
		return this;
	}

	/**
	 * Adds straight to the translation column, which moves the result after the existing transform
	 * while the bottom row is 0 0 1; preTranslate instead moves points before it.
	 */
	public Matrix3 translate (Vector3 translation) {
		values[6] += translation.x;
		values[7] += translation.y;
		return this;
	}
	public Matrix3 translate (float x, float y) {
		values[6] += x;
		values[7] += y;
		
		return this;
	}
	/**
	 * Multiplies this by a translation on the right, so points shift first and then pass through
	 * the existing transform; with a 90° rotation already set, preTranslate(1, 0) adds (0, 1) to
	 * the translation column.
	 */
	public Matrix3 preTranslate (float x, float y) {
		temp[0] = 1;
		temp[3] = 0;
		temp[6] = x;

		temp[1] = 0;
		temp[4] = 1;
		temp[7] = y;

		temp[2] = 0;
		temp[5] = 0;
		temp[8] = 1;
		
		multiplyArrays(values, temp);
		return this;
	}
	public Matrix3 preRotate (float degrees) {
		// A zero angle would give the identity, so the multiply is skipped.
		if (degrees != 0) {
			float cos = (float)Math.cos(degrees * DEG_TO_RAD);
			float sin = (float)Math.sin(degrees * DEG_TO_RAD);

			temp[0] = cos;
			temp[3] = -sin;
			temp[6] = 0;

			temp[1] = sin;
			temp[4] = cos;
			temp[7] = 0;

			temp[2] = 0;
			temp[5] = 0;
			temp[8] = 1;
			
			multiplyArrays(values, temp);
		}
		return this;
	}
	public Matrix3 preScale (float scaleX, float scaleY) {
		temp[0] = scaleX;
		temp[3] = 0;
		temp[6] = 0;

		temp[1] = 0;
		temp[4] = scaleY;
		temp[7] = 0;

		temp[2] = 0;
		temp[5] = 0;
		temp[8] = 1;
		
		multiplyArrays(values, temp);
		return this;
	}
	
	public float[] getValues()
	{
		return values;
	}
	
	/**
	 * Same product as multiply but on raw arrays, writing v1 × v2 back into v1; all results go
	 * into locals first, so v1 is read completely before it is overwritten.
	 */
	private static void multiplyArrays(float[] v1, float[] v2)
	{
		float v00 = v1[0] * v2[0] + v1[3] * v2[1] + v1[6] * v2[2];
		float v01 = v1[0] * v2[3] + v1[3] * v2[4] + v1[6] * v2[5];
		float v02 = v1[0] * v2[6] + v1[3] * v2[7] + v1[6] * v2[8];

		float v10 = v1[1] * v2[0] + v1[4] * v2[1] + v1[7] * v2[2];
		float v11 = v1[1] * v2[3] + v1[4] * v2[4] + v1[7] * v2[5];
		float v12 = v1[1] * v2[6] + v1[4] * v2[7] + v1[7] * v2[8];

		float v20 = v1[2] * v2[0] + v1[5] * v2[1] + v1[8] * v2[2];
		float v21 = v1[2] * v2[3] + v1[5] * v2[4] + v1[8] * v2[5];
		float v22 = v1[2] * v2[6] + v1[5] * v2[7] + v1[8] * v2[8];

		v1[0] = v00;
		v1[1] = v10;
		v1[2] = v20;
		v1[3] = v01;
		v1[4] = v11;
		v1[5] = v21;
		v1[6] = v02;
		v1[7] = v12;
		v1[8] = v22;
	}
	
}
