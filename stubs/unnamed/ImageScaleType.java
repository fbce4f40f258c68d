// Stand-in for the image loader library (not served): how a loaded image is scaled down to its view.
package unnamed;

public enum ImageScaleType {
    /**
     * Scaled down by a power of 2 while it stays at least as large as the view.
     */
    POWER_OF_2
}
