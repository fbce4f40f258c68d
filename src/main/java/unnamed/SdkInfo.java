package unnamed;

/**
 * What the app tells servers about itself.
 */
final class SdkInfo {

    private SdkInfo() {
    }

    /**
     * The platform's HTTP user agent, or null when the platform sets none.
     */
    static String getUserAgent() {
        return System.getProperty("http.agent");
    }
}
