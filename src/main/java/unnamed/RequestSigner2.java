/*
 * Hashes and signs strings for requests: md5 and hmacSha256 encode their raw digests to text
 * through TextCodec, and sign builds a canonical string from parameter values and signs it with
 * HMAC-SHA256. Failures are rethrown unchecked.
 */
package unnamed;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Utility class for hashing and signing values.
 */
public final class RequestSigner2 {
	
	private static final String HMAC_ALGORITHM = "HmacSHA256";
	private static final String ENCODING = "UTF8";
	
	private RequestSigner2() {}
	
	public static String md5(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] utf8 = str.getBytes("UTF-8");
			String digest = TextCodec.encode(md.digest(utf8));
			return digest;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Generates an encoded HMAC-SHA256 string from the input string and the provided key.
	 *
	 * @param str    String value for the string to generate the HMAC code from
	 * @param secret String value for the HMAC key
	 * @return digest String value for the generated digest
	 */
	public static String hmacSha256(String str, String secret) {
		try {
			// Both the key and the message are converted to bytes as UTF-8.
			SecretKeySpec signingKey = new SecretKeySpec(secret.getBytes(ENCODING), HMAC_ALGORITHM);
			Mac mac = Mac.getInstance(HMAC_ALGORITHM);
			mac.init(signingKey);
			byte[] rawHmac = mac.doFinal(str.getBytes(ENCODING));
			String digest = TextCodec.encode(rawHmac);
			return digest;
		} catch (Exception e) {
			throw new RuntimeException("Failed to generate HMAC", e);
		}
	}
	
	/**
	 * Signs the parameter values, ordered by key and joined with "|".
	 */
	public static String sign(Map<String, String> params, String privateKey) {
		// Copying into a TreeMap orders entries by key, so the same parameters give the same
		// string whatever the input map's order; a null key throws.
		Map<String, String> sorted = new TreeMap<String, String>(params);
		StringBuilder sb = new StringBuilder();
		int size = sorted.values().size();
		// Only values are joined and keys are left out: {b=2, a=1} becomes "1|2" before signing.
		for(String value : sorted.values()) {
			sb.append(value);
			size--;
			if (size > 0) {
				sb.append("|");
			}
		}
		return hmacSha256(sb.toString(), privateKey);
	}
}
