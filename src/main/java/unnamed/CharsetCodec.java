/*
 * Converts between Strings and byte arrays in fixed charsets. Every to/from helper delegates to
 * getBytes or newString, which pass null through unchanged and turn the checked
 * UnsupportedEncodingException into an unchecked IllegalStateException naming the charset.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public class CharsetCodec {

	public static byte[] toIsoBytes(String value) {
		return getBytes(value,"ISO-8859-1");
	}
	
	public static byte[] toAsciiBytes(String value) {
		return getBytes(value,"US-ASCII");
	}
	
	/**
	 * Plain UTF-16 writes a byte-order mark first, unlike the BE and LE variants; for example "a"
	 * becomes four bytes FE FF 00 61 here but two bytes with UTF-16BE.
	 */
	public static byte[] toUtf16Bytes(String value) {
		return getBytes(value,"UTF-16");
	}
	
	public static byte[] toUtf16BeBytes(String value) {
		return getBytes(value,"UTF-16BE");
	}
	
	public static byte[] toUtf16LeBytes(String value) {
		return getBytes(value,"UTF-16LE");
	}
	
	public static byte[] toUtf8Bytes(String value) {
		return getBytes(value,"UTF-8");
	}
	
	/**
	 * A null String yields a null array rather than an exception, so callers must handle null.
	 */
	public static byte[] getBytes(final String value, String charSet) {
		try {
			return value == null ? null : value.getBytes(charSet);
		} catch (UnsupportedEncodingException e) {
			throw encodingError(charSet, e);
		}
	}
	
	/**
	 * Returns rather than throws, so each catch block can end in a throw statement and needs no
	 * return after it.
	 */
	private static IllegalStateException encodingError(String charSet, UnsupportedEncodingException e) {
		return new IllegalStateException(charSet + ": " + e);
	}
	
	/**
	 * A null array yields a null String.
	 */
	public static String newString(byte[] bytes, String charSet) {
		try {
			return bytes == null ? null : new String(bytes, charSet);
		} catch(UnsupportedEncodingException e) {
			throw encodingError(charSet, e);
		}
	}
	
	public static String fromIsoBytes(byte[] bytes) {
		return newString(bytes, "ISO-8859-1");
	}
	
	public static String fromAsciiBytes(byte[] bytes) {
		return newString(bytes, "US-ASCII");
	}
	
	public static String fromUtf16Bytes(byte[] bytes) {
		return newString(bytes, "UTF-16");
	}
	
	public static String fromUtf16BeBytes(byte[] bytes) {
		return newString(bytes, "UTF-16BE");
	}
	
	public static String fromUtf16LeBytes(byte[] bytes) {
		return newString(bytes, "UTF-16LE");
	}
	
	public static String fromUtf8Bytes(byte[] bytes) {
		return newString(bytes, "UTF-8");
	}

}
