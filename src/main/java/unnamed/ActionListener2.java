/*
 * Callbacks for incoming text messages and for show, hide, start, stop and dispose events.
 */
package unnamed;

public interface ActionListener2 {
	
	public void onMessage(String message);
	public void onShow();
	public void onHide();
	public void onDispose();
	public void onStart();
	public void onStop();

}
