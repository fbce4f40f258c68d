// Stand-in for the InMobi ad-tracker's goal store, a library copy in unnamed (not served): failed goals are dropped.
package unnamed;

import android.content.Context;

class GoalStore {

    private static Context context;

    static Context getContext() {
        return context;
    }

    static void storeGoal(String goalName, int goalCount) {
    }

    static void storeErrorCode(int code) {
    }
}
