/*
 * Loads configuration from the Android service's assets: first configRoot/project.properties, then
 * the file for the current build type, whose keys override shared ones with the same name. Any
 * failure to open or read either file is rethrown as a RuntimeException.
 */
package unnamed;

import android.app.Service;

import java.io.InputStream;

public class AndroidProperties  extends EncryptedProperties {
	public AndroidProperties(Service service, String configRoot){
		super();
		try {			
			InputStream stream = service.getAssets().open(configRoot + "/project.properties");
		    properties.load(stream);
		    // A build type whose toString is DEBUG gives configRoot/project-debug.properties.
		    String buildProps = configRoot + "/project-" + GameSettings.getBuildType().toString().toLowerCase() + ".properties";
		    stream = service.getAssets().open(buildProps);
		    properties.load(stream);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
