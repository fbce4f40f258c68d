/*
 * Builds analytics records and sends them as HTTP GETs on background threads. Each track method
 * fills a string array headed by a TrackerEventNames tag. send combines it into one data
 * parameter, adds the key, game code, user id, session id, date and uid parameters, stores the URL
 * in trackingUrl and starts a PendingSender, which copies that URL. Records sent with savePending
 * set are written to VetOfflineDao if the request throws, and trackSession replays such stored
 * URLs before sending a new session start.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class VetTracker {

	private static final String TAG = "VetTracker";
	
	private static final String EMPTY = "";
	private static final String SEPARATOR = "_|_";
	
	/**
	 * Holds the URL of the most recent send. PendingSender reads it in its constructor, so it must
	 * be set before each sendAsync call.
	 */
	public String trackingUrl = "";
	/**
	 * Wi-Fi MAC address as a number, or 0 when it cannot be read; sent as the user parameter.
	 */
	private Long userId;
	private Context context;

	/**
	 * Random value in [0, 100000) picked once per instance, so every record from one tracker
	 * carries the same sid.
	 */
	private double sessionId;
    private String country;
    private String deviceModel;
    private String deviceType;
    private String osVersion;
    private String screenSize;
    private String trackingUri;
    private String apiKey;
    private String gameCode;
    private Long gameId;
    private static final String PACKAGE_PREF_KEY = "vet.register.pacckage";
    private static final long NO_ID = -1;
    private String gameVersion;

    public  String installCount = "0";
    public  String sessionCount = "0";
	
	public VetTracker(Context context){
		this(context, "", "");
	}
	
	public VetTracker(Context context, String gameId, String gameVersion){
		this.context = context;
		userId = UserInfoUtils.getMacAddressLong(this.context);
        trackingUri = this.context.getString(StringIds.vet_uri);
        apiKey =  this.context.getString(StringIds.vet_key);
        gameCode =  this.context.getString(StringIds.vet_game_code);

        sessionId = Math.random() * 100000.0;
		
		country = UserInfoUtils.getCountry(this.context);
		deviceModel = UserInfoUtils.getDeviceModel();
		deviceType = UserInfoUtils.getDeviceType(this.context);
		osVersion = UserInfoUtils.getOsVersion();
		screenSize = UserInfoUtils.getScreenSizeName(this.context);
		
		if(TextUtils2.isNotEmpty(gameId)){
			// gameId must be numeric text. For example, "42" becomes 42, while a non-number makes
			// Long.valueOf throw NumberFormatException out of the constructor.
			this.gameId = Long.valueOf(gameId);
		}
		else{
			this.gameId = 0L;
		}
    	this.gameVersion = gameVersion;
        // trackSession and PendingSender both rely on this being non-null.
        pendingDao = new VetOfflineDao(this.context);
    }

	public void trackSession(){
		// Threads for stored URLs are started before the thread for the new session record.
		sendPending();
		trackSessionStart("","");
	}

    private void sendPending() {

        try{
            VetOfflineDao dao = pendingDao;
            // isEmpty and getAll each read the whole table; while offline nothing is sent and the
            // rows are kept.
            if(!dao.isEmpty()){
                if(DeviceUtils.isNetworkConnected(this.context)){
                    Map<Integer, String> pending = dao.getAll();
                    for (int id : pending.keySet() ){
                        this.trackingUrl = pending.get(id);
                        Log.i(TAG, "Tracking pending: " + this.trackingUrl);
                        // Each replayed URL is sent with saving enabled, and its row is deleted
                        // right after the thread starts rather than after success. A failed resend
                        // therefore inserts the URL again as a new row.
                        this.sendAsync(true);
                        dao.deleteById(id);
                    }

                }
            }
        }catch(Exception ex){}
    }

	/**
	 * savePending decides whether a failed request is stored for later. Game activity, user stats
	 * and credit balance records pass false; session, event and registration records pass true.
	 */
	private void send(String[] data, boolean savePending){
        // manage request parameters
        List<NameValuePair> queries = new ArrayList<NameValuePair>();
        queries.add(new BasicNameValuePair("key", apiKey));
        queries.add(new BasicNameValuePair("game", gameCode));
        queries.add(new BasicNameValuePair("user", String.valueOf(userId )));
        queries.add(new BasicNameValuePair("sid", String.valueOf(sessionId)));
        queries.add(new BasicNameValuePair("date", getDate()));
        queries.add(new BasicNameValuePair("uid", bby.d(6)));
        String dataString = TextUtils2.join(data, SEPARATOR);
        queries.add(new BasicNameValuePair("data", dataString));
        
        // construct correct url
    	trackingUrl = trackingUri + "?" + URLEncodedUtils.format(queries, "UTF-8");
    	// The PendingSender built here captures trackingUrl at once, so the next send overwriting
    	// the field does not change this request.
    	sendAsync(savePending);
	}

    /**
     * Package-visible so PendingSender can store failed URLs through it.
     */
    VetOfflineDao pendingDao;

    private void sendAsync(boolean isSaveData){
        (new Thread(new PendingSender(this, isSaveData))).start();
    }

    protected void onPageTracked(String pageName, String pagerParams) {

	}

	private Map<String, String> params;
	public void setParams(Map<String,String> params){
		this.params = params;
	}
	
	public void trackGame( int attack, int defense, boolean success, int money){
		// Attack and defense fill the won and lost slots, success becomes "1" or "0", and the last
		// three fields are left empty.
		trackGameActivity(
        		gameId, 
        		gameVersion, 
        		"Android", 
        		deviceModel, 
        		"playgame", 
        		String.valueOf(attack), 
        		String.valueOf(defense), 
        		success ? "1" :"0", 
        		String.valueOf(money), 
        		"",
        		"",
                "");
	}
	
    public void trackGameActivity(
    		long gameId,  
    		String gameVersion, 
    		String os, 
    		String device, 
    		String action,
    		String won, 
    		String lost,
    		String result, 
    		String amount,
    		String payment,
    		String destinationAssetId,
    		String status){
        
        // Positions in this array define the record format; inserting or reordering a value shifts
        // every later field of the data parameter.
        String[] data = new String[]{
            	TrackerEventNames.GAME_ACTIVITY,
                String.valueOf(gameId),
                getDate(),
                gameVersion,
                os, 
                device,
                action,
                won,
                lost,
                result, 
                amount,
                payment,
                destinationAssetId, 
                status
        };
        send(data, false);
	}
	
	public void trackSessionStart( 
    		String version,
    		String appLocation){
        
        // version and appLocation are sent as given; trackSession passes empty strings for both.
        String[] data = new String[]{
            	TrackerEventNames.SESSION_TRACKING_HISTORY,
            	String.valueOf(gameId),
        		gameVersion, 
        		getDate(), 
        		"android", 
        		deviceType, 
        		DeviceUtils.getNetworkType(this.context), 
        		appLocation, 
        		version,
        		deviceModel, 
        		osVersion, 
        		getAppVersion(), 
        		UserInfoUtils.getNetworkOperator(this.context), 
        		country, 
        		getCarrierName(this.context)};
                    
        send(data, true);
	}
	
    public void trackEvent(String category, String action, String label){
    	String[] data = new String[]{
        	TrackerEventNames.EVENTS,
        	category,
        	action,
        	label
        		
        };
    	send(data, true);	
	}
	
    
    /**
     * Returns the first Google account name from UserInfoUtils.getAccountName, so the last session
     * field holds that name.
     */
    private String getCarrierName(Context context) {
		return UserInfoUtils.getAccountName(context);
	}

    
	public void trackUserStats( 
			int winCount,
			int loseCount,
			int totalCash, 
			String alienRaceName,
			int alienPowerAtk,
			int alienPowerDef, 
			int sharkPowerAtk, 
			int sharkPowerDef, 
			int duckPowerAtk, 
			String alienPowerSteal, 
			String duckPowerSteal){

		String[] data = new String[]{
				TrackerEventNames.USER_STATS,
				getDate(),
				String.valueOf(winCount),
				String.valueOf(loseCount),
				String.valueOf(totalCash),
				alienRaceName,
				String.valueOf(alienPowerAtk),
				String.valueOf(alienPowerDef),
				String.valueOf(sharkPowerAtk),
				String.valueOf(sharkPowerDef),				
				String.valueOf(duckPowerAtk),
				alienPowerSteal,
				duckPowerSteal};
		
		send(data, false);
	}
	
	public void trackCreditBalance( 
			String creditSource,
			String creditChannel, 
			int creditPrevious, 
			int creditCurrent){

		String[] data = new String[]{
				TrackerEventNames.PMTS_CREDIT_BALANCE,
				String.valueOf(gameId),
				getDate(),
				gameVersion,
				creditSource,
				creditChannel, 
				String.valueOf(creditPrevious),
				String.valueOf(creditCurrent)};
		
		send(data, false);
	}
	
	public void trackRegistration(String referrerSource, String campaignSource){

    	String channel = "refferer";
    	// Without a referrer source the record's channel is "install" instead of "refferer". Null
    	// inputs become empty strings, so the array never holds null.
    	if(referrerSource == null || referrerSource.equals("")){
    		referrerSource = "";
    		channel = "install";
    	}
    	if(campaignSource == null || campaignSource.equals("")){
    		campaignSource = "";    		
    	}

    	String[] data = new String[]{
				TrackerEventNames.TRK_REGISTRATION,				
				getDate(),
				referrerSource,
				campaignSource,
        		"android", 
        		deviceType, 
        		DeviceUtils.getNetworkType(this.context), 
        		deviceModel, 
        		osVersion, 
        		getAppVersion(), 
        		UserInfoUtils.getNetworkOperator(this.context), 
        		channel,
        		country
				};
		
		send(data, true);
	}	
	

    private String getAppVersion() {
        // Falls back to "none" when the package cannot be found; versionName itself may still be
        // null.
        String version = "none";
        try {
            PackageInfo pInfo;
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
	
	protected String getDate(){
		// Formats the time in the device's default time zone; Locale.US keeps the digits ASCII
		// whatever the user's locale.
		CharSequence sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis()));
		return (String)sdf;
    }
	
    
	public void setGameId(long gameId){
		this.gameId = gameId;
	}


	/**
	 * Sends a registration record once per package name. The name stored in shared preferences is
	 * compared case-insensitively with the current package and is written only after
	 * trackRegistration has started its send.
	 */
	public void registerPackageOnce() {
		SharedPreferences prefs = context.getSharedPreferences("i12l.sharedPrefs", Context.MODE_PRIVATE);
		String pkg = prefs.getString(PACKAGE_PREF_KEY,  "");
		
		//if the current package is not stored yet, track installation
		if(!pkg.equalsIgnoreCase(context.getPackageName())){
			trackRegistration(null, null);		
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(PACKAGE_PREF_KEY, context.getPackageName());
			editor.commit();
		}
	}

}
