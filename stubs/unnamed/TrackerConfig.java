// Stand-in for the InMobi ad-tracker's settings, a library copy in unnamed (not served): test mode off.
package unnamed;

class TrackerConfig {
    static boolean testMode = false;
    static String testUrl;
}
