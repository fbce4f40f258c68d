package unnamed;

/**
 * Receives the fortumo: links opened in a dialog's web content.
 */
public interface EventListener {

    void onEvent(String url);

    /**
     * The same as onEvent, under the name WebLinkClient uses.
     */
    default void onFortumoUrl(String url) {
        onEvent(url);
    }
}
