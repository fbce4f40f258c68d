/*
 * Turns JSON, from either a stream or a string, into an instance of the given class.
 */
package unnamed;

import java.io.InputStream;

public interface ConfigParser<T> {

	T parse(InputStream jsonContents, Class<T> aClass);
	T parse(String jsonContents, Class<T> aClass);

}
