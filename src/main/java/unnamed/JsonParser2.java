/*
 * Contract for turning a JSON stream or string into an instance of clazz.
 */
package unnamed;

import java.io.InputStream;

public interface JsonParser2<T> {
    public T parse(InputStream input, Class<T> clazz);
    public T parse(String input, Class<T> clazz);
}
