/*
 * Parses JSON with Gson from either a stream or a string, building a new Gson on each call. Pretty
 * printing only affects output and does not change how input is parsed.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStream;
import java.io.InputStreamReader;

public class GsonConfigParser<T> implements ConfigParser<T> {

	@Override
	public T parse(InputStream jsonContents, Class<T> aClass) {
		Gson gson = new GsonBuilder().setPrettyPrinting().create();
		// The stream is read with the platform default charset and is not closed here, so the
		// caller must close it.
		return gson.fromJson(new InputStreamReader(jsonContents), aClass);
	}
	
	@Override
	public T parse(String jsonContents, Class<T> aClass) {
		Gson gson = new GsonBuilder().setPrettyPrinting().create();
		return gson.fromJson(jsonContents, aClass);
	}

}
