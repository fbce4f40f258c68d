/*
 * Callback pair that SingleActionDialog calls when its accept frame or its title label is tapped.
 */
package unnamed;

public interface ActionListener {
	public void onAccept();
	public void onCancel();
}
