// Stand-in for the InMobi ad-tracker's queued goal, a library copy in unnamed (not served): a goal's name, count and time.
package unnamed;

class QueuedGoal {
    private final String goalName;
    private final int goalCount;
    private final long goalTime;

    QueuedGoal(String goalName, int goalCount, long goalTime) {
        this.goalName = goalName;
        this.goalCount = goalCount;
        this.goalTime = goalTime;
    }

    String getGoalName() {
        return goalName;
    }

    int getGoalCount() {
        return goalCount;
    }

    long getGoalTime() {
        return goalTime;
    }
}
