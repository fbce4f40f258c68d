// Stand-in for the image loader library's memory cache (not served): nothing is kept in memory.
package unnamed;

public class acn {

    public acn(int maxBytes) {
    }
}
