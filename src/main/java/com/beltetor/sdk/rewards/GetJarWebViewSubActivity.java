/*
 * Hosts the rewards web UI in a WebView inside the host activity held by the base class,
 * configured in onCreate from the Intent's product list, comm-context id and language extras. The
 * page URL is the configured default or a cached, unexpired last-known URL, rebuilt so that the
 * SDK-managed query parameters (auth token, device filter, language, device identifiers,
 * permission flags) carry current values. Native events such as package installs, purchase
 * results, auth completion and regained focus reach the page as "javascript:GJ.…" URLs sent
 * through loadUrlInWebView, which reposts to the main looper when called off the UI thread. The
 * WebView and the active instance are static, and refreshUI acts only while an instance is
 * resumed, because onResume sets _ActiveInstance and onPause clears it.
 */
package com.beltetor.sdk.rewards;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.Window;
import android.webkit.CookieSyncManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.beltetor.sdk.Product;
import com.beltetor.sdk.comm.CommContext;
import com.beltetor.sdk.comm.CommManager;
import com.beltetor.sdk.comm.GetJarConfig;
import com.beltetor.sdk.comm.StatisticsTracker;
import com.beltetor.sdk.comm.TransactionManager;
import com.beltetor.sdk.comm.auth.AuthManager;
import com.beltetor.sdk.data.DeviceMetadata;
import com.beltetor.sdk.data.usage.EarnStateDatabase;
import com.beltetor.sdk.data.usage.EarnStateDatabase$EarnState;
import com.beltetor.sdk.data.usage.EarnStateRecord;
import com.beltetor.sdk.response.CloseResponse;
import com.beltetor.sdk.utilities.Constants;
import com.beltetor.sdk.utilities.Constants$RequestInstallSubState;
import com.beltetor.sdk.utilities.Logger;
import com.beltetor.sdk.utilities.RewardUtility;
import com.beltetor.sdk.utilities.StringUtility;
import com.beltetor.sdk.utilities.Utility;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class GetJarWebViewSubActivity extends GetJarSubActivityBase implements SharedPreferences.OnSharedPreferenceChangeListener {

	Logger log = new Logger(this);
	/**
	 * Created lazily by getScreenWakeupReceiver; onDestroy unregisters it only when it is
	 * non-null, which is only after onCreate has got far enough to register it.
	 */
	private BroadcastReceiver _ScreenWakeupReceiver = null;

	public static Object waitObject = new Object();

	/**
	 * Points at the resumed instance between onResume and onPause, so the static refreshUI reaches
	 * a comm context only while a page is in the foreground.
	 */
	private static GetJarWebViewSubActivity _ActiveInstance = null;
	/**
	 * Carries the error type and sub-code that go with the bundled error page; loadErrorPage and
	 * getHomeUrl write it before loading that page, and onCreate resets it to NETWORK.
	 */
	public static GetJarWebViewSubActivity$ErrorSource sErrorSource;
	/**
	 * Static, so a "lang" extra from one launch stays in effect for later instances until another
	 * non-empty value replaces it; it is sent as override.header.Accept-Language.
	 */
	private static String Language = "en-us"; // default
	/**
	 * Static and shared with the static helpers; each successful onCreate replaces it with a new
	 * WebView bound to that host activity.
	 */
	static WebView mWebView = null;
	GetJarJavaScriptInterface mJavaScriptInterface = null;
	/**
	 * Set to the webview.default_url directive in onCreate; getHomeUrl may overwrite it with the
	 * cached last-known URL, and onSaveInstanceState stores it under "sdkUrl".
	 */
	private String mUrl = null;
	private String mUserAgent = "";
	CommContext mCommContext;
	boolean mCatchByMonitor = false;

	private GetJarWebViewSubActivity$BuyGoldJavascriptNotifier buyGoldJSNotifier;
	private GetJarWebViewSubActivity$CommFailureCallback _commFailureCallback = new GetJarWebViewSubActivity$CommFailureCallback(
			this);

	/**
	 * Filled in onCreate with one wrapper per Product from the "productList" extra and handed to
	 * the JavaScript interface in initWebView.
	 */
	private ArrayList<GetJarWebViewSubActivity$ProductWithClientTransactionID> mOffers = new ArrayList<GetJarWebViewSubActivity$ProductWithClientTransactionID>();

	/**
	 * When true, reload() leaves the wait dialog showing after notifying the page; dismiss() hides
	 * the dialog only when it is false.
	 */
	boolean _shouldShowLoadingUI = true;

	/**
	 * Id of the purchase in progress; close() cancels the transaction with this id when it is
	 * non-null.
	 */
	private String _currentPurchaseClientTransactionId = null;

	/**
	 * Cached per instance. It is built once, bound to this instance, and is not shared with later
	 * instances.
	 */
	private BroadcastReceiver getScreenWakeupReceiver() {
		if (_ScreenWakeupReceiver == null) {
			_ScreenWakeupReceiver = new GetJarWebViewSubActivity$ScreenWakeupReceiver(this);
		}
		return _ScreenWakeupReceiver;
	}

	protected boolean getShouldShowLoadingUI() {
		return this._shouldShowLoadingUI;
	}

	protected void setShouldShowLoadingUI(boolean shouldShow) {
		this._shouldShowLoadingUI = shouldShow;
	}

	public void setCurrentPurchaseClientTransactionId(String transactionId) {
		// Stack frame 3 is logged as the calling method so the log shows who changed the id.
		Log.v(Constants.TAG, String.format(
				"setCurrentPurchaseClientTransactionId(%1$s)"
						+ " called from '%2$s'", transactionId,
				Thread.currentThread().getStackTrace()[3].getMethodName()));

		_currentPurchaseClientTransactionId = transactionId;
	}

	public String getCurrentPurchaseClientTransactionId() {
		Log.v(Constants.TAG, String.format(
				"getCurrentPurchaseClientTransactionId()"
						+ " called from '%1$s' returning '%2$s'",
				Thread.currentThread().getStackTrace()[3].getMethodName(),
				_currentPurchaseClientTransactionId));

		return _currentPurchaseClientTransactionId;
	}

	/**
	 * mReceiver is handed to the JavaScript interface and mDismissReceiver to the auth-wait thread
	 * started by waitForAuthorization.
	 */
	ResultReceiver mReceiver = new GetJarWebViewSubActivity$1(this, null);
	ResultReceiver mDismissReceiver = new GetJarWebViewSubActivity$2(this, null);

	Handler mHandler = new GetJarWebViewSubActivity$3(this);

	/**
	 * Pushes the "override.header.Authorization" extra into the page as an escaped, double-quoted
	 * JS string; a missing token is passed as the JS literal null.
	 */
	public void setAuthToken(Bundle extras) {
		String authToken = extras.getString("override.header.Authorization");
		loadUrlInWebView(GetJarWebViewSubActivity.mWebView,
				"javascript:GJ.setAuthToken("
						+ ((authToken == null) ? "null" : "\"" + jsStringContent(authToken) + "\"")
						+ ")");
	}

	GetJarWebViewSubActivity(GetJarActivity getjarActivity) {
		super(getjarActivity);
	}

	/**
	 * Listens for ACTION_PACKAGE_ADDED with the "package" data scheme; onResume registers it and
	 * onPause unregisters it, so the two calls must stay paired.
	 */
	private void RegisterPackageReceiver() {
		IntentFilter filterPackageAdd = new IntentFilter();
		filterPackageAdd.addAction(Intent.ACTION_PACKAGE_ADDED);
		filterPackageAdd.addDataScheme("package");
		getJarActivity.registerReceiver(this.mPackageReceiver,
				new IntentFilter(filterPackageAdd));
	}

	private void UnRegisterPackageReceiver() {
		getJarActivity.unregisterReceiver(this.mPackageReceiver);
	}

	private BroadcastReceiver mPackageReceiver = new GetJarWebViewSubActivity$4(
			this);

	/**
	 * The wait dialog goes up before the background thread starts; if starting the thread throws,
	 * the dialog is hidden again so it is not left on screen.
	 */
	protected void waitForAuthorization() {
		log.debug("Waiting for UserAuth is called");
		waitDialogShow();
		try {
			new Thread(new GetJarWebViewSubActivity$waitForAuth(
					this, mCommContext, mDismissReceiver)).start();
		} catch (Throwable e) {
			waitDialogHide();
			Log.e(Constants.TAG, "newPackageReceived() failed", e);
		}
	}

	/**
	 * Compares the cache age (now minus "web.timestamp") with the "webview.saved_url.ttl"
	 * directive after Utility.convertMillSec. For example, a converted TTL of 60000 with an age of
	 * 90000 returns true, and an age of 30000 returns false; if the directive cannot be read or
	 * parsed, the result is false.
	 */
	private boolean isUrlExpired() {
		boolean returnBool = true;

		Map<String, ?> _prefsMap = RewardUtility
				.getWebSharedPrefsMap(getJarActivity.getApplicationContext());

		long currentTime = System.currentTimeMillis();
		long lastKnownTime = (Long) _prefsMap.get("web.timestamp");

		Long cacheAge = currentTime - lastKnownTime;

		Log.v(Constants.TAG,
				String.format("isUrlExpired(): URL cache age: %1$d", cacheAge));

		Long cacheTTL = 0L;
		try {
			cacheTTL = Utility.convertMillSec(Long.parseLong(GetJarConfig
					.getInstance(mCommContext, true).getDirectiveValue(
							"webview.saved_url.ttl")));
		} catch (Exception ex) {
			Log.e(Constants.TAG, "isUrlExpired(): failed", ex);
			returnBool = false;
			// A null TTL marks the failure, so the comparison below is skipped and false is
			// returned.
			cacheTTL = null;
		}

		if (cacheTTL != null) {
			if (cacheAge >= cacheTTL) {
				Log.v(Constants.TAG, String.format(
						"isUrlExpired(): AGE:%1$d >= TTL:%2$d " + " [Returning:TRUE]",
						cacheAge, cacheTTL));
				returnBool = true;
			} else {
				Log.v(Constants.TAG, String.format(
						"isUrlExpired(): AGE:%1$d < TTL:%2$d " + " [Returning:FALSE]",
						cacheAge, cacheTTL));
				returnBool = false;
			}
		}
		return returnBool;
	}

	/**
	 * Static so it can be called without an instance; it records the type and sub-code in
	 * sErrorSource, then loads the bundled error asset into the given WebView.
	 */
	public static void loadErrorPage(GetJarWebViewSubActivity$ErrorType mErrorType,
			String mSubCode, WebView webview) {
		Logger.sLog("loadErrorPage: ErrorType:" + mErrorType.toString());
		sErrorSource.mErrorType = mErrorType;
		sErrorSource.mSubCode = mSubCode;
		String mUrl = "file:///android_asset/errorMessage.html";
		loadUrlInWebView(webview, mUrl);
	}

	/**
	 * Chooses the URL to show: the cached "web.last.known" value when it is non-empty, unexpired
	 * and parses as a URI, otherwise the current mUrl, and the default directive if the cached
	 * value fails to parse. The choice is written back to mUrl, so later calls and
	 * onSaveInstanceState see it. Returns null only when no URL could be built and the error page
	 * is already showing.
	 */
	private String getHomeUrl() {

		Log.d(Constants.TAG,
				String.format("getHomeUrl(): current '%1$s'", mUrl));

		Map<String, ?> _prefsMap = RewardUtility
				.getWebSharedPrefsMap(getJarActivity.getApplicationContext());

		if (_prefsMap.containsKey("web.last.known")) {
			String lastKnownUrl = (String) _prefsMap.get("web.last.known");

			if (!StringUtility.isNullOrEmpty(lastKnownUrl)) {
				Log.d(Constants.TAG, String.format(
						"getHomeUrl(): Last known url: %1$s", lastKnownUrl));

				if (!isUrlExpired()) {

					try {
						URI validUri = new URI(lastKnownUrl);

						Log.d(Constants.TAG,
								String.format(
										"getHomeUrl(): Selecting unexpired URL from cache: '%1$s'",
										lastKnownUrl));

						mUrl = lastKnownUrl;
					} catch (URISyntaxException use) {
						Log.e(Constants.TAG,
								String.format(
										"getHomeUrl(): Bad URL value found in cache: '%1$s'",
										lastKnownUrl));
						mUrl = GetJarConfig.getInstance(mCommContext, true)
								.getDirectiveValue("webview.default_url");
					}
				}
			}
		}

		// This unfiltered build is kept as the fallback for when filterUrl yields null or empty,
		// as it does for a URL that java.net.URL cannot parse.
		String realUrl = updateUrlWithAuthorization(mUrl, mCommContext);

		// Prefer the filtered URL whenever it can be built
		if (!StringUtility.isNullOrEmpty(filterUrl(mUrl))) {
			realUrl = updateUrlWithAuthorization(filterUrl(mUrl),
					mCommContext);
		}

		// Empty here means updateUrlWithAuthorization failed, for example because the auth token
		// or the WebKit user agent was not yet available.
		if (StringUtility.isNullOrEmpty(realUrl)) {
			if (checkIfAlreadyShowingError()) {
				/*
				 * Already showing the error page, do nothing.
				 */
				return null;
			} else {
				realUrl = "file:///android_asset/errorMessage.html";
				// Loading the error asset directly avoids reloading it over itself, which
				// checkIfAlreadyShowingError prevents on the next call.
				sErrorSource.mErrorType = GetJarWebViewSubActivity$ErrorType.NETWORK;
			}
		}

		Log.d(Constants.TAG,
				String.format("getHomeUrl(): returning '%1$s'", realUrl));

		return realUrl;
	}

	/**
	 * True only when the static WebView currently shows the bundled error page, compared
	 * case-insensitively.
	 */
	private boolean checkIfAlreadyShowingError() {
		boolean returnBool = false;

		if (mWebView != null
				&& "file:///android_asset/errorMessage.html"
						.equalsIgnoreCase(mWebView.getUrl())) {
			returnBool = true;
		}

		return returnBool;
	}

	/**
	 * Returns the URL-decoded (UTF-8) value of the first query parameter named
	 * override.header.Authorization, matched case-insensitively. For example,
	 * "...?a=1&override.header.Authorization=abc%3D" gives "abc=". The result is null when the
	 * parameter is absent, when decoding throws or when the URL is malformed; a parameter with no
	 * value is skipped, because split drops the trailing empty part.
	 */
	private String getAuthToken(String url) {
		String resultToken = null;

		try {
			log.debug("url:" + url);
			URL urlUrl = new URL(url);
			String query = urlUrl.getQuery();
			log.debug("query:" + query);

			if (!StringUtility.isNullOrEmpty(query)) {
				String[] params = query.split("&");
				for (String param : params) {
					String[] vals = param.split("=");
					if (vals.length >= 2) {
						if (vals[0]
								.equalsIgnoreCase("override.header.Authorization")) {
							try {
								String token = URLDecoder.decode(vals[1],
										"UTF-8");
								log.debug("UserAuth Token found");
								resultToken = token;
							} catch (Exception e) {
								resultToken = null;
							}
							break;
						}
					}
				}
			}
		} catch (MalformedURLException e) {
			resultToken = null;
			log.Log(e);
		}

		return resultToken;
	}

	private String filterUrl(String url) {
		String resultUrl = null;

		try {
			URL urlUrl = new URL(url);
			String query = urlUrl.getQuery();

			String protocol = urlUrl.getProtocol();
			String authority = urlUrl.getAuthority();
			String path = urlUrl.getPath();
			resultUrl = String.format("%1$s://%2$s%3$s", protocol, authority,
					path);
			log.debug("full url:" + resultUrl);
			log.debug("path " + path);
			log.debug("host:" + urlUrl.getHost());

			log.debug("query:" + query);

			if (!StringUtility.isNullOrEmpty(query)) {
				String[] params = query.split("&");
				StringBuilder newQuery = new StringBuilder();
				for (String param : params) {
					String[] vals = param.split("=");
					if (vals.length >= 2) {
						if ((!vals[0].equalsIgnoreCase("device_filter"))
								&& (!vals[0]
										.equalsIgnoreCase("override.header.Authorization"))) {

							// The first kept parameter is written without a leading '&'; every
							// later one gets a separator.
							if (newQuery.length() > 0) {
								newQuery.append(String.format("&%1$s=%2$s",
										vals[0], vals[1]));
							} else {
								newQuery.append(String.format("%1$s=%2$s",
										vals[0], vals[1]));
							}
						}
					}
				}
				log.debug("filtered query:" + newQuery.toString());
				resultUrl += "?" + newQuery.toString();

			}

			String frag = urlUrl.getRef();

			if (!StringUtility.isNullOrEmpty(frag)) {
				resultUrl += "#" + frag;
			}
		} catch (MalformedURLException e) {
			resultUrl = null;
			log.Log(e);
		}

		return resultUrl;
	}

	/**
	 * Static, so it can also serve code that has only a comm context. The caller's own query
	 * parameters are decoded by URLEncodedUtils and re-encoded, the eight SDK-managed names are
	 * dropped case-insensitively, and all eight are appended again in a fixed order with current
	 * values. A missing token or WebKit user agent throws, and that failure, like any other, makes
	 * the method return null.
	 */
	private static String updateUrlWithAuthorization(String url, CommContext commContext) {
		Logger.sLog("updateUrlWithAuthorization() -- *START: sourceUrl="+url);
				
		try {
			String _urlStr = url;
			
			URI uri = new URI(_urlStr);
			String deviceFilter = commContext.getWebKitUserAgent();
			String deviceId = commContext.getDeviceMetadata().getMetadataValue(DeviceMetadata.KEY_ANDROID_DEVICE_DEVICE_ID);
			String android_id = commContext.getDeviceMetadata().getMetadataValue(DeviceMetadata.KEY_ANDROID_DEVICE_ANDROID_ID);
			String serialNumber = commContext.getDeviceMetadata().getMetadataValue(DeviceMetadata.KEY_ANDROID_DEVICE_SERIAL_NUMBER);

            // Missing identifiers become empty strings, so each managed parameter is still sent,
            // only with no value.
            if (StringUtility.isNullOrEmpty(deviceId))
            	deviceId = "";
            if (StringUtility.isNullOrEmpty(android_id))
            	android_id = "";
            if (StringUtility.isNullOrEmpty(serialNumber))
            	serialNumber = "";

			// The permission checks are sent as the strings "true" or "false" in the last two
			// parameters.
			boolean hasReadPhonePermission = 
                    RewardUtility.checkPermission(commContext.getApplicationContext(), Manifest.permission.READ_PHONE_STATE);
			boolean hasAccessWifiStatePermission = 
                    RewardUtility.checkPermission(commContext.getApplicationContext(), Manifest.permission.ACCESS_WIFI_STATE);
			
			String token = commContext.getAuthToken();

			if (StringUtility.isNullOrEmpty(token) || StringUtility.isNullOrEmpty(deviceFilter)) {
				throw new IllegalStateException("UserAuth token and device filter values must be available");
			}

			Log.v(Constants.TAG,
					"updateUrlWithAuthorization()"
							+ " has an auth token");

			// The first parameter written starts with '?' and later ones with '&', so the block
			// below always puts the correct separator before device_filter.
			StringBuilder users_args = new StringBuilder("");
			List<NameValuePair> params = URLEncodedUtils.parse(uri, "UTF-8");
			for (NameValuePair param : params) {
				if ((!"device_filter".equalsIgnoreCase(param.getName()))
						&& (!"override.header.Authorization".equalsIgnoreCase(param.getName()))
						&& (!"override.header.Accept-Language".equalsIgnoreCase(param.getName())) 
                        && (!"android.device.device_id".equalsIgnoreCase(param.getName()))
                        && (!"android.device.serial_number".equalsIgnoreCase(param.getName()))
                        && (!"android.device.android_id".equalsIgnoreCase(param.getName()))
                        && (!"android.package.permission.read_phone_state".equalsIgnoreCase(param.getName()))
                        && (!"android.package.permission.access_wifi_state".equalsIgnoreCase(param.getName()))) {
					/*
					 * Keep the caller's own query parameters; the SDK-managed
					 * ones are appended again below
					 */
					if (users_args.length() > 0) {
                        users_args.append("&");
                    } else {
                        users_args.append("?");
                    }
					users_args.append(param.getName());
					users_args.append("=");
					// URLEncoder applies form encoding, so a space in a value is sent as '+'.
					users_args.append(URLEncoder.encode(param.getValue(), "UTF-8"));
				}
			}

			if (users_args.length() > 0) {
                users_args.append("&");
            } else {
                users_args.append("?");
            }
			
			users_args.append("device_filter=");
			users_args.append(URLEncoder.encode(deviceFilter, "UTF-8"));
			
			users_args.append("&override.header.Authorization=");
			users_args.append(URLEncoder.encode(token, "UTF-8"));
			
			users_args.append("&override.header.Accept-Language=");
			users_args.append(URLEncoder.encode(Language, "UTF-8"));
			
			users_args.append("&android.device.device_id=");
			users_args.append(URLEncoder.encode(deviceId, "UTF-8"));
			
			users_args.append("&android.device.serial_number=");
			users_args.append(URLEncoder.encode(serialNumber, "UTF-8"));
			
			users_args.append("&android.device.android_id=");
			users_args.append(URLEncoder.encode(android_id, "UTF-8"));
			
			users_args.append("&android.package.permission.read_phone_state=");
            users_args.append(URLEncoder.encode(String.valueOf(hasReadPhonePermission), "UTF-8"));
                        
            users_args.append("&android.package.permission.access_wifi_state=");
            users_args.append(URLEncoder.encode(String.valueOf(hasAccessWifiStatePermission), "UTF-8"));
			
            Logger.sLog("updateUrlWithAuthorization() -- queryStr=\""+users_args+"\"");
            
			// Query and fragment are passed as null so that only the rebuilt query is used; the
			// multi-argument URI constructor re-quotes any characters in the decoded path that are
			// illegal in a URI.
			_urlStr = String.format("%1$s%2$s",
					new URI(uri.getScheme(), uri.getUserInfo(), uri.getHost(),
							uri.getPort(), uri.getPath(), null, null)
							.toString(), users_args.toString());

			String frag = uri.getFragment();
			if (!StringUtility.isNullOrEmpty(frag)) {
				_urlStr = String.format("%1$s#%2$s", _urlStr, frag);
			}

			url = _urlStr;
		} catch (Exception ex) {
			ex.printStackTrace();
			Logger.sLog("URL handling to add the Authorization value failed, returning NULL");
			return null;
		}

		Logger.sLog("updateUrlWithAuthorization() -- DONE: new url="+url);
		
		return url;
	}

	/**
	 * Must run after onCreate has set mWebView, mCommContext and mUserAgent. The interface object
	 * is exposed to the page's scripts as "GetJarSDK"; JavaScript is enabled, the SDK user agent
	 * is applied and caching is turned off, so each load is fetched fresh.
	 */
	private void initWebView() {
		Log.w(Constants.TAG, "initWebView()");

		mJavaScriptInterface = new GetJarJavaScriptInterface(mCommContext, this,
				mReceiver, this.mOffers);

		mWebView.addJavascriptInterface(mJavaScriptInterface, "GetJarSDK");
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setUserAgentString(mUserAgent);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		mWebView.setWebViewClient(new GetJarWebViewClient(this, mCommContext));

		mWebView.setWebChromeClient(new GetJarWebViewSubActivity$5(this));
	}

	/**
	 * Loads the rebuilt home URL rather than calling WebView.reload, so the managed query
	 * parameters are refreshed; nothing is loaded when getHomeUrl returns null because the error
	 * page is already showing.
	 */
	protected void simpleReload() {
		log.debug("Telling the WebView to reload the current URL");
		String currentUrl = getHomeUrl();

		if (!StringUtility.isNullOrEmpty(currentUrl)) {
			loadUrlInWebView(GetJarWebViewSubActivity.mWebView, currentUrl);
		}
	}

	// Package checking code
	
	public static void refreshUI(String packageName, String productID) {
		if (StringUtility.isNullOrEmpty(packageName)) {
			throw new IllegalArgumentException("'packageName' cannot be NULL or empty");
		}

		Log.i(Constants.TAG, "GetJarActivity: refreshUI() started");

		try {
			if ((GetJarWebViewSubActivity._ActiveInstance != null) && (GetJarWebViewSubActivity.mWebView != null)) {
				EarnStateRecord record = EarnStateDatabase.getInstance(
						GetJarWebViewSubActivity._ActiveInstance.mCommContext).getAppState(packageName);

				if (record == null) {
					Log.e(Constants.TAG,
							String.format("Failed to load an AppStateRecord for package name '%1$s'", packageName));

					loadUrlInWebView(GetJarWebViewSubActivity.mWebView, "javascript:GJ.appInstalled(\"" + jsStringContent(packageName)
							+ "\")");
				} else {
					boolean _success = false;
					if (EarnStateDatabase$EarnState.SUCCESS.equals(record.getEarnState())) {
						_success = true;
					}

					String script = String
							.format(_success ? "javascript:GJ.successfulEarnInstall(\"%1$s\",\"%2$s\",\"%3$s\",\"%4$s\",%5$d)"
									: "javascript:GJ.failedEarnInstall(\"%1$s\",\"%2$s\",\"%3$s\",\"%4$s\",%5$d)",
									jsStringContent(productID),
									jsStringContent(record.getPackageName()),
									jsStringContent(record.getFriendlyName()),
									jsStringContent(record.getEarnSubstate()),
									((record.getEarnAmount() == null) ? 0L : record.getEarnAmount()));
					loadUrlInWebView(GetJarWebViewSubActivity.mWebView, script);
				}
			}
		} finally {
			Log.i(Constants.TAG, "GetJarActivity: refreshUI() finished");
		}
	}

	/*
	 * Tells the web page it has regained focus so it can refresh the status of
	 * downloads and purchases
	 */
	public void reload() {
		try {
			Log.d(Constants.TAG, "GetJarActivity: reload()");

			if (mWebView != null) {
				Log.d(Constants.TAG,
						"GetJarActivity: reload() calling javascript:GJ.onFocus()");

				loadUrlInWebView(GetJarWebViewSubActivity.mWebView,
						"javascript:GJ.onFocus()");
			} else {
				Log.d(Constants.TAG,
						"GetJarActivity: reload() WebView is null");
			}
		} finally {
			// Runs in finally, so the dialog state follows _shouldShowLoadingUI even when the
			// WebView is null or the load throws.
			if (this._shouldShowLoadingUI) {
				waitDialogShow();
			} else {
				waitDialogHide();
			}
		}
	}

	@Override
	public void close() {
		try {
			hideManagedDialogs();

			waitDialogHide();

			this.mCommContext.postResponse(new CloseResponse());

			String clientTxnId = getCurrentPurchaseClientTransactionId();

			if (clientTxnId != null) {
				Log.d(Constants.TAG, String.format(
						"Cancelling clientTransactionId %1$s", clientTxnId));

				new TransactionManager(getJarActivity.getApplicationContext())
						.cancelPurchaseTransaction(clientTxnId,
								this.mCommContext);
			}
		} finally {
			getJarActivity.finish();
		}
	}

	private static String jsStringContent(Object value) {
		String text = String.valueOf(value);
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
					|| (c >= '0' && c <= '9') || c == ' ' || c == '.'
					|| c == '_' || c == '-') {
				out.append(c);
			} else {
				out.append(String.format("\\u%04x", (int) c));
			}
		}
		return out.toString();
	}

	/**
	 * A null WebView or empty URL is logged and dropped. Off the UI thread the load is posted to
	 * the main looper and runs later, so the caller returns before the page has received the URL.
	 */
	protected static void loadUrlInWebView(WebView webView, String url) {
		Logger.sLog(String.format("Loading URL '%1$s'"
				+ " from '%2$s'", url,
				Thread.currentThread().getStackTrace()[3].getMethodName()));

		if (webView == null) {
			Log.e(Constants.TAG,
					("loadUrlInWebView() called with NULL WebView"));
		} else if (StringUtility.isNullOrEmpty(url)) {
			Log.e(Constants.TAG,
					("loadUrlInWebView() called with NULL or empty url"));
		} else {
			if (!Utility.isCurrentThreadTheUIThread()) {
				Log.e(Constants.TAG,
						String.format(
								"Loading URL '%1$s' from non-UI thread!"
										+ " Posting back to UI thread.", url));

				Handler handler = new Handler(Looper.getMainLooper());

				handler.post(new GetJarWebViewSubActivity$6(webView, url));
			} else {
				webView.loadUrl(url);
			}
		}
	}

	/**
	 * Hides the wait dialog only when loading UI is disabled, then loads the rebuilt home URL; it
	 * loads nothing if getHomeUrl returns null.
	 */
	public void dismiss() {
		log.debug("Waiting for UserAuth is dismissed");
		if (!this._shouldShowLoadingUI) {
			waitDialogHide();
		}
		String currentUrl = getHomeUrl();

		if (!StringUtility.isNullOrEmpty(currentUrl)) {
			loadUrlInWebView(GetJarWebViewSubActivity.mWebView, currentUrl);
		}
	}

	/**
	 * Notifies the page with the escaped id, name and install substate and the numeric price, then
	 * returns every extra to the caller with RESULT_OK and finishes.
	 */
	final void purchaseSuccess(Bundle data) {
		waitDialogHide();

		String id = data.getString("id");
		String itemName = data.getString("name");
		Long cost = data.getLong("price");

		if (cost == null) {
			throw new IllegalStateException("Product cost cannot be null");
		}

		String install_initiated_substate = data
				.getString(Constants$RequestInstallSubState.KEY());

		String script = "javascript:GJ.successfulPurchaseUnmanagedOffer(" + "\""
				+ jsStringContent(id) + "\"," + "\"" + jsStringContent(itemName) + "\"," + "\""
				+ jsStringContent(install_initiated_substate) + "\"," + cost + ")";

		loadUrlInWebView(mWebView, script);

		Intent returnIntent = new Intent();

		returnIntent.putExtras(data);

		getJarActivity.setResult(Activity.RESULT_OK, returnIntent);

		getJarActivity.finish();
	}

	/**
	 * Mirrors purchaseSuccess with failedPurchaseUnmanagedOffer and RESULT_CANCELED; a missing
	 * "price" key reads as 0 from Bundle.getLong.
	 */
	final void purchaseFail(Bundle data) {
		waitDialogHide();

		String id = data.getString("id");
		String itemName = data.getString("name");
		Long cost = data.getLong("price");

		String install_initiated_substate = data
				.getString(Constants$RequestInstallSubState.KEY());

		String script = "javascript:GJ.failedPurchaseUnmanagedOffer(" + "\""
				+ jsStringContent(id) + "\"," + "\"" + jsStringContent(itemName) + "\"," + "\""
				+ jsStringContent(install_initiated_substate) + "\"," + cost + ")";

		loadUrlInWebView(mWebView, script);

		Intent returnIntent = new Intent();

		returnIntent.putExtras(data);

		getJarActivity.setResult(Activity.RESULT_CANCELED, returnIntent);

		getJarActivity.finish();
	}

	/**
	 * The bundle is not read; the page switches to the SERVICE error with an empty sub-code.
	 */
	final void serviceFail(Bundle data) {
		waitDialogHide();
		loadErrorPage(GetJarWebViewSubActivity$ErrorType.SERVICE, "", mWebView);
	}

	protected void hideManagedDialogs() {
		Log.v(Constants.TAG, "AuthFlow: hideManagedDialogs() START");

		// The lock is held for the whole loop, so the list cannot change while it is being walked;
		// a null list cancels nothing.
		synchronized (_dialogsToManageLock) {
			if (_dialogsToManage != null) {
				// Attempt to cancel ALL of the dialogs, even if one of them
				// throws an exception
				for (Dialog dialog : _dialogsToManage) {
					try {
						dialog.cancel();
					} catch (Exception ex) {
						// Ignore and move on to the next dialog
					}
				}
			}
		}

		Log.v(Constants.TAG, "AuthFlow: hideManagedDialogs() FINISH");
	}

	private List<Dialog> _dialogsToManage = null;

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		log.debug("onSaveInstanceState()");
		super.onSaveInstanceState(bundle);
		mWebView.saveState(bundle);
		bundle.putString("sdkUrl", mUrl);
		bundle.putString("getjarContextId", mCommContext.getCommContextId());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		log.debug("GetJarActivity.onCreate()");
		final ArrayList<Product> products;

		super.onCreate(savedInstanceState);

		Bundle intentExtras = getJarActivity.getIntent().getExtras();

		String commContextId = null;

		if (intentExtras != null) {
			products = intentExtras.getParcelableArrayList("productList");
			commContextId = intentExtras.getString("getjarContextId");

			String language = intentExtras.getString("lang");
			if (!StringUtility.isNullOrEmpty(language)) {
				Language = language;
				log.debug("GetJarActivity.onCreate() -- setting language to "+language);
			}

		} else {
			products = null;
		}

		if ((products == null) || (products.size() <= 0)) {
			// No product(s) could be extracted from the
			// input Intent, error-out

			Log.e(Constants.TAG, String.format(
					"The Intent used to start the GetJarWebViewSubActivity"
							+ " must contain a Product list value for '%1$s'"
							+ " in its Extras", "productList"));

			getJarActivity.finish();
		} else {
			// Otherwise, pull out the desired Product into a
			// ProductWithClientTransactionID, group them together in 'mOffers'

			mOffers.clear();

			for (Product product : products) {
				mOffers.add(new GetJarWebViewSubActivity$ProductWithClientTransactionID(this,
						product));
			}

			// Verify the input parms, if something is missing/wrong, error-out

			if (StringUtility.isNullOrEmpty(commContextId)) {
				Log.e(Constants.TAG,
						String.format(
								"The Intent used to start the"
										+ " GetJarActivity must contain a value"
										+ " for '%1$s' in its Extras",
								"getjarContextId"));

				getJarActivity.finish();
			} else {
				CommManager.initialize(getJarActivity);

				mCommContext = CommManager.retrieveContext(commContextId);

				if (mCommContext == null) {
					Log.e(Constants.TAG,
							String.format(
									"No CommContext instance found"
											+ " for the ID '%1$s'", commContextId));

					getJarActivity.finish();
				} else {
					_waitDialogWasShowing = true;

					AuthManager.getInstance().ensureAuthWithUI(this.mCommContext, this);

					Utility.previousVersionCleanUp(getJarActivity.getApplicationContext());

					//
					// Default error source is NETWORK
					//
					sErrorSource = new GetJarWebViewSubActivity$ErrorSource(this, GetJarWebViewSubActivity$ErrorType.NETWORK, "");
					//
					// Alert the communication context to monitor for failures of any kind
					//

					mCommContext.registerFailureCallback(this._commFailureCallback);

					//
					// Read the default starting page
					//

					try {
						mUrl = GetJarConfig.getInstance(mCommContext, true)
								.getDirectiveValue("webview.default_url");
						log.debug("onCreate() -- using mUrl="+mUrl);
					} catch (Exception ex) {
						log.error(ex
								.toString());
						throw new IllegalStateException(
								"Failed to determine default webview url, unable to create webview");
					}

					mUserAgent = this.mCommContext.getSdkUserAgent();

					// CookieSyncManager must exist before onResume calls
					// getInstance().startSync().
					CookieSyncManager.createInstance(getJarActivity
							.getApplicationContext());

					mWebView = new WebView(getJarActivity);

					if (savedInstanceState != null) {
						mWebView.restoreState(savedInstanceState);
					}

					// The rewards app uses a custom title, everyone else gets no title bar
					if (getJarActivity.getPackageName().equals("com.beltetor.rewards"))
					{
						// Android requires requestWindowFeature to be called before
						// setContentView, so this choice must stay ahead of the next step.
						getJarActivity.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
					} else {
						getJarActivity.requestWindowFeature(Window.FEATURE_NO_TITLE);
					}

					getJarActivity.setContentView(mWebView);

					initWebView();

					waitForAuthorization();

					this.buyGoldJSNotifier = new GetJarWebViewSubActivity$BuyGoldJavascriptNotifier(
							this);

					// Registered once per creation; onDestroy unregisters it through the cached
					// _ScreenWakeupReceiver field.
					getJarActivity.registerReceiver(
							getScreenWakeupReceiver(), new IntentFilter(
									Intent.ACTION_SCREEN_ON));

					this._shouldShowLoadingUI = true;
				}
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		String strOrientation = "portrait";
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			strOrientation = "landscape";
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			strOrientation = "portrait";
		}

		Log.d(Constants.TAG,
				"GetJarActivity -- onConfigurationChanged new orientation ="
						+ strOrientation);
		mWebView.loadUrl(String.format(
				"javascript:GJ.orientationChangeHandler(\"%s\")",
				strOrientation));

		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onPause() {
		super.onPause();

		_isForeground = false;
		_ActiveInstance = null;
		hideManagedDialogs();
		waitDialogHide();
		CookieSyncManager.getInstance().stopSync();
		UnRegisterPackageReceiver();

		getJarActivity.unregisterReceiver(this.buyGoldJSNotifier);
	}

	@Override
	public void onResume() {
		super.onResume();

		_isForeground = true;
		_ActiveInstance = this;

		waitDialogHide();

		RewardUtility.saveGetJarTimestamp(getJarActivity.getApplicationContext());

		CookieSyncManager.getInstance().startSync();
		RegisterPackageReceiver();
		getJarActivity.registerReceiver(this.buyGoldJSNotifier, new IntentFilter(
				"com.beltetor.sdk.NOTIFY_JAVASCRIPT"));

		_waitDialogWasShowing = true;

		AuthManager.getInstance().ensureAuthWithUI(this.mCommContext, this);

		reload();
	}

	@Override
	public void onDestroy() {
		try {
			// Post a close response before shutting down
			if (this.mCommContext != null) {
				this.mCommContext.postResponse(new CloseResponse());
			}

			if (_ScreenWakeupReceiver != null) {
				getJarActivity.unregisterReceiver(_ScreenWakeupReceiver);
			}

			StatisticsTracker.dumpAllStatsToLogCat(getJarActivity);
		} finally {
			hideManagedDialogs();

			waitDialogHide();

			super.onDestroy();
		}
	}

	@Override
	public void onBackPressed() {
		try {
			if (!mWebView.canGoBack()) {
				log.debug("onBackPressed() -- on last page, exiting..");
				close();
			} else {
				String urlPrevious = null;
				WebBackForwardList backForwardList = mWebView
						.copyBackForwardList();
				// The entry at index current minus one is the page that goBack() would show.
				urlPrevious = backForwardList.getItemAtIndex(
						backForwardList.getCurrentIndex() - 1)
						.getUrl();
				String previousToken = getAuthToken(urlPrevious);
				log.debug("onBackPressed() -- context auth token present="+(this.mCommContext.getAuthToken() != null));

				if ((previousToken != null)
						&& this.mCommContext.getAuthToken().equals(previousToken)) {
					/*
					 * Go back only if url's old AuthToken matches with old
					 * CommContext token
					 */
					log.debug("onBackPressed() -- go back..");
					mWebView.goBack();
				} else {
					log.debug("onBackPressed() -- clear history..");
					mWebView.clearHistory();
				}
			}
		} catch (Throwable ignore) {
			log.Log(ignore);
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences,
			String key) {
		try {
			String pkg = preferences.getString(key, "null");
			if (!mCatchByMonitor && pkg.equalsIgnoreCase("SUCCESS")
					|| pkg.equalsIgnoreCase("FAIL")) {
				reload();
			}
		} catch (Exception e) {
		}
	}
}
