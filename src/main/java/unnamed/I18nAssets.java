/*
 * Loads the language-dependent art: a default atlas and five per-language atlases. After loading
 * they are combined into one LocalizedAtlas, and bindRegions copies the localized regions into the
 * CandyAssets singleton. applyLanguage switches the LocalizedAtlas to the current locale and binds
 * again, so it can run only after afterloadAssets has set localizedAtlases.
 */
package unnamed;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class I18nAssets extends RegionAsset {

	private LocalizedAtlas localizedAtlases;

	public void applyLanguage() {
		localizedAtlases.setLocale(LocaleManager.getLocale());
		bindRegions();
	}

	@Override
	public void preloadAssets(AssetManager manager) {
		manager.load(GameConfig.getPackerPath("i18n/i18n.atlas"),  TextureAtlas.class);
		manager.load(GameConfig.getPackerPath("i18n/i18n-es.atlas"),  TextureAtlas.class);
		manager.load(GameConfig.getPackerPath("i18n/i18n-pt.atlas"),  TextureAtlas.class);
		manager.load(GameConfig.getPackerPath("i18n/i18n-it.atlas"),  TextureAtlas.class);
		manager.load(GameConfig.getPackerPath("i18n/i18n-fr.atlas"),  TextureAtlas.class);
		manager.load(GameConfig.getPackerPath("i18n/i18n-de.atlas"),  TextureAtlas.class);
	}

	@Override
	public void afterloadAssets(AssetManager manager) {
		TextureAtlas ta = manager.get(GameConfig.getPackerPath("i18n/i18n.atlas"),  TextureAtlas.class);
		TextureAtlas taes = manager.get(GameConfig.getPackerPath("i18n/i18n-es.atlas"),  TextureAtlas.class);
		TextureAtlas tapt = manager.get(GameConfig.getPackerPath("i18n/i18n-pt.atlas"),  TextureAtlas.class);
		TextureAtlas tait = manager.get(GameConfig.getPackerPath("i18n/i18n-it.atlas"),  TextureAtlas.class);
		TextureAtlas tafr = manager.get(GameConfig.getPackerPath("i18n/i18n-fr.atlas"),  TextureAtlas.class);
		TextureAtlas tade = manager.get(GameConfig.getPackerPath("i18n/i18n-de.atlas"),  TextureAtlas.class);
		localizedAtlases = new LocalizedAtlas(ta, taes, tapt, tait, tafr, tade);					
		bindRegions();
	}

	/**
	 * Overwrites the three regions on every call, so after a locale change the singleton and the
	 * region field point at the new language's art; on the singleton, i18nAssets is this object
	 * when CandyAssets created it.
	 */
	private void bindRegions() {
		CandyAssets assets = CandyAssets.getInstance();
		assets.languageIconRegion 		= 	localizedAtlases.findRegion("settings-languageIcon");	
		assets.highScoreFrame 			= 	new ScaledAnimation(localizedAtlases.findRegions("newHighScoreFinalFrame"));
		assets.i18nAssets.region 		= 	localizedAtlases.findRegion("subtitle");
	}
}
