// Stand-in for the AppAttach analytics SDK (not served): events are dropped.
package unnamed;

public class AppAttachAgent {

    public static void logEvent(String event) {
    }
}
