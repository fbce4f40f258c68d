// Stand-in for an obfuscated library class (not served) that VetTracker calls for its per-request "uid" value.
package unnamed;

import java.security.SecureRandom;

public class bby {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A random id of the given number of letters and digits.
     */
    public static String d(int length) {
        StringBuilder id = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            id.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return id.toString();
    }
}
