/*
 * Shows an AdMob full-screen interstitial as a panel without building a view of its own. The first
 * doCreateView only creates the ad, starts loading it and reports a cancel. Each later call shows
 * the ad that has finished loading and starts fetching the next one. The SDK listener methods at
 * the bottom update isLoading and lastAdTime and forward results to the panel callback. getWeight
 * reads that shared state to keep the panel out of selection while nothing can be shown.
 */
package com.obnomex.mobile.commons.interstitial.impl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.InterstitialAd;

import java.util.Properties;

import unnamed.PanelCallback;
import unnamed.ViewUtils;

public class AdMobInterstitial extends BaseInterstitial implements AdListener {

    /**
     * 1000 * 60 * 4 = 240000 ms, which is four minutes that must pass after an ad is presented
     * before getWeight gives the panel a nonzero weight again.
     */
    private static final long TIME_BETWEEN_ADS_MILLIS = 1000 * 60 * 4;

    private static final String ANDROID_HARDWARE_LOCATION = "android.hardware.location";
    private static final String ACCESS_FINE_LOCATION =
            "android.permisssion.ACCESS_FINE_LOCATION";
    private static final String ACCESS_COARSE_LOCATION =
            "android.permisssion.COARSE_FINE_LOCATION";

    /**
     * Set when loadNextAd sends a request and cleared by onReceiveAd or onFailedToReceiveAd.
     */
    protected boolean isLoading = false;
    /**
     * Time of the last onPresentScreen. Starting at 0 makes the first hasPassedEnoughTime check
     * pass, because the current epoch time is far above 240000.
     */
    protected long lastAdTime = 0;

    /**
     * Created lazily in the first doCreateView, because it needs an Activity, and reused for every
     * later request.
     */
    protected InterstitialAd interstitialAd;

    /**
     * configuration key indicating the admob key to use
     */
    public static final String I12L_ADMOB_KEY = "i12l.adMobKey";

    /**
     * key for the commas separated test devices ids
     */
    public static final String I12L_ADMOB_TESTDEVICES = "i12l.adMob.testdevices";

    /**
     * the adMob api key
     */
    protected String apiKey;

    protected String[] testDevices;    

    @Override
    public void loadConfig(Properties aProps) {
        super.loadConfig(aProps);
        // A missing key makes loadConfig throw, so no usable panel exists without it.
        apiKey = aProps.getProperty(I12L_ADMOB_KEY);
        if (apiKey == null) {
            throw new IllegalArgumentException("Expected the AdMob key in the "
                    + I12L_ADMOB_KEY + " parameter");
        }

        String devices = aProps.getProperty(I12L_ADMOB_TESTDEVICES);
        if (devices != null) {
            // Splits on each single comma or whitespace character; every resulting id is added to
            // each ad request in loadNextAd.
            testDevices = devices.split("[,\\s]");
        }
    }

    /**
     * Panel is not shown while an ad is loading, when no ad is ready or when the
     * last ad was shown less than TIME_BETWEEN_ADS_MILLIS ago.
     */
    @Override
    public int getWeight() {
        // A weight of 0 keeps the panel from being chosen. The configured weight applies only when
        // no request is pending, the cooldown has passed and any ad already created is ready.
        if (isLoading || !hasPassedEnoughTime() ||
                (interstitialAd != null && !interstitialAd.isReady())) {
            return 0;
        }

        return super.getWeight();
    }

    @Override
    protected View doCreateView(LayoutInflater aInflater, Activity aAct, ViewGroup aGroup) {
        boolean clicked = false;

        // On the first call nothing can be ready yet. The panel reports a cancel tagged -firstAd,
        // and clicked keeps the -noAd cancel below from also firing.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(aAct, apiKey);
            loadNextAd(aAct);
            // cancel current and queue next ad
            callback.onCancel(id + "-firstAd");
            clicked = true;
        }

        // Showing uses up the loaded ad, so a new request is started at once for the next time the
        // panel is chosen.
        if (interstitialAd.isReady()) {
            // show previous one
            interstitialAd.show();
            // load next one
            loadNextAd(aAct);

        } else if (!clicked) {
            callback.onCancel(id + "-noAd");
        }

        // The SDK shows the interstitial in its own screen, so no view is handed to the container.
        return null;
    }


    protected void loadNextAd(Activity aAct) {
        // loadNextAd is asynchronous and updates the status itself
        AdRequest request = createAdRequest(aAct);

        if (testDevices != null && testDevices.length > 0) {
            for (String testDevice : testDevices) {
                request.addTestDevice(testDevice);
            }
        }
        // The listener is set before each load so that the result of every request comes back to
        // the callbacks in this object.
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd(request);
        isLoading = true;
    }

    /**
     * create the ad Request and sets the location if necessary
     */
    private AdRequest createAdRequest(Context aInflater) {
        if (testDevices != null) {
            ViewUtils.runOnUiThread((Activity) aInflater, "REMOVE TEST DEVICES BEFORE RELEASING!");
        }

        AdRequest request = new AdRequest();
        PackageManager packageManager = aInflater.getPackageManager();
        boolean location = packageManager.hasSystemFeature(ANDROID_HARDWARE_LOCATION) &&
                (packageManager.hasSystemFeature(ACCESS_COARSE_LOCATION)
                        || packageManager.hasSystemFeature(ACCESS_FINE_LOCATION));

        if (location) {
            LocationManager locationManager = (LocationManager) aInflater.getSystemService(Context.LOCATION_SERVICE);
            // Uses the network provider's last known fix, which can be null when none is cached,
            // and passes it to the request as it is.
            android.location.Location loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            request.setLocation(loc);
        }

        return request;
    }

    /**
     * True once at least 240000 ms have passed since lastAdTime; for example, 300000 ms elapsed
     * passes and 200000 ms does not.
     */
    protected boolean hasPassedEnoughTime() {
        return System.currentTimeMillis() - lastAdTime >= TIME_BETWEEN_ADS_MILLIS;
    }

    @Override
    public void cleanup() {
        // empty callback to avoid additional calls.
        callback = new PanelCallback() {

            public void onStart(String aParam) {
            }

            public void onCancel(String aParam) {
            }

            public void onAction(String aParam, String aActionId) {
            }
        };        
    }

    public void onDismissScreen(Ad aArg0) {
        callback.onCancel(id);
    }

    public void onFailedToReceiveAd(Ad aArg0, ErrorCode aArg1) {
        isLoading = false;
        
        String error = aArg1.name() != null ? aArg1.name() : "no code";
        // The cancel tag carries the error code's enum name after the id and "-Failed: ".
        callback.onCancel(id + "-Failed: " + error);
    }

    public void onLeaveApplication(Ad aArg0) {
        // A click that leaves the app counts as the panel's action. The base class is told first,
        // then the callback, with the id passed as both the panel id and the action id.
        super.onActionPerformed();
        callback.onAction(id, id);
    }

    public void onPresentScreen(Ad aArg0) {
        callback.onStart(id);
        // Starting the cooldown at presentation makes getWeight return 0 for the next four
        // minutes.
        lastAdTime = System.currentTimeMillis();
    }

    public void onReceiveAd(Ad aArg0) {
        isLoading = false;
        // A finished load is reported to the callback as a cancel tagged -Received. The loaded ad
        // is kept and shown on the next doCreateView.
        callback.onCancel(id + "-Received");
    }
}
