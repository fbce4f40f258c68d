/*
 * Serves configuration values and decrypts any value written as ENC(ciphertext) with an AesCipher
 * built from a fixed key. Subclasses fill the properties table.
 */
package unnamed;

import java.util.Properties;

public abstract class EncryptedProperties implements ConfigProperties {

	protected static final String cipherKey = "CHANGE_ME_KEY_16";
	protected AesCipher decryptor = new AesCipher(cipherKey);
	protected Properties properties = new Properties();
	
	protected EncryptedProperties() {}
	
	private static boolean isEncrypted(String property){
		return property != null && property.startsWith("ENC(") && property.endsWith(")"); 
	}
	
	@Override
	public String getProperty(String key) {
		String property = properties.getProperty(key);
		if (isEncrypted(property)) {
			// Strips the four-character ENC( prefix and the closing parenthesis, so ENC(abc)
			// becomes abc before decryption. Values without the wrapper, and null for missing
			// keys, are returned unchanged.
			String decrypt = property.substring(4, property.length() - 1);
			property = decryptor.decrypt(decrypt);
		}
		return property;
	}
}
