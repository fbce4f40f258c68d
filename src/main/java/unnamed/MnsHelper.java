package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's side of the push service: asks the push system for a registration id (the answer
 * reaches MNSIntentService, which registers the device with the push server) and sends the user's
 * ids and data to the push server. Every request carries one field, "sig", signed with
 * RequestSigner; the server answers JSON {"success":true|false,"mnsid":"..."}.
 */
public class MnsHelper {

	private static final String TAG = "MnsHelper";

	public static final String LANGUAGE = "PARAM_LANGUAGE";
	public static final String VGN_ID = "PARAM_VGNID";
	public static final String GENERATED_ID = "PARAM_GENERATEDID";
	private static final String REGISTRATION_ID = "PARAM_REGISTRATIONID";
	private static final String CONFIG_PATH = "PARAM_CONFIGPATH";

	private static final String ACTION_REGISTER = "com.google.android.c2dm.intent.REGISTER";
	private static final String PUSH_PACKAGE = "com.google.android.gsf";

	/**
	 * Kept in the preferences, so a service started after the process restarts still finds it.
	 */
	public static void setConfigPath(Context context, String path) {
		PrefsHelper.setPreference(context, CONFIG_PATH, path);
	}

	static String getConfigPath(Context context) {
		return PrefsHelper.getPreference(context, CONFIG_PATH);
	}

	public static String getMnsId(Context context) {
		return PrefsHelper.getMnsId(context);
	}

	static void setMnsId(Context context, String mnsId) {
		PrefsHelper.setPreference(context, PrefsHelper.MNS_ID, mnsId);
	}

	/**
	 * The push system's id for this device, "" while there is none.
	 */
	public static String getRegistrationId(Context context) {
		String id = PrefsHelper.getPreference(context, REGISTRATION_ID);
		return (id == null) ? "" : id;
	}

	public static void setRegistrationId(Context context, String registrationId) {
		PrefsHelper.setPreference(context, REGISTRATION_ID, registrationId);
	}

	/**
	 * Stores the user's values for the registration, then asks the push system for a
	 * registration id for the configured sender.
	 */
	public static void register(Context context, String language, Long vgnId, Long generatedId) {
		saveParams(context, language, vgnId, generatedId);
		Intent intent = new Intent(ACTION_REGISTER);
		intent.setPackage(PUSH_PACKAGE);
		intent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
		intent.putExtra("sender", MobileConfig.getInstance(context).getSenderId());
		context.startService(intent);
	}

	/**
	 * Stores the given values (null keeps the stored one) and sends them with the device to the
	 * server's updateDevice. A null device token sends the stored registration id. Returns false
	 * while the device has no push server id, or when the server does not accept.
	 */
	public static boolean updateUserId(Context context, String language, Long vgnId, Long generatedId, String deviceToken) {
		saveParams(context, language, vgnId, generatedId);
		String mnsId = getMnsId(context);
		if ("".equals(mnsId)) {
			return false;
		}
		MobileConfig config = MobileConfig.getInstance(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("deviceToken", (deviceToken != null) ? deviceToken : getRegistrationId(context));
		params.put("platform", "2");
		params.put("gameVersion", config.getGameVersion());
		params.put("gameCode", config.getAppId());
		putIfSet(params, "language", PrefsHelper.getPreference(context, LANGUAGE));
		putIfSet(params, "vgnId", PrefsHelper.getPreference(context, VGN_ID));
		putIfSet(params, "generatedId", PrefsHelper.getPreference(context, GENERATED_ID));
		return isSuccess(post(context, "updateDevice", mnsId, params));
	}

	/**
	 * Sends the user's data to the server's saveData. False while the device has no push server
	 * id, or when the server does not accept.
	 */
	public static boolean saveUserData(Context context, Map<String, String> userData) {
		String mnsId = getMnsId(context);
		if ("".equals(mnsId)) {
			return false;
		}
		return isSuccess(post(context, "saveData", mnsId, new HashMap<String, String>(userData)));
	}

	/**
	 * Registers this device as a tester with the server's registerAsTester; returns the server's
	 * answer, or null when the device has no push server id or the request fails.
	 */
	public static String getTesterRegistration(Context context) {
		String mnsId = getMnsId(context);
		if ("".equals(mnsId)) {
			return null;
		}
		return post(context, "registerAsTester", mnsId, new HashMap<String, String>());
	}

	/**
	 * Reads a server answer; returns null when it is missing or not JSON.
	 */
	static JSONObject parseResponse(String response) {
		if (response == null) {
			return null;
		}
		try {
			return new JSONObject(response);
		} catch (JSONException e) {
			Log.w(TAG, "unexpected answer: " + response);
			return null;
		}
	}

	static boolean isSuccess(String response) {
		JSONObject json = parseResponse(response);
		return json != null && json.optBoolean("success");
	}

	private static void saveParams(Context context, String language, Long vgnId, Long generatedId) {
		if (language != null) {
			PrefsHelper.setPreference(context, LANGUAGE, language);
		}
		if (vgnId != null) {
			PrefsHelper.setPreference(context, VGN_ID, String.valueOf(vgnId));
		}
		if (generatedId != null) {
			PrefsHelper.setPreference(context, GENERATED_ID, String.valueOf(generatedId));
		}
	}

	private static void putIfSet(Map<String, String> params, String key, String value) {
		if (value != null) {
			params.put(key, value);
		}
	}

	/**
	 * Adds the app id and the device's push server id, signs the fields and posts them as "sig".
	 */
	private static String post(Context context, String request, String mnsId, Map<String, String> params) {
		MobileConfig config = MobileConfig.getInstance(context);
		params.put("appId", config.getAppId());
		params.put("mnsid", mnsId);
		Map<String, String> signed = new HashMap<String, String>();
		signed.put("sig", RequestSigner.signPayload(params, config.getSecret()));
		return HttpUtil.postForm(HttpUtil.joinUrl(config.getBaseUrl(), request), signed);
	}
}
