// Stand-in for the image loader library's disc cache (not served): nothing is kept on disc.
package unnamed;

import java.io.File;

public class acb {

    public acb(File dir) {
    }
}
