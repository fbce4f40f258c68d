/*
 * Holds three resource identifier constants; their values are not in listed order.
 */
package unnamed;

public final class GaIds {
    
    public static final int ga_autoActivityTracking = 0x7f0a0000;
    
    public static final int ga_debug = 0x7f0a0002;
    
    public static final int ga_reportUncaughtExceptions = 0x7f0a0001;
    

}
