/*
 * Picks one CompatImpl when the class loads, by SDK level: 16 and up, 13 to 15, 11 to 12, and
 * below 11 each get their own. The tests run highest first, so the first match wins.
 */
package unnamed;

import android.os.Build;

/**
 * Selects the compat implementation for the running API level.
 * 
 */
public class CompatHelper {

    public static final int MAX_CAPACITY = 128;
    public static final int NONE = 0;
    public static final int NOT_FOUND = -1;
    public static final int ERROR = -2;

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;


    // implementation
    static CompatImpl impl;

	
	static {
        if (Build.VERSION.SDK_INT >= 16) {
            impl = new Api16Compat();
        } else if (Build.VERSION.SDK_INT >= 13) {
            impl = new Api13Compat();
        } else if(Build.VERSION.SDK_INT >= 11){
            impl = new NotificationBuilderImpl();
        } else {
            impl = new NotificationFactory();
        }
	}
	
}
