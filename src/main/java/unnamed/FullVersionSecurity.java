/*
 * Marks the full version as unlocked by storing a device-bound key, and checks that key later. The
 * key is the lowercase hex SHA-1 of the device's ANDROID_ID followed by a seed string resource.
 * enableFullVersion writes it under "fullVersionKey", and isFullVersion recomputes it and
 * compares. The answer is held in a static field, so after the first check, enable or disable, the
 * repository is not read again for the life of the process.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.obnomex.candy.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

public class FullVersionSecurity {
    /**
     * Null means not yet decided; the first isFullVersion call, enable or disable sets it.
     */
    private static Boolean fullVersionCached;


    /**
     * Activates full version of the game.
     * @param context Android context.
     * @param repository key-value repository.
     */
    public static void enableFullVersion(Context context, ProgressRepository repository) {
        repository.put("fullVersionKey", computeKey(context));
        Log.d(LOG_TAG, "Full version enabled.");
        fullVersionCached = true;
    }

    public static void disableFullVersion(ProgressRepository repository) {
        repository.put("fullVersionKey", "");
        Log.d(LOG_TAG, "Full version disabled.");
        fullVersionCached = false;
    }

    /**
     * Checks if full version of the game is activated.
     * @param context Android context.
     * @param repository key-value repository.
     * @return whether full version is activated or not.
     */
    public static boolean isFullVersion(Context context, ProgressRepository repository) {
        if (fullVersionCached == null) {
            String storedKey = repository.get2("fullVersionKey");

            // A missing entry counts as not unlocked, without computing the key.
            if (storedKey == null) {
                fullVersionCached = false;
            } else {
                String actualKey = computeKey(context);

                if (actualKey == null) {
                    // A key that could not be computed becomes an empty string so that equals can
                    // be called on it.
                    actualKey = "";
                }

                fullVersionCached = actualKey.equals(storedKey);
            }
        }

        return fullVersionCached;
    }

    private static String computeKey(Context context)  {
        String generated = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.reset();

            if (getSecureString(context) != null) {
                // The bytes come from the platform's default charset.
                byte[] hash = digest.digest(getSecureString(context).getBytes());
                generated = toHex(hash);
            } else {
                Log.e(LOG_TAG, "Error getSegucureString is null");
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e(LOG_TAG, "Error generating hash", e);
        }
        return generated;
    }

    private static String getSecureString(Context context) {
        StringBuilder buffer = new StringBuilder();

        buffer
                .append(
                        Settings.Secure.getString(context.getContentResolver(),
                                Settings.Secure.ANDROID_ID))
                .append(context.getString(R.string.seed_security_version))
                .toString();

        return buffer.toString();
    }


    private static String toHex(byte[] input) {
        Formatter formatter = new Formatter();
        for (byte b : input) {
            // Each byte becomes two lowercase hex digits, negative bytes included, so the 20-byte
            // SHA-1 gives 40 characters.
            formatter.format("%02x", b);
        }
        return formatter.toString();
    }


    private static final String LOG_TAG = "CandyVersionSecurity";
}
