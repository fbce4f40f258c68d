/*
 * Encrypts and decrypts strings with one AES key: each instance builds an encrypting and a
 * decrypting Cipher up front, then encrypt turns the string's bytes into ciphertext encoded to
 * text by TextCodec, and decrypt reverses both steps.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
	
	private static final String ALGORITHM = "AES";
	
	private Cipher encryptCipher;
	private Cipher decryptCipher;
	
	/**
	 * The key's bytes must form a valid AES key length such as 16, 24 or 32 bytes, or init fails
	 * and the exception is rethrown unchecked.
	 */
	public AesCipher(String privateKey) {
		try {
			encryptCipher = Cipher.getInstance(ALGORITHM);
			encryptCipher.init(Cipher.ENCRYPT_MODE,
			                   new SecretKeySpec(privateKey.getBytes(), ALGORITHM));
			
			decryptCipher = Cipher.getInstance(ALGORITHM);
			decryptCipher.init(Cipher.DECRYPT_MODE,
			                   new SecretKeySpec(privateKey.getBytes(), ALGORITHM));
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
	}

	public String encrypt(String str) {
		try {
			byte[] encrypted = encryptCipher.doFinal(str.getBytes());
			String base64 = TextCodec.encode(encrypted);
			return base64;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public String decrypt(String str) {
		try {
			byte[] raw = TextCodec.decode(str);
			byte[] encrypted = decryptCipher.doFinal(raw);
			String result = new String(encrypted);
			return result;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
