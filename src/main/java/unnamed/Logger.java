package unnamed;

import android.util.Log;

/**
 * Log lines under one tag, each starting with the prefix. The message is a String.format template.
 */
public class Logger {

	private final String tag;
	private final String prefix;

	public Logger(String tag, String prefix) {
		this.tag = tag;
		this.prefix = prefix;
	}

	public void log(int priority, String template, Object... args) {
		if (Log.isLoggable(tag, priority)) {
			Log.println(priority, tag, prefix + String.format(template, args));
		}
	}
}
