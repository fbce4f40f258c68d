/*
 * Action that runs against a panel and its hosting activity.
 */
package unnamed;

import android.app.Activity;

public interface PanelAction {

	public void perform(Panel panel, Activity activity);

}
