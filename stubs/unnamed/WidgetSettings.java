// Stand-in for the SMS payment SDK's widget settings, a library copy in unnamed (not served): the flag the billing response sets; nothing reads it.
package unnamed;

public final class WidgetSettings {
    public static boolean enabled;
}
