/*
 * Implements JsonParser2 with Gson, turning a stream or a JSON string into an instance of the
 * given class; each call builds its own Gson instance, so calls share no state.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStream;
import java.io.InputStreamReader;

public class GsonParser<T> implements JsonParser2<T> {

    @Override
    public T parse(InputStream in, Class<T> clazz) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.fromJson(new InputStreamReader(in), clazz);
    }

    @Override
    public T parse(String jsonSrc, Class<T> clazz) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.fromJson(jsonSrc, clazz);
    }

}
