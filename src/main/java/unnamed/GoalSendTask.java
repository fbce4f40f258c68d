/*
 * Loads the goal beacon into the shared WebView and logs the current goal name first. It uses the
 * configured test URL in test mode and the fixed beacon URL otherwise.
 */
package unnamed;

class GoalSendTask implements Runnable
{
  @Override
  public void run()
  {
    if (!TrackerConfig.testMode)
    {
      Logger2.debug("IMAdTrackerSDK_V_2_5_1", "Sending goal: " + TrackerState.currentGoal.getGoalName() + " , url: https://d.tracker.example/sdkdwnldbeacon.html");
      TrackerState.webView.loadUrl("https://d.tracker.example/sdkdwnldbeacon.html");
      return;
    }
    Logger2.debug("IMAdTrackerSDK_V_2_5_1", "Sending goal: " + TrackerState.currentGoal.getGoalName() + " , url: " + TrackerConfig.testUrl);
    TrackerState.webView.loadUrl(TrackerConfig.testUrl);
  }
}
