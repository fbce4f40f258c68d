/*
 * Handles the WebView's reply to a goal upload. The first redirect or load error after a request
 * clears awaitingResponse, records the outcome and wakes the uploader waiting on uploadLock. On
 * failure, the last upload is marked failed. The queue head is then replaced by a fresh entry for
 * the current goal through addGoal, and the goal is kept through GoalStore.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class GoalWebViewClient
  extends WebViewClient
{
  protected GoalWebViewClient() {}
  
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    // The URL is loaded here and true is returned, so the WebView does not load it a second time.
    view.loadUrl(url);
    // Only the first response for the pending goal is handled
    if (!TrackerState.awaitingResponse.compareAndSet(true, false)) {
      return true;
    }
    if (url.contains("iat"))
    {
      // The first seven characters are dropped before parsing; a null result counts as a failed
      // upload.
      StatusResponse response = TrackerState.parseStatus(url.substring(7));
      if (response == null)
      {
        GoalUploader.lastUploadSucceeded = false;
        GoalUploader.goalQueue.remove(0);
        GoalUploader.goalQueue.addGoal(TrackerState.currentGoal.getGoalName(), TrackerState.currentGoal.getGoalCount(), TrackerState.currentGoal.getGoalTime());
        Logger2.debug("IMAdTrackerSDK_V_2_5_1", "Failed to upload goal: " + TrackerState.currentGoal.getGoalName());
        GoalStore.storeGoal(TrackerState.currentGoal.getGoalName(), TrackerState.currentGoal.getGoalCount());
      }
      else
      {
        StatusReporter.putValue(GoalStore.getContext(), "IMAdTrackerStatusUpload", "errcode", Integer.toString(response.errorCode));
        // Only error code 5000 counts as success, and then the returned iat ids are stored. Any
        // other code clears them and requeues the goal.
        if (5000 != response.errorCode)
        {
          GoalUploader.lastUploadSucceeded = false;
          StatusReporter.putValue(GoalStore.getContext(), "IMAdTrackerStatusUpload", "iat_ids", null);
          GoalUploader.goalQueue.remove(0);
          GoalUploader.goalQueue.addGoal(TrackerState.currentGoal.getGoalName(), TrackerState.currentGoal.getGoalCount(), TrackerState.currentGoal.getGoalTime());
          GoalStore.storeGoal(TrackerState.currentGoal.getGoalName(), TrackerState.currentGoal.getGoalCount());
          Logger2.debug("IMAdTrackerSDK_V_2_5_1", "Failed to upload goal: " + TrackerState.currentGoal.getGoalName());
        }
        else
        {
          TrackerState.storeIatIds(response.iatIds);
        }
        // In test mode the error code is kept for both success and failure.
        if (TrackerConfig.testMode) {
          GoalStore.storeErrorCode(response.errorCode);
        }
      }
    }
    // This is reached for every first reply, with or without a status, so the waiting uploader
    // always resumes.
    synchronized (GoalUploader.uploadLock)
    {
      GoalUploader.uploadLock.notify();
    }
    return true;
  }
  
  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    // Acts only while a reply is awaited, so an error after the goal was already answered changes
    // nothing.
    if (TrackerState.awaitingResponse.compareAndSet(true, false))
    {
      GoalUploader.lastUploadSucceeded = false;
      GoalUploader.goalQueue.remove(0);
      GoalUploader.goalQueue.addGoal(TrackerState.currentGoal.getGoalName(), TrackerState.currentGoal.getGoalCount(), TrackerState.currentGoal.getGoalTime());
      GoalStore.storeGoal(TrackerState.currentGoal.getGoalName(), TrackerState.currentGoal.getGoalCount());
      synchronized (GoalUploader.uploadLock)
      {
        GoalUploader.uploadLock.notify();
      }
      Logger2.debug("IMAdTrackerSDK_V_2_5_1", "Failed to upload goal: " + TrackerState.currentGoal.getGoalName());
      Logger2.error("IMAdTrackerSDK_V_2_5_1", "Webview Received Error");
    }
    super.onReceivedError(view, errorCode, description, failingUrl);
  }
}
