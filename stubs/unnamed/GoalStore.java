// Stand-in for the InMobi ad-tracker's goal store, a library copy in unnamed (not served): failed goals are counted in memory.
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

class GoalStore {

    private static Context context;
    private static final Map<String, Integer> goals = new HashMap<String, Integer>();
    private static int errorCode;

    static Context getContext() {
        return context;
    }

    static synchronized void storeGoal(String goalName, int goalCount) {
        Integer count = goals.get(goalName);
        goals.put(goalName, (count == null ? 0 : count) + goalCount);
    }

    static void storeErrorCode(int code) {
        errorCode = code;
    }
}
