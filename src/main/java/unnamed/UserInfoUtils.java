/*
 * Static helpers that read device, network and account details from Android system services and
 * Build constants, several of them returning a fixed fallback value when a lookup gives nothing.
 * Only getCountry keeps state: it stores its answer in a shared preferences file and reuses that
 * stored value when neither the SIM nor the last network location yields a country.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.List;

public class UserInfoUtils {

    private static final String LAST_COUNTRY_KEY = "last.country";
	public static final String UNDEFINED = "undefined";

	private static final String TAG = "UserInfoUtils";

    /**
     * Tries the SIM country first, then reverse-geocodes the last network location, then the
     * stored value, and finally UNDEFINED. Whatever results is written back, so an UNDEFINED
     * answer is stored too.
     */
    public static String getCountry(Context context) {
        String countryIso = UNDEFINED;

        SharedPreferences prefs = context.getSharedPreferences("i12l.sharedPrefs", Context.MODE_PRIVATE);

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getSimCountryIso gives an empty string when no SIM country is known, and that sends
            // the code down the location path.
            countryIso = tm.getSimCountryIso();
            if("".equals(countryIso)){
                Geocoder gcd = new Geocoder(context);
                LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                Location loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                List<Address> addresses = null;
                if (loc != null) {
                    // Asks for at most one address. An empty list makes get(0) throw, which the
                    // catch below turns into a warning followed by the stored-value fallback.
                    addresses = gcd.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
                    Address address = addresses.get(0);
                    if(address != null){
                        countryIso = address.getCountryCode();
                    }
                }
                else{
                    Log.i(TAG, "Location provider is disabled. Last known location is null");
                }
            }
        } catch (Exception ex) {
            Log.w(TAG, "Cannot obtain country " + ex.getMessage());
        }

        // uses last stored location if last attempt failed to get it
        if (countryIso == null || countryIso.trim().length() == 0) {
            // Reached with null when the geocoded address has no country code, or with a blank
            // string when both lookups came up empty.
            countryIso = prefs.getString(LAST_COUNTRY_KEY, UNDEFINED);
        }

        // store country code for future use
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(LAST_COUNTRY_KEY, countryIso);
        // commit writes synchronously, so each getCountry call blocks on this disk write.
        editor.commit();

        return countryIso;
    }

	public static String getDeviceModel() {
		return android.os.Build.MODEL;
	}
	
	public static String getScreenSizeName(Context context) {
	    // Masking screenLayout keeps only the size bits. Any size not listed, such as extra-large,
	    // returns the empty string.
	    int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
	 
	    String screenSizeName = "";
	    if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
	        screenSizeName = "LARGE";
	    } else if (screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL) {
	    	screenSizeName = "SMALL";
	    } else if (screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
	    	screenSizeName = "NORMAL";
	    } else if (screenSize == Configuration.SCREENLAYOUT_SIZE_UNDEFINED) {
	    	screenSizeName = "UNDEFINED";
	    }
	    return screenSizeName;
	}
	
	public static String getDeviceType(Context context) {
	    // Reads the same masked size as getScreenSizeName. Large maps to "tablet", small and
	    // normal map to "mobile", and unlisted sizes give an empty string.
	    int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
	 
	    String deviceType = "";
	    if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
	    	deviceType = "tablet";
	    } else if (screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL) {
	    	deviceType = "mobile";
	    } else if (screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
	    	deviceType = "mobile";
	    } else if (screenSize == Configuration.SCREENLAYOUT_SIZE_UNDEFINED) {
	    	deviceType = "undefined";
	    }
	    return deviceType;
	}
	
	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}
	
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}
	
    public static long getMacAddressLong(Context context) {
        WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMan.getConnectionInfo();
        String macAddress = wifiInfo.getMacAddress();
        long macLong = 0;

        try {
            // Colons are stripped and the hex digits are parsed in base 16; for example,
            // 00:00:00:00:01:0F becomes 0x10F = 271. Any failure here, including a null address,
            // leaves 0.
            macLong = Long.parseLong(macAddress.replace(":", "").toUpperCase(), 16);
        } catch (Exception e) {
        }

        return macLong;
    }

	public static String getNetworkOperator(Context context) {
		
		final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String nameCarrier = "";
		final String carrierName = tm.getNetworkOperatorName();
		// An empty operator name is reported as "wifi"; the actual network type is not checked.
		nameCarrier = carrierName.equals("") ? "wifi" : carrierName;
		
		return nameCarrier;
	}
	
	public static String getAccountName(Context context){
		Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
		// Uses the first account of type com.google, or "Undefined" when there is none.
		return accounts.length > 0 ? accounts[0].name : "Undefined";
	}
	
}
