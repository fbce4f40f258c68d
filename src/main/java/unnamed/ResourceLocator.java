package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.util.Locale;

/**
 * Finds the localized copy of an internal file: dir_lang_COUNTRY/name, then dir_lang/name, then
 * dir/name (e.g. strings/strings_es/texts.properties, strings/strings/texts.properties).
 */
public final class ResourceLocator {

    private ResourceLocator() {
    }

    public static FileHandle locate(String dir, String fileName, Locale locale) {
        if (locale != null) {
            String lang = locale.getLanguage();
            String country = locale.getCountry();
            if (lang.length() > 0 && country.length() > 0) {
                FileHandle file = Gdx.files.internal(dir + "_" + lang + "_" + country + "/" + fileName);
                if (file.exists()) {
                    return file;
                }
            }
            if (lang.length() > 0) {
                FileHandle file = Gdx.files.internal(dir + "_" + lang + "/" + fileName);
                if (file.exists()) {
                    return file;
                }
            }
        }
        return Gdx.files.internal(dir + "/" + fileName);
    }
}
