/*
 * Handles the com.android.vending.INSTALL_REFERRER broadcast. It builds a fresh TrackingManager,
 * checks that the intent extras can be read, URL-decodes the referrer extra, splits it into
 * key-value pairs and passes the map with the intent to the tracker. Subclasses add trackers by
 * overriding initCustomTrackers, which runs after the manager is initialised. A separate helper
 * can recover a raw referrer value by scanning logcat output.
 */
package com.obnomex.mobile.commons.tracking.referrer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.TrackingManager;

/**
 * Receives all INSTALL_REFERRER messages intercepted by Android.
 */
public class TrackerReferrerReceiver extends BroadcastReceiver {

    private static final String TAG = "TrackerReferrerReceiver";

    public static final String REFERRER_KEY = "referrer";

    protected TrackingManager tracker = null;

    protected Context context;

    /**
     * Runs on every broadcast, so each one gets a new TrackingManager. The subclass hook is called
     * last so it can rely on tracker being initialised.
     */
    protected void initTrackers(Context context) {
        this.context = context;

        tracker = new TrackingManager();
        tracker.init(context, null);

        initCustomTrackers();
    }

    /**
     * Subclasses must override this to set the custom trackers
     */
    protected void initCustomTrackers() {
        Log.d(TAG, "Default behaviour for init custom trackers is to do NOTHING");
    }


    /* (non-Javadoc)
     * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Trackers are set up before any check, so a broadcast that is rejected below has still
        // initialised them.
        initTrackers(context);
        try {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Touching the extras unparcels them, so malformed data fails here
                extras.containsKey(null);
            }
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
            return;
        }
        // Any other action is ignored, and so is an absent or empty referrer extra.
        if (intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
            String referrer = intent.getStringExtra(REFERRER_KEY);
            if (referrer != null && referrer.length() != 0) {

                // URL-decoding turns an encoded referrer such as utm_source%3Da%26utm_medium%3Db
                // into utm_source=a&utm_medium=b before parsing. An unsupported charset stops
                // processing.
                try {
                    //Decode the referrer
                    referrer = URLDecoder.decode(referrer, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    Log.d(TAG, e.getMessage());
                    return;
                }

                Map<String, String> referrerParams = parseReferrerParams(referrer);

                tracker.trackReferrer(context, intent, referrerParams);
            }
        }
    }

    /**
     * Dumps the current logcat buffer (-d), filtered to ActivityManager info lines, and returns
     * the raw referrer parameter from lines that mention a market details link for this package.
     * Returns null when nothing matches or reading fails. The value is not URL-decoded here.
     */
    protected String readReferrerFromLogcat(Context context) {
        String result = null;
        String[] cmdLine = {"logcat", "-d", "ActivityManager:I"};

        // This regex takes the raw value of the Market referrer URL
        Pattern p = Pattern.compile(
                ".*(?:http://market.android.com/details|market://details).*(?:id="
                        + context.getPackageName()
                        + ").*referrer=([^&\\s]+).*");


        BufferedReader bufferedReader = null;
        try {
            Process process = Runtime.getRuntime().exec(cmdLine);
            bufferedReader = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            String line = null;
            // Every matching line overwrites result, so the latest occurrence in the log wins.
            while ((line = bufferedReader.readLine()) != null) {
                Matcher m = p.matcher(line);
                if (m.find()) {
                    result = m.group(1);
                }
            }
        } catch (IOException e) {

        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    /**
     * Parses a referrer such as key1=value1&key2=value2 into a map.
     */
    protected Map<String, String> parseReferrerParams(String referrer) {
        // Example: "a=1&b=&c" gives {a=1, b="", c=""}, because split drops the trailing empty
        // piece of "b=". A piece with two '=' such as "x=1=2" is logged and skipped, and a
        // repeated key keeps its last value. Text on either side of '?' is split into parameters
        // the same way.
        Map<String, String> result = new HashMap<String, String>();

        String[] parts = referrer.split("\\?");
        if (parts.length > 0) {
            for (String part : parts) {
                String[] values = part.split("&");
                if (values.length > 0) {
                    for (String value : values) {
                        String[] keyValue = value.split("=");
                        if (keyValue.length == 1) {
                            result.put(keyValue[0], "");
                        } else if (keyValue.length == 2) {
                            result.put(keyValue[0], keyValue[1]);
                        } else {
                            Log.e(TAG, "Error parsing parameters: " + value);
                        }
                    }
                }
            }
        }
        return result;
    }
}
