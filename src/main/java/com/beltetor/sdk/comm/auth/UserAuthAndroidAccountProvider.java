/*
 * Binds an on-device Android account of type "com.google" to a user access ID issued by the
 * authorization service. getProviderData builds the data to send: device metadata plus the
 * account's name and type. It prefers the name cached by AuthCachingManager and otherwise asks the
 * user through a dialog. ensureUserAccess and validateUserAccess wait for the app authorization
 * key, call the service proxy, and store the returned claims and ID in the cache and on the
 * CommContext. Dialog work runs on the main looper while the calling thread blocks on two monitor
 * handshakes: one signals dialog creation, the other signals account resolution or cancellation.
 */
package com.beltetor.sdk.comm.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.beltetor.sdk.comm.AuthorizationServiceProxy;
import com.beltetor.sdk.comm.CommContext;
import com.beltetor.sdk.comm.Operation;
import com.beltetor.sdk.comm.RequestUtilities;
import com.beltetor.sdk.comm.Result;
import com.beltetor.sdk.data.LicenseEngine;
import com.beltetor.sdk.data.MetadataValue;
import com.beltetor.sdk.data.MetadataValue.MetadataReliability;
import com.beltetor.sdk.exceptions.AuthException;
import com.beltetor.sdk.exceptions.ServiceException;
import com.beltetor.sdk.utilities.Constants;
import com.beltetor.sdk.utilities.StringUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provides Getjar User Authentication based on Android Account information.
 */
public class UserAuthAndroidAccountProvider implements UserAuthProviderInterface {
	/**
	 * Key for the account name, used both in the outgoing provider data and in the cached provider
	 * data map; every cache check and cache lookup in this class reads the name under this key.
	 */
	private static final String _ProviderDataNameKey = "android.account.name";
	/**
	 * Key for the account type; it is written only into the outgoing provider data, because
	 * accountResolved caches just the name.
	 */
	private static final String _ProviderDataTypeKey = "android.account.type";

	/**
	 * Supplies the app authorization key that both ensure and validate wait for before calling the
	 * service, and also the CommContext returned by getCommContext().
	 */
	private final AppAuthorizationFuture _appAuthFuture;

	// The following are used when we're doing auth UI
	AuthUIParentInterface _uiParent = null;
	/**
	 * Stays null until an unsuccessful service response has been examined, then holds that check's
	 * TRUE or FALSE; successful responses leave the previous value in place.
	 */
	private Boolean _isBlacklistedOrUnsupported = null;
	/**
	 * Set by accountResolved and read by getAndroidAccountNameViaUI after its wait returns; null
	 * after a cancel, after a failed show, or when no account was resolved.
	 */
	private String _accountNameFromUI = null;
	/**
	 * Set by asyncAccountResolutionNotify and consumed and reset by asyncAccountResolutionWait
	 * under the monitor below, so a notify that arrives before the wait starts is not lost.
	 */
	private boolean _asyncAccountResolutionWasSignalled = false;
	private Object _asyncAccountResolutionMonitorObject = new Object();

	/**
	 * Written by the main-thread runnable in getDialogInstance and read by the blocked caller
	 * after the creation signal; it stays null when builder.create() threw.
	 */
	AlertDialog _createdDialog = null;
	/**
	 * Same flag-plus-monitor handshake as the account resolution pair above, but for dialog
	 * creation.
	 */
	private boolean _asyncDialogCreationWasSignalled = false;
	private Object _asyncDialogCreationMonitorObject = new Object();

	/**
	 * Creates and initializes an instance of an Android Account based
	 * UserAuthProvider without UI support.
	 * 
	 * @param appAuthFuture
	 *            - A {@link AppAuthorizationFuture} instance
	 */
	protected UserAuthAndroidAccountProvider(AppAuthorizationFuture appAuthFuture) {
		if (appAuthFuture == null) {
			throw new IllegalArgumentException("'appAuthFuture' cannot be NULL");
		}

		this._appAuthFuture = appAuthFuture;
	}

	/**
	 * Creates and initializes an instance of an Android Account based
	 * UserAuthProvider with UI support.
	 * 
	 * @param appAuthFuture
	 *            - A {@link AppAuthorizationFuture} instance
	 * @param uiParent
	 *            - A {@link AuthUIParentInterface} instance which is required
	 *            to support user interaction
	 */
	protected UserAuthAndroidAccountProvider(AppAuthorizationFuture appAuthFuture, AuthUIParentInterface uiParent) {
		// Chains to the one-argument constructor so appAuthFuture is checked first; a non-null
		// _uiParent is what enables the dialog branch of getAndroidAccountNameViaUI and the WithUI
		// methods.
		this(appAuthFuture);

		if (uiParent == null) {
			throw new IllegalArgumentException("'uiParent' cannot be NULL");
		}

		this._uiParent = uiParent;
	}

	@Override
	public CommContext getCommContext() {
		return this._appAuthFuture.getAppAuthorizer().getCommContext();
	}

	@Override
	public boolean isProviderDataValid() {
		boolean result = false;

		// Returns true only when all of these hold: device metadata is non-empty, the cached entry
		// belongs to this provider with a non-empty account name, that account is still on the
		// device, and the cache holds a user access ID. Each failing check logs its own reason.
		Map<String, MetadataValue> deviceMetadata = this.getCommContext().getDeviceMetadata().getMetadataWithReliability();
		if (deviceMetadata != null && deviceMetadata.size() > 0) {
			AuthCachingManager.initialize(getCommContext().getApplicationContext());
			UserAuthProviderAndDataCacheEntry cachedProviderAndData = AuthCachingManager.getInstance().getUserAuthProviderAndData();
			if (this.validateUserAuthProviderAndDataCacheEntry(cachedProviderAndData)) {
				// Reached only after the entry was validated, so ifAccountExists can read the
				// cached map and its name entry without null checks.
				if (this.ifAccountExists(cachedProviderAndData)) {
					if (AuthCachingManager.getInstance().getUserAccessId() != null) {
						result = true;
						Log.v(Constants.TAG, "AuthFlow: isProviderDataValid() returning TRUE [data apears to be valid]");
					} else {
						Log.v(Constants.TAG, "AuthFlow: isProviderDataValid() returning FALSE [we do not yet have a user access ID]");
					}
				}
			} else {
				Log.v(Constants.TAG, "AuthFlow: isProviderDataValid() returning FALSE [invalid cached provider data]");
			}
		} else {
			Log.v(Constants.TAG, "AuthFlow: isProviderDataValid() returning FALSE [empty device metadata]");
		}

		return result;
	}

	@Override
	public Map<String, MetadataValue> getProviderData() {
		Map<String, MetadataValue> providerData = null;

		// Returns null when device metadata is null or empty, and also when no account can be
		// resolved from the cache or the UI; otherwise it returns a new map seeded with the device
		// metadata.
		Map<String, MetadataValue> deviceMetadata = this.getCommContext().getDeviceMetadata().getMetadataWithReliability();
		if (deviceMetadata != null && deviceMetadata.size() > 0) {
			providerData = new HashMap<String, MetadataValue>();
			providerData.putAll(deviceMetadata);

			String androidAccountName = null;
			Account androidAccount = null;

			// Prefer to use information from the cache, only get UI
			// input if we're missing data that we can't get from the cache
			// or if the cache is invalid
			AuthCachingManager.initialize(getCommContext().getApplicationContext());
			UserAuthProviderAndDataCacheEntry cachedProviderAndData = AuthCachingManager.getInstance().getUserAuthProviderAndData();
			// With an invalid cache, androidAccountName stays null.
			// getAndroidAccountFromName(null) then matches nothing, because
			// account.name.equals(null) is false, which sends the flow to the UI below.
			if (this.validateUserAuthProviderAndDataCacheEntry(cachedProviderAndData)) {
				androidAccountName = (String) cachedProviderAndData.getCachedProviderData().get(UserAuthAndroidAccountProvider._ProviderDataNameKey);
			}
			androidAccount = this.getAndroidAccountFromName(androidAccountName);

			if (androidAccount == null) {
				// Blocks the calling thread until the user picks or cancels. Without a uiParent it
				// returns null at once, unless there is exactly one account and it matches the
				// cache or nothing is cached.
				androidAccountName = this.getAndroidAccountNameViaUI();

				// Looks the name up again so the result is an Account actually present on the
				// device; a cancelled dialog yields null and ends the method with null.
				androidAccount = this.getAndroidAccountFromName(androidAccountName);

				if (androidAccount == null) {
					Log.w(Constants.TAG, "AuthFlow: getProviderData() failed to get android account name");
					return null;
				}
			}

			// Reliability follows emptiness. For example, a name of "" is stored with
			// NOT_AVAILABLE and a name of "x" with AVAILABLE; the type is handled the same way
			// below.
			if (StringUtility.isNullOrEmpty(androidAccount.name)) {
				providerData.put(UserAuthAndroidAccountProvider._ProviderDataNameKey, new MetadataValue(androidAccount.name, MetadataReliability.NOT_AVAILABLE));
			} else {
				providerData.put(UserAuthAndroidAccountProvider._ProviderDataNameKey, new MetadataValue(androidAccount.name, MetadataReliability.AVAILABLE));
			}
			if (StringUtility.isNullOrEmpty(androidAccount.type)) {
				providerData.put(UserAuthAndroidAccountProvider._ProviderDataTypeKey, new MetadataValue(androidAccount.type, MetadataReliability.NOT_AVAILABLE));
			} else {
				providerData.put(UserAuthAndroidAccountProvider._ProviderDataTypeKey, new MetadataValue(androidAccount.type, MetadataReliability.AVAILABLE));
			}
			AuthMetadataUtility.addSDKMetadataValues(providerData);
		} else {
			Log.w(Constants.TAG, "AuthFlow: getProviderData() failed to get device metadata");
		}

		return providerData;
	}

	@Override
	public String getProviderFilter() {
		return "android_account";
	}

	@Override
	public boolean isUINeeded() {
		// Defaults to true. It turns false when the cached name is among the device accounts, or
		// when there is exactly one account and it matches the cache or nothing is cached.
		// Example: accounts "a","b" with cache "b" gives false; a single account "a" with cache
		// "c" gives true.
		boolean result = true;

		CharSequence[] accountNames = this.getAndroidAccountNames();
		if (accountNames == null || accountNames.length <= 0) {
			// With no accounts the UI is needed to inform the user
			return true;
		}

		String cachedAccountName = null;
		AuthCachingManager.initialize(getCommContext().getApplicationContext());
		UserAuthProviderAndDataCacheEntry cachedProviderAndData = AuthCachingManager.getInstance().getUserAuthProviderAndData();
		if (this.validateUserAuthProviderAndDataCacheEntry(cachedProviderAndData)) {
			cachedAccountName = (String) cachedProviderAndData.getCachedProviderData().get(UserAuthAndroidAccountProvider._ProviderDataNameKey);
		}

		if (!StringUtility.isNullOrEmpty(cachedAccountName)) {
			for (CharSequence account : accountNames) {
				// The array entries are the String names copied from Account.name, so
				// String.equals compares them directly; null entries for nameless accounts never
				// match.
				if (cachedAccountName.equals(account)) {
					// The account in the cache actually exists, no need to do
					// the
					// UI
					result = false;
					break;
				}
			}
		}

		if (result) {
			// Unless there is a single account that actually works, the UI
			// is needed
			if (accountNames.length == 1 && this.validateAccountAgainstCache(accountNames[0])) {
				result = false;
			}
		}

		return result;
	}

	@Override
	public Boolean isBlacklistedOrUnsupported() {
		// Null means no unsuccessful response has been examined by this instance yet.
		return this._isBlacklistedOrUnsupported;
	}

	@Override
	public boolean validateUserAccess(String userAccessId) {
		boolean result = false;

		Log.d(Constants.TAG, "AuthFlow: validateUserAccess() START");

		try {
			// Waits up to 34 seconds for the app key. A timeout or any exception lands in the
			// outer catch and the method returns false; an empty key also returns false without
			// calling the service.
			String appAuthKey = this._appAuthFuture.get(34L, TimeUnit.SECONDS);
			if (StringUtility.isNullOrEmpty(appAuthKey)) {
				return result;
			}

			// The service is called only when the cached account is still present and a user
			// access ID is already cached.
			if (!this.isProviderDataValid()) {
				return result;
			}

			Operation op = AuthorizationServiceProxy.getInstance().userAccessValidate(this.getCommContext(), userAccessId, this);
			Result userAccessValidateResult = null;

			try {
				// Blocks until the service operation finishes; interruption or execution failure
				// is wrapped in AuthException, which the outer catch turns into a false result.
				userAccessValidateResult = op.get();
			} catch (InterruptedException | ExecutionException e) {
				throw new AuthException(e);
			}

			if (userAccessValidateResult == null) {
				throw new IllegalStateException("AuthFlow: userAccessValidate() failed to get results");
			}

			boolean validated = false;
			boolean okToReAuth = false;
			// On success the claims are cached here, and the ID is stored further down once the
			// blacklist check has passed.
			if (userAccessValidateResult.isSuccessfulResponse()) {
				validated = true;
				AuthCachingManager.initialize(getCommContext().getApplicationContext());
				AuthCachingManager.getInstance().setClaimsFromResult(userAccessValidateResult);
			} else {
				// Failures while reading the error response are recorded on the CommContext
				// instead of propagating, so the method still reaches the blacklist check below.
				try {
					ServiceException servicesException = RequestUtilities.getServicesException(userAccessValidateResult);
					if (servicesException != null) {
						this.getCommContext().addException(servicesException);
					}
					this._isBlacklistedOrUnsupported = userAccessValidateResult.checkForBlacklistedOrUnsupported(this.getCommContext());
					if (this._isBlacklistedOrUnsupported /* == true */) {
						Log.d(Constants.TAG, "AuthFlow: We are blacklisted or unsupported");
					} else {
						// The re-authorization check runs only when the app is not blacklisted or
						// unsupported.
						okToReAuth = userAccessValidateResult.checkForUnauthorizedAndOKToReAuth(this.getCommContext());
					}
				} catch (Exception e) {
					this.getCommContext().addException(e);
					Log.e(Constants.TAG, "AuthFlow: failed", e);
				}
			}

			// Boolean.TRUE.equals tolerates the flag still being null when no failure was
			// examined.
			if (Boolean.TRUE.equals(this._isBlacklistedOrUnsupported)) {
				// User's app is blacklisted or unsupported, nothing to validate
				return result;
			}

			if (validated /* == true */) {
				Log.d(Constants.TAG, String.format("AuthFlow: userAccessValidate(%1$s) validated, setting the ID on the CommContext", userAccessId));
				AuthCachingManager.initialize(this.getCommContext().getApplicationContext());
				// The ID goes into the cache with the service result first, then onto the
				// CommContext.
				AuthCachingManager.getInstance().setUserAccessId(userAccessId, userAccessValidateResult);
				this.getCommContext().setUserAccessId(userAccessId);
				result = true;
			} else if (okToReAuth) {
				Log.d(Constants.TAG, String.format("AuthFlow: userAccessValidate(%1$s) returned 'unauthorized-and-ok-to-reauth', deleting local IDs and attempting findOrCreateUserAccess()", userAccessId));
				Log.d(Constants.TAG, "AuthFlow: Clearing cached values");
				AuthCachingManager.initialize(this.getCommContext().getApplicationContext());
				// The method still returns false after clearing the cache, so the caller must
				// obtain a new ID itself.
				AuthCachingManager.getInstance().clearCache();
			} else {
				Log.d(Constants.TAG, String.format("AuthFlow: userAccessValidate(%1$s) failed to validate, returning", userAccessId));
			}
		} catch (Exception e) {
			Log.e(Constants.TAG, "AuthFlow: validateUserAccess() failed", e);
		} finally {
			Log.d(Constants.TAG, "AuthFlow: validateUserAccess() DONE");
		}

		return result;
	}

	@Override
	public boolean validateUserAccessWithUI(String userAccessId) {
		// Requires the two-argument constructor; apart from this check the call behaves exactly
		// like validateUserAccess.
		if (this._uiParent == null) {
			throw new IllegalStateException("'uiParent' cannot be NULL");
		}
		return this.validateUserAccess(userAccessId);
	}

	@Override
	public String ensureUserAccess() {
		Log.d(Constants.TAG, "AuthFlow: ensureUserAccess() START");

		String result = null;

		try {
			// Same 34-second wait as validation. An empty key returns null without a service call,
			// and every exception, including the AuthExceptions thrown below, is logged and yields
			// null.
			String appAuthKey = this._appAuthFuture.get(34L, TimeUnit.SECONDS);
			if (!StringUtility.isNullOrEmpty(appAuthKey)) {
				Log.d(Constants.TAG, "AuthFlow: Calling userAccessEnsure()");
				Operation op = AuthorizationServiceProxy.getInstance().userAccessEnsure(this.getCommContext(), this);
				Result userAccessEnsureResult = null;

				try {
					userAccessEnsureResult = op.get();
				} catch (InterruptedException | ExecutionException e) {
					throw new AuthException(e);
				}

				if (userAccessEnsureResult != null) {
					if (userAccessEnsureResult.isSuccessfulResponse()) {
						Log.d(Constants.TAG, "AuthFlow: userAccessEnsure() got successful results");

						// The ID is read from the "return" object of the response; an empty or
						// missing value is treated as failure.
						String userAccessId = this.getIdFromReturn(userAccessEnsureResult);
						if (!StringUtility.isNullOrEmpty(userAccessId)) {
							AuthCachingManager.initialize(getCommContext().getApplicationContext());
							// Claims are cached first, then the ID is set on the CommContext, then
							// the ID is stored in the cache together with the result.
							AuthCachingManager.getInstance().setClaimsFromResult(userAccessEnsureResult);
							this.getCommContext().setUserAccessId(userAccessId);
							AuthCachingManager.initialize(getCommContext().getApplicationContext());
							AuthCachingManager.getInstance().setUserAccessId(userAccessId, userAccessEnsureResult);
							result = userAccessId;
						} else {
							throw new AuthException("AuthFlow: userAccessEnsure() failed to get a 'user_access_id' value");
						}
					} else {
						Log.w(Constants.TAG, "AuthFlow: userAccessEnsure() got failure results");

						try {
							ServiceException servicesException = RequestUtilities.getServicesException(userAccessEnsureResult);
							if (servicesException != null) {
								this.getCommContext().addException(servicesException);
							}
							this._isBlacklistedOrUnsupported = userAccessEnsureResult.checkForBlacklistedOrUnsupported(this.getCommContext());
							if (this._isBlacklistedOrUnsupported /* == true */) {
								Log.d(Constants.TAG, "AuthFlow: We are blacklisted or unsupported");
							} else {
								// This call's outcome is not used here; result stays null on every
								// unsuccessful response.
								userAccessEnsureResult.checkForUnauthorizedAndOKToReAuth(this.getCommContext());
							}
						} catch (ServiceException | JSONException e) {
							throw new AuthException(e);
						}
					}
				} else {
					throw new IllegalStateException("AuthFlow: userAccessEnsure() failed to get results");
				}
			}
		} catch (Exception e) {
			Log.e(Constants.TAG, "AuthFlow: ensureUserAccess() failed", e);
		} finally {
			Log.d(Constants.TAG, "AuthFlow: ensureUserAccess() DONE");
		}

		return result;
	}

	@Override
	public String ensureUserAccessWithUI() {
		if (this._uiParent == null) {
			throw new IllegalStateException("'uiParent' cannot be NULL");
		}

		return this.ensureUserAccess();
	}

	/**
	 * Locates the Google account that matches the specified accountName.
	 * 
	 * @param accountName
	 *            - The name of a Google account
	 * @return An instance of an Account class that represents the specified
	 *         account name, or null if there is none
	 */
	private Account getAndroidAccountFromName(String accountName) {
		Account result = null;

		Account[] accounts = this.getAndroidAccounts();
		// Returns the first account whose name equals accountName exactly (case-sensitive); a null
		// accountName matches nothing.
		for (Account account : accounts) {
			if (account.name.equals(accountName)) {
				result = account;
				break;
			}
		}

		return result;
	}

	private Account[] getAndroidAccounts() {
		// Every account lookup in this class goes through here, so only accounts of type
		// "com.google" are ever offered, cached or matched.
		return AccountManager.get(this.getCommContext().getApplicationContext()).getAccountsByType("com.google");
	}

	private CharSequence[] getAndroidAccountNames() {
		CharSequence[] names = null;

		Account[] accounts = this.getAndroidAccounts();

		if (accounts != null) {
			// The array has the same length as the account list, so indexes line up; slots for
			// null accounts or empty names stay null. The result is null only when
			// getAccountsByType returned null.
			names = new CharSequence[accounts.length];
			for (int i = 0; i < accounts.length; i++) {
				if (accounts[i] != null && !StringUtility.isNullOrEmpty(accounts[i].name)) {
					names[i] = accounts[i].name;
				}
			}
		}

		return names;
	}

	private String getCachedAccountName() {
		String cachedAccountName = null;

		// An empty cached name is normalized to null, so callers get either a usable name or null.
		// Unlike validateUserAuthProviderAndDataCacheEntry, the entry's provider class is not
		// checked here.
		UserAuthProviderAndDataCacheEntry cachedProviderAndData = AuthCachingManager.getInstance().getUserAuthProviderAndData();
		if (cachedProviderAndData != null && cachedProviderAndData.getCachedProviderData() != null) {
			cachedAccountName = (String) cachedProviderAndData.getCachedProviderData().get(UserAuthAndroidAccountProvider._ProviderDataNameKey);
			if (!StringUtility.isNullOrEmpty(cachedAccountName)) {
				// Nothing to do
			} else {
				cachedAccountName = null;
			}
		}

		return cachedAccountName;
	}

	/**
	 * Returns true when nothing is cached or the cached name equals the candidate. Example: cache
	 * empty with candidate "x" gives true; cache "y" with candidate "x" gives false and is logged.
	 */
	private boolean validateAccountAgainstCache(CharSequence accountName) {
		boolean result = false;

		String cachedAccountName = this.getCachedAccountName();
		if (StringUtility.isNullOrEmpty(cachedAccountName)) {
			result = true;
		} else {
			if (cachedAccountName.equals(accountName.toString())) {
				result = true;
			} else {
				Log.v(Constants.TAG, String.format("AuthFlow: getAndroidAccountNameViaUI() cached account and available account do not match [cache:%1$s available:%2$s]", cachedAccountName, accountName));
				result = false;
			}
		}

		return result;
	}

	private String getAndroidAccountNameViaUI() {
		String result = null;

		Log.d(Constants.TAG, "AuthFlow: getAndroidAccountNameViaUI() START");

		CharSequence[] accounts = this.getAndroidAccountNames();
		// Shortcut with no dialog: accountResolved caches the name and signals the monitor even
		// though nobody is waiting, which leaves the flag set.
		if (accounts.length == 1 && this.validateAccountAgainstCache(accounts[0])) {
			// The user has a single Google account, we just need to get the
			// name
			this.accountResolved(accounts[0]);
			result = this._accountNameFromUI;
		} else if (this._uiParent != null) {
			// Clears the previous name and any leftover signal before waiting; without this, a
			// signal left by the shortcut above would let the wait below return at once.
			this._accountNameFromUI = null;
			synchronized (this._asyncAccountResolutionMonitorObject) {
				this._asyncAccountResolutionWasSignalled = false;
			}
			// Returns null when builder.create() failed, or when the account was resolved without
			// a dialog; in the second case accountResolved has already signalled, so the wait
			// below returns.
			final AlertDialog dialog = this.getAndroidAccountUI();
			if (dialog != null) {
				// Showing the dialog and waiting for the result happen inside
				// the try/finally block below so the UI is always
				// relinquished
				List<Dialog> disableWhileUp = new ArrayList<Dialog>(1);
				disableWhileUp.add(dialog);
				// Takeover happens only when there is a dialog, matching the guarded relinquishUI
				// in the finally block below.
				this._uiParent.takeoverUI(disableWhileUp);
			}

			try {
				if (dialog != null) {
					// The show is posted to the main looper while this thread blocks on the
					// monitor, so the caller must not itself be the main thread, or the listener
					// that signals could never run.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							try {
								Log.d(Constants.TAG, "AuthFlow: getAndroidAccountNameViaUI() Showing dialog");
								dialog.show();
							} catch (Exception e) {
								Log.e(Constants.TAG, "AuthFlow: getAndroidAccountNameViaUI() dialog.show() failed", e);
								// If showing fails, signals resolution anyway so the blocked
								// thread wakes, with _accountNameFromUI still null.
								UserAuthAndroidAccountProvider.this.asyncAccountResolutionNotify();
							} finally {
								Log.d(Constants.TAG, "AuthFlow: getAndroidAccountNameViaUI() Done showing dialog");
							}
						}
					});
				}

				try {
					// Woken by accountResolved from a list click (through accountSelected), from
					// the OK button or from cancel, or by the failed-show path above.
					this.asyncAccountResolutionWait();
				} catch (InterruptedException e) {
					throw new AuthException(e);
				}
			} finally {
				if (dialog != null) {
					// Runs even when the wait throws, so the parent UI is released.
					this._uiParent.relinquishUI();
				}
			}

			Log.d(Constants.TAG, String.format("AuthFlow: getAndroidAccountNameViaUI() FINISHED Returning %1$s", this._accountNameFromUI));
			result = this._accountNameFromUI;
		} else {
			Log.d(Constants.TAG, "AuthFlow: getAndroidAccountNameViaUI() FINISHED Returning NULL");
		}

		return result;
	}

	private AlertDialog getAndroidAccountUI() {
		Log.v(Constants.TAG, "AuthFlow: getAndroidAccountUI() starting");
		AlertDialog result = null;

		final CharSequence[] accounts = this.getAndroidAccountNames();
		// With no accounts, a message dialog is built whose OK and cancel actions both resolve to
		// null and finish the parent activity.
		if (accounts == null || accounts.length <= 0) {
			// There are no local android accounts, inform the user and
			// provide instructions on populating an account
			AlertDialog.Builder builder = new AlertDialog.Builder(this._uiParent.getParentActivity());
			builder.setMessage("You must create or sign in to a GMail account in order to use Getjar.");
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					try {
						UserAuthAndroidAccountProvider.this.accountResolved(null);
						UserAuthAndroidAccountProvider.this._uiParent.getParentActivity().finish();
					} catch (Exception e) {
						Log.e(Constants.TAG, "AuthFlow: AlertDialog onClick() failed", e);
					}
				}
			});
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					try {
						UserAuthAndroidAccountProvider.this.accountResolved(null);
						UserAuthAndroidAccountProvider.this._uiParent.getParentActivity().finish();
					} catch (Exception e) {
						Log.e(Constants.TAG, "AuthFlow: AlertDialog onClick() failed", e);
					}
				}
			});
			result = this.getDialogInstance(builder);
		} else {
			// Condition checked against a freshly read account list, so it can differ from the
			// check made in getAndroidAccountNameViaUI.
			if (accounts.length == 1 && this.validateAccountAgainstCache(accounts[0])) {
				// A single account that matches the cache is resolved without
				// showing any UI
				this.accountResolved(accounts[0]);
			} else {
				String title = this._uiParent.getTheTitle();
				// With one account that doesn't match the cache, only the title changes; the list
				// still offers that single account.
				if (accounts.length == 1 && !validateAccountAgainstCache(accounts[0])) {
					title = "Account missing. Restore or pick new account.";
				}

				AlertDialog.Builder builder = new AlertDialog.Builder(this._uiParent.getParentActivity());

				builder.setTitle(title);

				// This should be a list (not multi-select) where the
				// user identifies which of the enumerated accounts
				// should be used
				builder.setItems(accounts, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							// which indexes the same array shown in the list; a null slot for a
							// nameless account reaches accountResolved as null and resolves to no
							// account.
							UserAuthAndroidAccountProvider.this.accountSelected(accounts[which]);
						} catch (Exception e) {
							Log.e(Constants.TAG, "AuthFlow: AlertDialog onClick() failed", e);
						}
					}
				});
				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						try {
							UserAuthAndroidAccountProvider.this.accountResolved(null);
							UserAuthAndroidAccountProvider.this._uiParent.getParentActivity().finish();
						} catch (Exception e) {
							Log.e(Constants.TAG, "AuthFlow: AlertDialog onCancel() failed", e);
						}
					}
				});

				result = this.getDialogInstance(builder);
			}
		}

		if (result != null) {
			Log.v(Constants.TAG, "AuthFlow: getAndroidAccountUI() returning an AlertDialog instance");
		} else {
			Log.v(Constants.TAG, "AuthFlow: getAndroidAccountUI() returning null");
		}

		return result;
	}

	/**
	 * Synchronized on this, so only one dialog is created at a time. builder.create() runs on the
	 * main looper and the caller blocks until the runnable signals; both the success and failure
	 * paths signal.
	 */
	private synchronized AlertDialog getDialogInstance(final AlertDialog.Builder builder) {
		Log.v(Constants.TAG, "AuthFlow: getDialogInstance() START");
		// Cleared first so a failed create returns null rather than an earlier dialog.
		this._createdDialog = null;

		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					Log.v(Constants.TAG, "AuthFlow: getDialogInstance() Creating a dialog instance on the UI thread");
					UserAuthAndroidAccountProvider.this._createdDialog = builder.create();
					UserAuthAndroidAccountProvider.this.asyncDialogCreationNotify();
				} catch (Exception e) {
					Log.e(Constants.TAG, "AuthFlow: getDialogInstance() failed", e);
					UserAuthAndroidAccountProvider.this.asyncDialogCreationNotify();
				} finally {
					Log.v(Constants.TAG, "AuthFlow: getDialogInstance() Done creating a dialog instance on the UI thread");
				}
			}
		});

		try {
			this.asyncDialogCreationWait();
		} catch (InterruptedException e) {
			throw new AuthException(e);
		}

		Log.v(Constants.TAG, "AuthFlow: getDialogInstance() FINISHED");

		return this._createdDialog;
	}

	private void asyncDialogCreationWait() throws InterruptedException {
		synchronized (this._asyncDialogCreationMonitorObject) {
			// The loop re-checks the flag, so a notify sent before this wait starts, or a spurious
			// wakeup, is handled correctly.
			while (!this._asyncDialogCreationWasSignalled) {
				try {
					this._asyncDialogCreationMonitorObject.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// Consumes the signal so the next creation has to wait for its own notify.
			this._asyncDialogCreationWasSignalled = false;
		}
	}

	final void asyncDialogCreationNotify() {
		synchronized (this._asyncDialogCreationMonitorObject) {
			this._asyncDialogCreationWasSignalled = true;
			// notify() wakes a single waiter, which fits because getDialogInstance is synchronized
			// and only one creation waits at a time.
			this._asyncDialogCreationMonitorObject.notify();
		}
	}

	/**
	 * This is the entry point for the AlertDialog code once the user has
	 * selected one of the Google Accounts enumerated.
	 * 
	 * @param account
	 *            The Google Account that the user selected
	 */
	final void accountSelected(CharSequence account) {
		// Resolves first so the blocked thread resumes at once; the license refresh then runs on
		// its own thread so the list click returns without waiting for the network.
		this.accountResolved(account);

		// Refresh the license cache on a separate thread
		final CommContext commContext = this.getCommContext();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Context context = commContext.getApplicationContext();
					// The preferences file is opened with mode 0 and the stored timestamp key is
					// removed before the refresh below runs.
					final SharedPreferences.Editor editor = context.getSharedPreferences("GetJarClientPrefs", 0).edit();
					// Removing the saved check time forces a full check.
					editor.remove("licenseCheckTimestamp").commit();
					editor.commit();
					LicenseEngine engine = new LicenseEngine(commContext);
					// Calling this will update the license cache.
					engine.retrieveServerProductLicenses(true);
					Log.i(Constants.TAG, "AuthFlow: accountSelected(): Updating License cache success");
				} catch (Exception ex) {
					Log.e(Constants.TAG, "AuthFlow: accountSelected(): Updating License cache failed", ex);
				}
			}
		}, "Refresh License Cache Thread").start();
	}

	/**
	 * Synchronized on this. A non-null account is cached as a new entry for this class holding
	 * only the name; null just clears the name. The finally block signals the waiter even if
	 * caching throws, and the listener that called it logs the exception.
	 */
	final synchronized void accountResolved(CharSequence account) {
		try {
			if (account != null) {
				this._accountNameFromUI = account.toString();

				Log.i(Constants.TAG, String.format("AuthFlow: accountResolved(): '%1$s'", this._accountNameFromUI));

				HashMap<String, String> providerData = new HashMap<String, String>(1);

				providerData.put(UserAuthAndroidAccountProvider._ProviderDataNameKey, this._accountNameFromUI);

				AuthCachingManager.initialize(this.getCommContext().getApplicationContext());
				// Records this.getClass() as the provider type, which
				// validateUserAuthProviderAndDataCacheEntry later tests with isInstance.
				AuthCachingManager.getInstance().setUserAuthProviderAndData(new UserAuthProviderAndDataCacheEntry(this.getClass(), providerData));
			} else {
				this._accountNameFromUI = null;

				Log.i(Constants.TAG, "AuthFlow: accountResolved(): No account was resolved for use");
			}
		} finally {
			this.asyncAccountResolutionNotify();
		}
	}

	/**
	 * Locks the calling thread until the asynchronous event listener completes
	 * 
	 * @throws InterruptedException
	 */
	private void asyncAccountResolutionWait() throws InterruptedException {
		synchronized (this._asyncAccountResolutionMonitorObject) {
			// The flag loop means a resolution that happened before the wait began still releases
			// it.
			while (!this._asyncAccountResolutionWasSignalled) {
				try {
					this._asyncAccountResolutionMonitorObject.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// Consumes the signal so a later dialog flow blocks until its own resolution.
			this._asyncAccountResolutionWasSignalled = false;
		}
	}

	/**
	 * Notifies the asynchronous event listener that the event has completed
	 */
	final void asyncAccountResolutionNotify() {
		synchronized (this._asyncAccountResolutionMonitorObject) {
			this._asyncAccountResolutionWasSignalled = true;
			this._asyncAccountResolutionMonitorObject.notify();
		}
	}

	private String getIdFromReturn(Result userAccessEnsureResult) {
		String accessId = null;

		// Try to get the user_access_id value
		try {
			// Expects a response like {"return":{"user_access_id":"..."}}. A missing or JSON-null
			// "return", or a missing key, gives null; a non-object "return" throws JSONException,
			// which is caught and also gives null.
			if (userAccessEnsureResult != null && userAccessEnsureResult.getResponseJson() != null && !userAccessEnsureResult.getResponseJson().isNull("return")) {
				JSONObject returnObject = userAccessEnsureResult.getResponseJson().getJSONObject("return");
				if (returnObject != null && returnObject.has("user_access_id")) {
					accessId = returnObject.getString("user_access_id");

					Log.d(Constants.TAG, String.format("AuthFlow: getIdFromReturn: %1$s", accessId));
				}
			}
		} catch (JSONException e) {
			accessId = null;
		}

		return accessId;
	}

	/**
	 * Returns true only for a non-null entry whose provider type accepts this instance and whose
	 * map holds a non-empty name under the name key. Example: an entry for this class holding
	 * {"android.account.name": ""} gives false.
	 */
	private boolean validateUserAuthProviderAndDataCacheEntry(UserAuthProviderAndDataCacheEntry cachedProviderAndData) {
		boolean result = false;

		if (cachedProviderAndData == null) {
			Log.v(Constants.TAG, "AuthFlow: validateUserAuthProviderAndDataCacheEntry(): No cached provider data found");
		} else {
			// isInstance means an entry recorded for a superclass or interface of this class also
			// passes.
			if (!cachedProviderAndData.getUserAuthProviderType().isInstance(this)) {
				Log.v(Constants.TAG, String.format("AuthFlow: validateUserAuthProviderAndDataCacheEntry(): Cached provider data is for '%1$s' and is not usable by '%2$s'", cachedProviderAndData.getUserAuthProviderType().getName(), this.getClass().getName()));
			} else if (cachedProviderAndData.getCachedProviderData() != null && cachedProviderAndData.getCachedProviderData().size() > 0 && // NOTSONAR
					cachedProviderAndData.getCachedProviderData().containsKey(UserAuthAndroidAccountProvider._ProviderDataNameKey) && // NOTSONAR
					!StringUtility.isNullOrEmpty((String) cachedProviderAndData.getCachedProviderData().get(UserAuthAndroidAccountProvider._ProviderDataNameKey))) { // NOTSONAR
				result = true;
			} else {
				Log.v(Constants.TAG, "AuthFlow: validateUserAuthProviderAndDataCacheEntry(): Cached provider data found without required content");
			}
		}

		return result;
	}

	private boolean ifAccountExists(UserAuthProviderAndDataCacheEntry cachedProviderAndData) {
		// Checks whether the cached account is still present on the device
		boolean accountExistsInSystem = false;
		
		// Precondition: the caller has already validated the entry, so the cached map is non-null;
		// the lookup is an exact, case-sensitive match against the device accounts.
		String accountName = (String) cachedProviderAndData.getCachedProviderData().get(UserAuthAndroidAccountProvider._ProviderDataNameKey);
		
		for(Account _account : this.getAndroidAccounts()){
			if(!StringUtility.isNullOrEmpty(accountName) && accountName.equals(_account.name)){
				accountExistsInSystem = true;
				Log.v(Constants.TAG, String.format("AuthFlow: isProviderDataValid() account '%1$s' found", _account.name));
				break;
			}
		}
		
		if(!accountExistsInSystem){
			Log.v(Constants.TAG,"AuthFlow: isProviderDataValid() returning FALSE [account no longer available]");
		}
		
		return accountExistsInSystem;
	}
}
