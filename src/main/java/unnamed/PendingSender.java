/*
 * Performs one tracking GET on a background thread. If the request throws and async is set, the
 * URL is stored through the tracker's pendingDao so a later sendPending can retry it.
 */
package unnamed;

import android.util.Log;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class PendingSender implements Runnable {
    final VetTracker tracker;
    final boolean async;
    // url captured when the send is scheduled, as the tracker reuses its field
    private final String url;

    PendingSender(VetTracker tracker, boolean isSaveData) {
        this.tracker = tracker;
        this.async = isSaveData;
        this.url = tracker.trackingUrl;
    }

    @Override
    public void run() {
        try{

            HttpClient httpclient = new DefaultHttpClient();
            HttpGet httpget = new HttpGet(url);
            // Only an exception counts as failure; the HTTP status code and the response body are
            // ignored.
            httpclient.execute(httpget);

            Log.i("VetTracker", "Tracking in vet " + url);
        }catch(Exception ex){
            if(this.async){
                tracker.pendingDao.insert(url);
                Log.i("VetTracker", "sent to pending " + url);
            }
        }
    }
}
