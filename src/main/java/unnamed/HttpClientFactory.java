/*
 * Lazily builds one HttpClient that the whole process shares, guarded by class-level
 * synchronization. The first call sets timeouts, a five-connection-per-route cap and a pool wait,
 * builds a plain client only to borrow its parameters and scheme registry, then replaces it with a
 * client over a thread-safe connection manager.
 */
package unnamed;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerPNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpClientFactory {
	
	private static DefaultHttpClient client;
	private static final Object USER_AGENT = "Android";
	
	private static final int DEFAULT_TIMEOUT_MS = 10000;
	
	public synchronized static DefaultHttpClient getDefaultClient() {
		return getClient(DEFAULT_TIMEOUT_MS, DEFAULT_TIMEOUT_MS);
	}
	
	/**
	 * Timeouts apply only on the first call; once client is set, every later call returns it and
	 * ignores both arguments.
	 */
	public synchronized static DefaultHttpClient getClient(int connectionTimeout, int socketTimeout) {
		if(client == null) {
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, connectionTimeout);
			HttpConnectionParams.setSoTimeout(httpParams, socketTimeout);
			
	       // Set the maximum number of connections per route for the client
	       httpParams.setParameter(ConnManagerPNames.MAX_CONNECTIONS_PER_ROUTE, new MaxConnectionsPerRoute());
	       
	       // Set the maximum time to wait for a connection from the pool.
	       httpParams.setLongParameter(ConnManagerPNames.TIMEOUT, connectionTimeout);

			client = new DefaultHttpClient(httpParams);
	
			ClientConnectionManager originalConnectionManager = client.getConnectionManager();
			HttpParams originalHttpParams = client.getParams();
			
			
			// This is the same params object passed to the thread-safe client below, so that
			// client also sends this user agent.
			client.getParams().setParameter(CoreProtocolPNames.USER_AGENT, USER_AGENT);	
			

			
			// Reassign variable so we reference thread safe client.
			client = new DefaultHttpClient(
			      new ThreadSafeClientConnManager( originalHttpParams, originalConnectionManager.getSchemeRegistry() ),
			      originalHttpParams );
			
		}
		 return client;
	}
	
	
}
