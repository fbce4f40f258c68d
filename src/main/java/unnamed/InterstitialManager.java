/*
 * Loads interstitial and placement configuration, builds panels and placements from it, and hands
 * panels to callers by placement. init reads a bundled asset config and replaces it with a config
 * cached in shared preferences when one exists. It then resolves limiter and interstitial class
 * names, builds the panel map for the current language, and wires each placement to panels by id
 * prefix. A background ConfigUpdater then fetches the remote config into the cache, where it takes
 * effect on the next init. The manager is a lazily created singleton whose maps stay null until
 * init runs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Log;

import com.obnomex.mobile.commons.interstitial.config.InterstitialConfig;
import com.obnomex.mobile.commons.interstitial.config.InterstitialInflater;
import com.obnomex.mobile.commons.interstitial.config.InterstitialManagerConfig;
import com.obnomex.mobile.commons.interstitial.config.LimiterConfig;
import com.obnomex.mobile.commons.interstitial.config.PlacementConfig;
import com.obnomex.mobile.commons.interstitial.impl.AdMobInterstitial;
import com.obnomex.mobile.commons.interstitial.impl.LikeAppWaitInterstitial;
import com.obnomex.mobile.commons.interstitial.impl.OpenFacebookProfileInterstitial;
import com.obnomex.mobile.commons.interstitial.impl.OpenLinkInterstitial;
import com.obnomex.mobile.commons.interstitial.impl.PlayHavenInterstitial;
import com.obnomex.mobile.commons.interstitial.impl.SliderInterstitial;
import com.obnomex.mobile.commons.interstitial.impl.TwoButtonWithWaitInterstitial;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class InterstitialManager {

	protected static InterstitialManager instance;

	/**
	 * init and setLanguage replace this value, and createInterstitials compares each config's
	 * language against it.
	 */
	protected String language = "dflt";
	protected Map<String, Panel> interstitials;
	protected Map<String, Placement> placements;

	private Properties properties;

	protected boolean initialized = false;

	/**
	 * The URL ConfigUpdater fetches from, taken from whichever config loadConfig ended up using.
	 */
	protected String remoteUrl;

	/**
	 * The URL from the bundled asset config, used when a cached config's URL is invalid.
	 */
	protected String defaultRemoteUrl;

	private String configFileName;

	private InterstitialManager() {
	}

	public static InterstitialManager getInstance() {
		if (instance == null) {
			createInstance();
		}

		return instance;
	}

	protected static void createInstance() {
		instance = new InterstitialManager();
	}

	public void init(String language, Properties properties, Context context) {
		this.language = language;
		this.properties = properties;

		// Must run before loadConfig, because readLocalConfig opens the asset named by
		// configFileName.
		readConfigFileName();

		InterstitialManagerConfig iMConfig = loadConfig(context);
		createInterstitials(iMConfig, context);
		createPlacements(iMConfig, context);

		// trigger update asynchronously
		startConfigUpdate(context);

		// Set only after panels and placements exist, so it stays false if any step above throws.
		initialized = true;
	}

	public void updatePaid(Properties properties) {

		// Acts only when the key is present. Any value other than "true" (ignoring case) is stored
		// back as "false". Each panel receives the caller's properties, not the manager's.
		if (properties.containsKey("i12l.paid")) {
			Boolean paid = Boolean.parseBoolean(properties.getProperty("i12l.paid"));
			this.properties.setProperty("i12l.paid", paid.toString());

			for (Panel panel : interstitials.values()) {
				panel.updateProps(properties);
			}
		}
	}

	public void setLanguage(String language) {
		// A null language is ignored. The panel map is not rebuilt, so the panels chosen at init
		// stay and only receive the new language.
		if (language != null) {
			this.language = language;

			for (Panel panel : interstitials.values()) {
				panel.setLang(language);
			}
		}
	}

	protected InterstitialManagerConfig loadConfig(Context context) {
		// local config file
		InterstitialManagerConfig iMConfig = readLocalConfig(context);
		// Captured before the cache is read, because readCachedConfig falls back to this URL when
		// the cached URL is invalid.
		this.defaultRemoteUrl = iMConfig.getRemoteUrl();

		// cached config which overrides any previous values
		InterstitialManagerConfig remoteConfig = readCachedConfig(context);
		// A cached config replaces the local one as a whole; the two are not merged.
		if (remoteConfig != null) {
			iMConfig = remoteConfig;
		}

		// remote url used to update the config
		updateRemoteUrl(iMConfig);

		// Both steps change iMConfig in place: limiter class names are filled in, and the
		// interstitial list is cut down to concrete configs.
		resolveLimiters(iMConfig, context);
		resolveInterstitials(iMConfig, context);

		// placement
		getPlacementConfigs(iMConfig, context);

		return iMConfig;
	}

	protected List<PlacementConfig> getPlacementConfigs(InterstitialManagerConfig iMConfig, Context context) {
		return iMConfig.getPlacements();
	}

	protected List<LimiterConfig> resolveLimiters(InterstitialManagerConfig iMConfig, Context context) {
		Map<String, String> typeNameMap = limiterClassNames();
		List<LimiterConfig> limiters = iMConfig.getLimiters();

		for (LimiterConfig limiterConfig : limiters) {
			// An explicit clazz wins over type. For example, type "i12l.l.rand" with no clazz
			// becomes RandLimiter's class name.
			String clazz = limiterConfig.getClazz();
			if (clazz == null) {
				clazz = typeNameMap.get(limiterConfig.getType());
			}

			// if clazz is still not known throw an illegal arg exception
			if (clazz == null) {
				throw new IllegalArgumentException("limiter type " + "[" + limiterConfig.getType() + "] or clazz "
						+ "[" + limiterConfig.getClazz() + "] are invalid. Configure them first");
			}

			limiterConfig.setClazz(clazz);
		}

		iMConfig.setLimiters(limiters);

		return limiters;
	}

	protected List<InterstitialConfig> resolveInterstitials(InterstitialManagerConfig iMConfig, Context context) {
		List<InterstitialConfig> configsToCreate = new ArrayList<InterstitialConfig>();
		Map<String, InterstitialConfig> configRegistry = new HashMap<String, InterstitialConfig>();

		for (InterstitialConfig config : iMConfig.getConfigs()) {
			configRegistry.put(config.getId(), config);
			config.setPrefernces(context.getSharedPreferences("i12l.sharedPrefs", Context.MODE_PRIVATE));

			// don't create an instance of abstract i12l, but keep its reference
			// for building other i12l's
			if (!config.isAbastract()) {
				// Abstract configs stay in configRegistry for parent lookup but are left out of
				// the returned list.
				configsToCreate.add(config);
			}

			// if i12l has parent, merge with parent props
			if (config.getParent() != null) {
				// Parents are looked up only among configs already seen, so a parent must come
				// earlier in the list than its child.
				InterstitialConfig parentConfig = configRegistry.get(config.getParent());

				if (parentConfig == null) {
					throw new IllegalArgumentException("i12l " + config.getId() + " expected parent "
							+ config.getParent() + " but was not found. Remember i12ls need to be defined in order to"
							+ " ease parsing");
				}

				config.merge(parentConfig);
			}

			// resolve class
			if (config.getType() != null) {
				// A type missing from interstitialClassNames throws. A null type leaves whatever
				// clazz the config already has.
				String clazz = interstitialClassNames().get(config.getType());

				if (clazz == null) {
					throw new IllegalArgumentException("cannot find the class for the type " + config.getType());
				}

				config.setClazz(clazz);
			}
		}

		// persist final list of configs to instantiate
		iMConfig.setConfigs(configsToCreate);

		return configsToCreate;
	}

	protected void startConfigUpdate(Context context) {
		// Each call starts a new thread. Its result is only written to preferences and is not
		// applied to this instance.
		new Thread(new ConfigUpdater(this, context)).start();
	}

	/**
	 * Sets the remote url from the given config
	 */
	protected void updateRemoteUrl(InterstitialManagerConfig remoteConfig) {
		this.remoteUrl = remoteConfig.getRemoteUrl();
	}

	protected void readConfigFileName() {
		// Defaults to assets/i12l-local-config.json when no "i12l.configFile" property is set.
		configFileName = properties.getProperty("i12l.configFile", "i12l-local-config.json");
	}

	protected void createInterstitials(InterstitialManagerConfig iMConfig, Context context) {
		List<InterstitialConfig> dfltConfigs = new ArrayList<InterstitialConfig>();
		List<InterstitialConfig> alwaysConfigs = new ArrayList<InterstitialConfig>();
		List<InterstitialConfig> panelConfigs = new ArrayList<InterstitialConfig>();

		for (InterstitialConfig config : iMConfig.getConfigs()) {
			String lang = config.getLang();
			if (lang == null) {
				lang = "dflt";
			}

			if ("always".equals(lang)) {
				alwaysConfigs.add(config);
			} else {
				if (language.equals(lang)) {
					panelConfigs.add(config);
				} else {
					if (!"dflt".equals(this.language) && "dflt".equals(lang)) {
						dfltConfigs.add(config);
					}
				}
			}
		}

		// Default-language configs are used only when none matched the current language. With
		// language "fr" and configs of lang "fr", null and "always", the result is the fr and
		// always panels. With no "fr" config, it is the null-lang and always panels. When language
		// is "dflt", dflt configs already match directly above.
		if (panelConfigs.isEmpty()) {
			panelConfigs.addAll(dfltConfigs);
		}

		// always interstitials are added last
		panelConfigs.addAll(alwaysConfigs);

		// Panels are keyed by id, so a later config with the same id replaces an earlier one;
		// "always" panels come last and win such clashes. Null results from the inflater are
		// skipped.
		interstitials = new HashMap<String, Panel>();
		for (InterstitialConfig config : panelConfigs) {
			Panel panel = InterstitialInflater.createInterstitialInstance(iMConfig, config, context, properties);
			if (panel != null) {
				interstitials.put(panel.getId(), panel);
			}
		}
	}

	protected void createPlacements(InterstitialManagerConfig iMConfig, Context context) {
		placements = new HashMap<String, Placement>();
		for (PlacementConfig pc : iMConfig.getPlacements()) {
			Placement placement = InterstitialInflater.createPlacementInstance(iMConfig, pc, context, properties);
			PanelSelector selector = new PanelSelector(properties);

			// For example, "promo, ad" gives the prefixes "promo" and "ad", and each adds every
			// panel whose id starts with it. A panel matching two prefixes is passed twice. A
			// leading separator yields an empty first token, which matches nothing.
			String[] mapping = pc.getI12l().split("[\\s,]+");
			for (String m : mapping) {
				selector.addPanels(getInterstitialsByPrefix(m));
			}

			placement.setSelector(selector);

			placements.put(placement.getId(), placement);
		}
	}

	protected Map<String, String> interstitialClassNames() {
		Map<String, String> typeNameMap = new HashMap<String, String>();
		typeNameMap.put("i12l.Callback", TwoButtonWithWaitInterstitial.class.getName());
		typeNameMap.put("i12l.LinkTm", OpenLinkInterstitial.class.getName());
		typeNameMap.put("i12l.LikePage", LikeAppWaitInterstitial.class.getName());
		typeNameMap.put("i12l.Slider", SliderInterstitial.class.getName());
		typeNameMap.put("i12l.AdMob", AdMobInterstitial.class.getName());
		typeNameMap.put("i12l.OpenFb", OpenFacebookProfileInterstitial.class.getName());
		typeNameMap.put("i12l.phaven", PlayHavenInterstitial.class.getName());

		return typeNameMap;
	}

	protected Map<String, String> limiterClassNames() {
		Map<String, String> typeNameMap = new HashMap<String, String>();

		// Keys are the limiter types a LimiterConfig may name; resolveLimiters uses this map only
		// when no clazz is configured.
		typeNameMap.put("i12l.l.hasApp", HasAppLimiter.class.getName());
		typeNameMap.put("i12l.l.lifeCount", LifeCountLimiter.class.getName());
		typeNameMap.put("i12l.l.paid", PaidLimiter.class.getName());
		typeNameMap.put("i12l.l.rand", RandLimiter.class.getName());
		typeNameMap.put("i12l.l.sessCount", SessionCountLimiter.class.getName());
		typeNameMap.put("i12l.l.waitCount", WaitCountLimiter.class.getName());
		typeNameMap.put("i12l.l.waitTime", TimeLimiter.class.getName());
		typeNameMap.put("i12l.l.actionCount", ActionCountLimiter.class.getName());
		typeNameMap.put("i12l.l.country", CountryLimiter.class.getName());

		return typeNameMap;
	}

	public <T extends Panel> void registerTypes(Map<String, Class<T>> typeNameMap) {
	}

	public boolean canShow(String placementId) {

		Placement placement = getPlacement(placementId);

		// An unknown placement gives false, after getPlacement logs it; a null id throws.
		boolean canShow = false;
		if (placement != null) {
			canShow = placement.canShow();
		}

		return canShow;
	}

	public Panel getInterstitialForPlacement(String placementId, PanelCallback callback) {
		Placement placement = getPlacement(placementId);
		if (placement == null) {
			return null;
		}
		// The result is null for an unknown placement or when the placement returns none; the
		// callback is set only on a non-null panel.
		Panel panel = placement.getInterstitial();

		if (panel != null) {
			panel.setCallback(callback);
		}

		return panel;
	}

	/**
	 * @param placementId key by which the placement is configured
	 * @return the placement whose id is <tt>placementId</tt> or null
	 *         if not configured
	 */
	protected Placement getPlacement(String placementId) {

		if (placementId == null) {
			// A null id throws, while an unknown id only logs and returns null.
			throw new IllegalArgumentException("need to specify a placement where to show the interstitial. Was null");
		}

		Placement placement = placements.get(placementId);

		if (placement == null) {
			Log.e("i12l", "ERROR: placement id [" + placementId + "] not configured");
		}

		return placement;
	}

	public Panel getInterstitialById(String interstitialId, PanelCallback callback) {
		// An unknown id throws IllegalArgumentException from findInterstitial.
		Panel interstitial = findInterstitial(interstitialId);
		interstitial.setCallback(callback);

		return interstitial;
	}

	public void destroyInterstitial(Panel interstitial) {
		try {
			// Any exception thrown by cleanup is swallowed.
			interstitial.cleanup();
		} catch (Exception ignored) {
		}
	}

	protected JsonParser2<InterstitialManagerConfig> createParser() {
		return new GsonParser<InterstitialManagerConfig>();
	}

	protected InterstitialManagerConfig readLocalConfig(Context context) {
		InterstitialManagerConfig config = null;
		InputStream configFileStream = null;
		try {
			AssetManager manager = context.getAssets();
			configFileStream = manager.open(configFileName);

			config = createParser().parse(configFileStream, InterstitialManagerConfig.class);
		} catch (IOException ioException) {
			// A missing or unreadable asset becomes an IllegalArgumentException naming the
			// expected path; the stream is closed in finally either way.
			throw new IllegalArgumentException("error trying to configure local config file for i12l. Make you have " +
					"a file under assets/" + configFileName);
		} finally {
			// close file
			if (configFileStream != null) {
				try {
					configFileStream.close();
				} catch (IOException ignored) {
				}
			}
		}

		return config;
	}

	protected InterstitialManagerConfig readCachedConfig(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("i12l.sharedPrefs", Context.MODE_PRIVATE);
		int parserVer = prefs.getInt("i12l.parser.version", 0);
		String confString = prefs.getString("i12l.config", null);

		InterstitialManagerConfig cachedConfig = null;
		// The cache is used only when stored with parser version 1, which is what ConfigUpdater
		// writes. A parse failure is logged and returns null, so loadConfig keeps the local
		// config.
		if (1 == parserVer && confString != null) {
			try {
				cachedConfig = createParser().parse(confString, InterstitialManagerConfig.class);

				// use the local config url if the cached one is invalid
				if (!cachedConfig.remoteUrlIsValid()) {
					cachedConfig.setRemoteUrl(defaultRemoteUrl);
				}
			} catch (Exception t) {
				Log.e("example.i12l", "error loading config file from shared prefs", t);
			}
		}

		return cachedConfig;
	}

	protected Panel findInterstitial(String id) {
		Panel interstitial = interstitials.get(id);
		if (interstitial == null) {
			throw new IllegalArgumentException("the i12l with id [" + id + "] is not configured");
		}

		return interstitial;
	}

	protected List<Panel> getInterstitialsByPrefix(String prefix) {
		List<Panel> interstitialsByPrefix = new ArrayList<Panel>();

		// A null or blank prefix gives an empty list. Matches follow HashMap iteration, so their
		// order is not defined.
		if (prefix != null && prefix.trim().length() > 0) {
			for (Panel interstitial : interstitials.values()) {
				if (interstitial.getId().startsWith(prefix)) {
					interstitialsByPrefix.add(interstitial);
				}
			}
		}

		return interstitialsByPrefix;
	}

}
