package unnamed;

/**
 * Settings the billing response gives for the whole SDK.
 */
public final class WidgetSettings {
    /**
     * The response's widget enabled flag; a response without it means true.
     */
    public static boolean enabled = true;
}
