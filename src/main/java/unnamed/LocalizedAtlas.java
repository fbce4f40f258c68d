/*
 * Holds one texture atlas per supported language plus a default, and resolves region names against
 * the atlas for the current locale's language. The locale is read from LocaleManager at
 * construction and can be replaced with setLocale. Any language other than Portuguese, Spanish,
 * Italian, French or German goes straight to the default atlas. Lookups that come back empty also
 * fall back to the default.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.List;
import java.util.Locale;

public class LocalizedAtlas {
	private TextureAtlas defaultAtlas;
	private TextureAtlas spanishAtlas;
	private TextureAtlas portugueseAtlas;
	private TextureAtlas italianAtlas;
	private TextureAtlas frenchAtlas;
	private TextureAtlas germanAtlas;
	private Locale locale;

	public LocalizedAtlas(String defaultAtlas, String spanish,
			String portuguese, String italian, String french, String german) {
		// Loads all six atlases eagerly from internal files, so every path must exist even for a
		// language never selected; a missing file makes this constructor fail.
		this(
				new TextureAtlas(Gdx.files.internal(defaultAtlas)),
				new TextureAtlas(Gdx.files.internal(spanish)),
				new TextureAtlas(Gdx.files.internal(portuguese)),
				new TextureAtlas(Gdx.files.internal(italian)),
				new TextureAtlas(Gdx.files.internal(french)),
				new TextureAtlas(Gdx.files.internal(german)));
	}

	public LocalizedAtlas(TextureAtlas defaultAtlas, TextureAtlas spanishAtlas,
			TextureAtlas portugueseAtlas, TextureAtlas italianAtlas,
			TextureAtlas frenchAtlas, TextureAtlas germanAtlas) {
		super();
		this.defaultAtlas = defaultAtlas;
		this.spanishAtlas = spanishAtlas;
		this.portugueseAtlas = portugueseAtlas;
		this.italianAtlas = italianAtlas;
		this.frenchAtlas = frenchAtlas;
		this.germanAtlas = germanAtlas;
		// Snapshot taken at construction; later LocaleManager changes are not seen unless
		// setLocale is called.
		this.locale = LocaleManager.getLocale();
	}

	public TextureAtlas.AtlasRegion findRegion(String name) {
		TextureAtlas.AtlasRegion region = null;
		try {
			// Only the language part is compared, so a Brazilian Portuguese locale matches here
			// just as plain Portuguese does. Using new Locale(...).getLanguage() yields Java's
			// normalized code for the comparison.
			if (locale.getLanguage().equals(new Locale("pt", "", "").getLanguage())) {
				region = portugueseAtlas.findRegion(name);
			} else if (locale.getLanguage().equals(new Locale("es", "", "").getLanguage())) {
				region = spanishAtlas.findRegion(name);
			} else if (locale.getLanguage().equals(new Locale("it", "", "").getLanguage())) {
				region = italianAtlas.findRegion(name);
			} else if (locale.getLanguage().equals(new Locale("fr", "", "").getLanguage())) {
				region = frenchAtlas.findRegion(name);
			} else if (locale.getLanguage().equals(new Locale("de", "", "").getLanguage())) {
				region = germanAtlas.findRegion(name);
			}
		} catch (AssetNotFoundException e) {
			// fallback to default
			Gdx.app.log("i18n-atlas", "Unable to find region " + name + ". Trying with default locale");
		}
		if (region != null) {
			return region;
		}
		// Reached for every unmatched language, a region missing from the localized atlas, and after the catch.
		return defaultAtlas.findRegion(name);
	}

	/**
	 * Unlike findRegion there is no catch, and an empty list from the localized atlas counts as a
	 * miss. For example, a German locale with no frames named "star" returns the default atlas's
	 * list for "star", which may itself be empty.
	 */
	public List<TextureAtlas.AtlasRegion> findRegions(String name) {
		List<TextureAtlas.AtlasRegion> result = null;
		if (locale.getLanguage().equals(new Locale("pt", "", "").getLanguage())) {
			result = portugueseAtlas.findRegions(name);
		} else if (locale.getLanguage().equals(new Locale("es", "", "").getLanguage())) {
			result = spanishAtlas.findRegions(name);
		} else if (locale.getLanguage().equals(new Locale("it", "", "").getLanguage())) {
			result = italianAtlas.findRegions(name);
		} else if (locale.getLanguage().equals(new Locale("fr", "", "").getLanguage())) {
			result = frenchAtlas.findRegions(name);
		} else if (locale.getLanguage().equals(new Locale("de", "", "").getLanguage())) {
			result = germanAtlas.findRegions(name);
		}
		
		if (result == null || result.size() == 0) {
			result = defaultAtlas.findRegions(name);
		}

		return result;
	}

	public void setLocale(Locale locale) {
		// Affects later lookups only; regions already returned still point into the atlas they
		// came from.
		this.locale = locale;
	}
}
