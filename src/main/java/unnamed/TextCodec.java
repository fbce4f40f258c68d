package unnamed;

import android.util.Base64;

/**
 * Base64 text for binary values (digests, signatures, ciphertext), on one line.
 */
public final class TextCodec {

	private TextCodec() {
	}

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(String str) {
		return Base64.decode(str, Base64.NO_WRAP);
	}
}
