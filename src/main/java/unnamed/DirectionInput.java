/*
 * Process-wide direction holder. The set methods put -1 or 1 on an axis, and setX and setY accept
 * any float. obtain returns the single instance after zeroing both axes, so every caller starts
 * from rest and any state left by an earlier caller is lost. The is-queries only test the sign of
 * each axis.
 */
package unnamed;

public final class DirectionInput {
	private static DirectionInput instance;
	private float x = 0f;
	private float y = 0f;

	private DirectionInput() {
		x = 0f;
		y = 0f;
	}
	
	public void setUp() {
		y = 1f;
	}
	
	public void setDown() {
		y = -1f;
	}
	
	public void setLeft() {
		x = -1f;
	}
	
	public void setRight() {
		x = 1f;
	}
	
	public void setX(float x) {
		this.x = x;
	}
	
	public void setY(float y) {
		this.y = y;
	}

	/**
	 * Synchronized so that lazy creation happens once even with concurrent callers. The reset runs
	 * on every call, not just the first.
	 */
	public static synchronized DirectionInput obtain() {
		if (instance == null) {
			instance = new DirectionInput();
		}
		instance.reset();
		return instance;
	}
	
	public void reset() {
		this.x = 0f;
		this.y = 0f;
	}
	
	public boolean isZero() {
		return x == 0f && y == 0f;
	}
	
	public boolean isLeft() {
		return x < 0f;
	}
	
	public boolean isRight() {
		return x > 0f;
	}
	
	public boolean isUp() {
		return y > 0f;
	}
	
	public boolean isDown() {
		return y < 0f;
	}

	public String toString() {
		return "(" + x + "," + y + ")";
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
