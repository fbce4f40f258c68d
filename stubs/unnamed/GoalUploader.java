// Stand-in for the InMobi ad-tracker's goal uploader, a library copy in unnamed (not served): goals are taken off the queue and not sent.
package unnamed;

import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

class GoalUploader {

    static final AtomicBoolean processing = new AtomicBoolean(false);
    static final AtomicBoolean threadRunning = new AtomicBoolean(false);
    static final Object uploadLock = new Object();
    static final GoalQueue goalQueue = new GoalQueue();
    static boolean lastUploadSucceeded;

    static class GoalQueue extends Vector<QueuedGoal> {
        void addGoal(String goalName, int goalCount, long goalTime) {
            add(new QueuedGoal(goalName, goalCount, goalTime));
        }
    }

    static boolean isUploadReady() {
        return true;
    }

    static void uploadGoalWhenReady(String a, String b, String c, String goalName, int goalCount, long goalTime) {
        uploadGoal(a, b, c, goalName, goalCount, goalTime);
    }

    /**
     * Nothing is sent: the head goal is dropped and the upload counts as failed.
     */
    static void uploadGoal(String a, String b, String c, String goalName, int goalCount, long goalTime) {
        if (!goalQueue.isEmpty()) {
            goalQueue.remove(0);
        }
        lastUploadSucceeded = false;
    }
}
