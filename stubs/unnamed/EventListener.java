// Stand-in for the SMS payment SDK's web link listener, a library copy in unnamed (not served): receives the links of a dialog's web content.
package unnamed;

public interface EventListener {

    void onEvent(String url);

    /**
     * WebLinkClient calls this name, TermsEventHandler implements onEvent.
     */
    default void onFortumoUrl(String url) {
        onEvent(url);
    }
}
