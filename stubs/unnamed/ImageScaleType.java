// Stand-in for the image loader library (not served): a scale type the configuration names; images are not scaled.
package unnamed;

public enum ImageScaleType {
    POWER_OF_2
}
