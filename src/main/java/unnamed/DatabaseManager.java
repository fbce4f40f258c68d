/*
 * Shares one lazily built database helper across callers and counts open uses, so the database
 * closes only when its last user releases it. getInstance loads preferences before it builds the
 * single instance. Each getDatabase call must be paired with exactly one releaseDatabase call.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class DatabaseManager {
    private DatabaseHelper2 helper;
    private volatile int connectionCount;
    private static volatile DatabaseManager instance;
    private static Object lock = new Object();

    private DatabaseManager(Context context) {
        this.helper = new DatabaseHelper2(context);
        this.connectionCount = 0;
    }

    public static DatabaseManager getInstance(Context context) {
        // The second null check under the lock stops two racing threads from each building an
        // instance.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    FortumoResources.loadPreferences(context);
                    instance = new DatabaseManager(context);
                }
            }
        }
        return instance;
    }

    public final SQLiteDatabase getDatabase() {
        synchronized (lock) {
            connectionCount++;
            String path = "openDatabase: dbConnections: " + connectionCount;
            return helper.getWritableDatabase();
        }
    }

    public final void releaseDatabase() {
        if (helper != null) {
            synchronized (lock) {
                connectionCount--;
                String path = "closeDatabase: dbConnections: " + connectionCount;

                // Only the release that brings the count back to zero closes the helper, so
                // earlier releases leave other users' handles open.
                if (connectionCount == 0) {
                    helper.close();
                }
            }
        }
    }
}
