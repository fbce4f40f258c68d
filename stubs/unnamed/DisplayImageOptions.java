// Stand-in for the image loader library's display options (not served): holds nothing.
package unnamed;

public class DisplayImageOptions {
}
