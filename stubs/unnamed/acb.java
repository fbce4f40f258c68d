// Stand-in for the image loader library's disc cache (not served): one file per image URI in a directory.
package unnamed;

import java.io.File;

public class acb {

    private final File dir;

    public acb(File dir) {
        this.dir = dir;
    }

    File get(String uri) {
        return new File(dir, "img" + Integer.toHexString(uri.hashCode()));
    }
}
