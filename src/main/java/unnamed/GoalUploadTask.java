/*
 * Drains the shared goal queue on a worker, uploading each goal with the three stored parameters.
 * An upload goes straight out when GoalUploader reports it is ready, and through the
 * wait-until-ready path otherwise. A run that finds processing already set does nothing, and
 * threadRunning is cleared on each exit path.
 */
package unnamed;

class GoalUploadTask implements Runnable
{
  private final String firstParam;
  private final String secondParam;
  private final String thirdParam;
  
  GoalUploadTask(String firstParam, String secondParam, String thirdParam)
  {
    this.firstParam = firstParam;
    this.secondParam = secondParam;
    this.thirdParam = thirdParam;
  }
  
  @Override
  public void run()
  {
    // Processing stays true after a run, so this loop body executes at most once.
    while (!GoalUploader.processing.get())
    {
      GoalUploader.processing.set(true);
      if ((GoalUploader.goalQueue == null) || (GoalUploader.goalQueue.isEmpty()))
      {
        GoalUploader.threadRunning.set(false);
        return;
      }
      try
      {
        // Uploads the queued goals one after another until the queue is drained
        while (!GoalUploader.goalQueue.isEmpty())
        {
          // The head goal is only read, not removed, so the inner loop ends only when other code
          // takes entries off the queue.
          QueuedGoal goal = GoalUploader.goalQueue.elementAt(0);
          String goalName = goal.getGoalName();
          int goalCount = goal.getGoalCount();
          long goalTime = goal.getGoalTime();
          if (!GoalUploader.isUploadReady())
          {
            GoalUploader.uploadGoalWhenReady(this.firstParam, this.secondParam, this.thirdParam, goalName, goalCount, goalTime);
          }
          else
          {
            GoalUploader.uploadGoal(this.firstParam, this.secondParam, this.thirdParam, goalName, goalCount, goalTime);
          }
        }
      }
      catch (Exception e)
      {
        GoalUploader.threadRunning.set(false);
        return;
      }
      GoalUploader.threadRunning.set(false);
    }
  }
}
