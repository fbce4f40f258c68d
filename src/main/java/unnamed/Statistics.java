/*
 * Collects usage statistics as a JSON session held in one static field and hands each finished
 * session to a background uploader. startSession replaces the session with an empty event list "l"
 * and a device and app info object "i". addEvent appends timestamped entries to "l", and addParam
 * adds keys to "i". sendSession detaches the session and starts StatisticsUploader on it.
 * readEvents and decompress read the gzip cache of unsent sessions that the uploader writes.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Scanner;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Handler for collecting statistics information in JSON format for later transmit to server. */
public final class Statistics {
    /**
     * Null before startSession, after sendSession and after a failed start; addEvent and
     * sendSession do nothing while it is null.
     */
    private static JSONObject session;
    /**
     * Names the cache file inside the context's cache directory; StatisticsUploader writes and
     * deletes a file of the same name.
     */
    static String sessionFileName = "session-data.file";

    /**
     * Starts new logging session. Adds session information to object model.
     * 
     * @param context
     *            Android application context.
     */
    public static void startSession(Context context) {
        // This assignment discards any earlier session that was never sent.
        session = new JSONObject();
        try {
            session.put("l", new JSONArray());

            /* Create new 'i' object containing session information. */
            JSONObject i = new JSONObject();
            i.put("v", "8.0");
            i.put("b", "580");
            i.put("ts", System.currentTimeMillis());
            i.put("d", false);
            i.put("brand", Build.BRAND);
            i.put("model", Build.MODEL);
            i.put("android", Build.VERSION.RELEASE);
            i.put("id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            i.put("nfc", hasFeature(context, PackageManager.FEATURE_NFC));
            i.put("telephony", hasFeature(context, PackageManager.FEATURE_TELEPHONY));
            i.put("package", context.getPackageName());

            String installer = getInstallerPackage(context);
            // JSONObject.NULL is stored instead of null because put with a null value removes the
            // key rather than recording it.
            i.put("installer", installer == null ? JSONObject.NULL : installer);

            i.put("locale", context.getResources().getConfiguration().locale.toString());

            /* Screen Resolution */
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            i.put("scw", display.getWidth());
            i.put("sch", display.getHeight());

            /* Mobile network information */
            MobileOperator operator = DeviceUtils.getMobileOperator(context);
            i.put("mcc", operator.mcc);
            i.put("mnc", operator.mnc);
            i.put("sim", DeviceUtils.hasSimCard(context));
            i.put("msisdn", TextUtils.isEmpty(DeviceUtils.getPhoneNumber(context)));
            i.put("network", DeviceUtils.getNetworkType(context));

            i.put("brc", ConnectionInfo.getBrc(context));
            i.put("tablet", DeviceUtils.isTablet(context));

            /* Put 'i' object to the session */
            session.put("i", i);
        }
        catch (JSONException e) {
            session = null;
        }
    }

    /**
     * Adds event to the object model.
     * 
     * @param event
     *            Event type
     * @param params
     *            Optional key-value pairs for event
     */
    public static void addEvent(String event, Map params) {
        if (session != null) {
            try {
                JSONObject log = new JSONObject();
                // A null map is replaced by an empty object, so every event has a p field.
                log.put("p", params == null ? new JSONObject() : new JSONObject(params));
                log.put("ts", System.currentTimeMillis());
                log.put("e", event);
                session.getJSONArray("l").put(log);
            }
            catch (JSONException e) {
            }
        }
    }

    /**
     * Adds parameter for session information.
     * 
     * @param key
     *            Parameter key
     * @param val
     *            Parameter value
     */
    public static void addParam(String key, String val) {
        // With no session started, session is null and the resulting NullPointerException is
        // caught below, so the parameter is not recorded. putOpt also skips the key when val is
        // null.
        try {
            session.getJSONObject("i").putOpt(key, val);
        }
        catch (JSONException ex) {
            String errMsg = "Error while adding param " + key + "=" + val;
        }
        catch (NullPointerException ex) {
            String debugMsg = "Statistics: Can't add parameter " + key + ", session isn't started.";
        }
    }

    /**
     * Sends collected session events to server-side.
     * 
     * @param context
     *            Android application context
     */
    public static void sendSession(Context context) {
        if (session != null) {
            // The session is detached before the thread starts, so events added afterwards need a
            // new startSession and never reach this upload.
            JSONObject s = session;
            File cacheDir = context.getCacheDir();
            session = null;

            new Thread(new StatisticsUploader(cacheDir, s)).start();
        }
    }

    /**
     * Returns the sessions cached by earlier uploads: the whole file is read, un-gzipped and
     * parsed as a JSON array. A missing file, an I/O failure or a JSON parse failure yields a new
     * empty array.
     */
    static JSONArray readEvents(File cacheFile) {
        JSONArray a;
        String json;
        FileInputStream fis = null;
        ByteArrayOutputStream os;

        if (cacheFile.exists()) {
            try {
                fis = new FileInputStream(cacheFile);
                os = new ByteArrayOutputStream();
                // The whole file is gathered in memory in 4096-byte chunks before it is
                // decompressed.
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = fis.read(buffer)) != -1) {
                    os.write(buffer, 0, bytesRead);
                }
                byte[] bytes = os.toByteArray();
                json = decompress(bytes);
                String debugMsg = "Array from disk: " + json;
                if (json.length() > 0) {
                    a = new JSONArray(json);
                    // More than 100 records on cache: drop the oldest one.
                    if (a.length() > 100) {
                        // Re-create cache.
                        JSONArray tempArray = new JSONArray();
                        // With 101 cached sessions, the copy keeps indexes 1 to 100, which is 100
                        // sessions; the uploader then appends the new one.
                        for (int i = 1; i < a.length(); i++) {
                            tempArray.put(tempArray.length(), a.get(i));
                        }
                        return tempArray;
                    }
                    else {
                        return a;
                    }
                }
            }
            catch (IOException ex) {
            }
            catch (JSONException ex) {
            }
            finally {
                // The stream is closed on every path out of the try, including the caught
                // failures, and a failure to close is ignored.
                if (fis != null) {
                    try {
                        fis.close();
                    }
                    catch (IOException e) {
                    }
                }
            }
        }
        return new JSONArray();
    }

    /**
     * Looks up hasSystemFeature by reflection and reports false if the method is missing or the
     * call fails, so such a platform reads as lacking the feature.
     */
    private static boolean hasFeature(Context context, String feature) {
        PackageManager pm = context.getPackageManager();
        try {
            Method m = PackageManager.class.getMethod("hasSystemFeature", String.class);
            return (Boolean) m.invoke(pm, feature);
        }
        catch (NoSuchMethodException e) {
        }
        catch (InvocationTargetException e) {
        }
        catch (IllegalAccessException e) {
        }
        return false;
    }

    /**
     * Uses the same reflective pattern as hasFeature to return this app's installer package name.
     * It returns null when the lookup is missing or fails, and the platform call itself may also
     * return null.
     */
    private static String getInstallerPackage(Context context) {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        try {
            Method m = PackageManager.class.getMethod("getInstallerPackageName", String.class);
            return (String) m.invoke(pm, packageName);
        }
        catch (NoSuchMethodException e) {
        }
        catch (InvocationTargetException e) {
        }
        catch (IllegalAccessException e) {
        }
        return null;
    }

    /**
     * Un-gzips the bytes and reads the whole UTF-8 text as one token: the \A delimiter matches
     * only at the start of input, so next() returns everything. A malformed gzip header throws
     * IOException to the caller.
     */
    static String decompress(byte[] gzipContent) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(gzipContent);
        GZIPInputStream in = new GZIPInputStream(bais);
        return new Scanner(in, "UTF8").useDelimiter("\\A").next();
    }
}
