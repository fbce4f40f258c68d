package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Small string helpers.
 */
public final class TextUtils2 {

	private TextUtils2() {
	}

	public static boolean isNotEmpty(String str) {
		return str != null && str.length() > 0;
	}

	/**
	 * True for a non-empty text of decimal digits only.
	 */
	public static boolean isNumeric(CharSequence cs) {
		if (cs == null || cs.length() == 0) {
			return false;
		}
		for (int i = 0; i < cs.length(); i++) {
			if (!Character.isDigit(cs.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Splits on any of the separator characters; empty parts are dropped.
	 */
	public static String[] split(String str, String separatorChars) {
		List<String> parts = new ArrayList<String>();
		StringBuilder part = new StringBuilder();
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (separatorChars.indexOf(c) >= 0) {
				if (part.length() > 0) {
					parts.add(part.toString());
				}
				part.setLength(0);
			} else {
				part.append(c);
			}
		}
		if (part.length() > 0) {
			parts.add(part.toString());
		}
		return parts.toArray(new String[parts.size()]);
	}

	/**
	 * Joins the values with the separator; a null value is joined as an empty text.
	 */
	public static String join(String[] values, String separator) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			if (i > 0) {
				sb.append(separator);
			}
			if (values[i] != null) {
				sb.append(values[i]);
			}
		}
		return sb.toString();
	}

	/**
	 * The first len characters of the text (the whole text when it is shorter).
	 */
	public static String pad(String str, int len) {
		return str.length() > len ? str.substring(0, len) : str;
	}
}
