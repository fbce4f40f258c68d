/*
 * Background thread that sends one HTTP GET to its owner's referrerUrl, discarding the response
 * and swallowing any error.
 */
package unnamed;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class MdotmRequestThread extends Thread {
	final MdotmTracker owner;

	MdotmRequestThread(MdotmTracker aOwner) {
		super();
		owner = aOwner;
	}

	@Override
	public void run() {
		try{
			DefaultHttpClient httpclient = new DefaultHttpClient();
			// Reads the owner's field when the thread runs, not when the thread was created.
			HttpGet httpget = new HttpGet(owner.referrerUrl);
			httpclient.execute(httpget);
		} catch (Exception e){
			//ignore error
		}
	}

}
