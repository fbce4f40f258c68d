package unnamed;

/**
 * Three callbacks; TwoActionDialog maps its frame to onFirst, button1 to onThird and button2 to
 * onSecond.
 */
public interface ThreeActionListener {
	public void onFirst();
	public void onSecond();
	public void onThird();
}
