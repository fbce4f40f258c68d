// Stand-in for the image loader library's configuration (not served): holds nothing.
package unnamed;

public class ImageLoaderConfiguration {
}
