package unnamed;

import java.util.List;

/**
 * Formats lists for request parameters.
 */
public final class ListUtil {

	private ListUtil() {}

	/**
	 * The items joined with ",", without spaces: [1, 2, 3] gives "1,2,3", an empty list "".
	 */
	public static String formatList(List<?> items) {
		StringBuilder sb = new StringBuilder();
		for (Object item : items) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(item);
		}
		return sb.toString();
	}
}
