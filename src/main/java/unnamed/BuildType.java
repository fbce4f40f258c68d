package unnamed;

/**
 * Build type
 */
public enum BuildType {

    /**
     * Returned by GameSettings.getBuildType, which always gives PROD.
     */
    LOCAL, PROD;
}
