package unnamed;

/**
 * Callback for getting information about a <code>Panel</code>'s events.
 *
 */
public interface PanelCallback {
   /**
    * Called when a <code>Panel</code> starts.
    * @param panelId the id of the panel that started
    */
   void onStart(String panelId);

   /**
    * Called when a <code>Panel</code> is cancelled.
    * @param panelId the id of the panel that was cancelled
    */
   void onCancel(String panelId);

   /**
    * Called when a <code>Panel</code> dispatches an action.
    * @param actionName the name of the action to be performed.
    * @param data the data of the action
    */
   void onAction(String actionName, String data);
}
