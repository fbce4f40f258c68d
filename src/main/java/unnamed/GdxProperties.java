/*
 * Loads project.properties and then the build-type file from libGDX internal files under
 * configRoot. The second load overrides matching keys, and any failure becomes a RuntimeException.
 */
package unnamed;

import com.badlogic.gdx.Gdx;

public class GdxProperties extends EncryptedProperties {
	public GdxProperties(String configRoot){
		super();
		try {			
			properties.load(Gdx.files.internal( configRoot + "/project.properties").read());
			String buildPropsFile = configRoot + "/project-" + GameSettings.getBuildType().toString().toLowerCase() + ".properties";
			properties.load(Gdx.files.internal(buildPropsFile).read());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
