package unnamed;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class HttpUtils {

	/**
	 * Performs a GET request to the url and returns the response as string
	 *
	 * @param url target url
	 * @return String with the response content
	 */
	public static String httpGet(String url) {

		HttpURLConnection conn = null;
		InputStream in = null;
		StringBuffer sb;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("GET");
			// Two-second limits for both connecting and reading.
			conn.setConnectTimeout(2000);
			conn.setReadTimeout(2000);
			conn.connect();
			in = conn.getInputStream();

			// The body is decoded as UTF-8 whatever the response headers say.
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF8"));

			sb = new StringBuffer();
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}

			return sb.toString();
		} catch (Exception e) {
			Log.e("acmegames", "error getting remote file from " + url, e);
		} finally {

			// The input stream is closed only when a connection was opened.
			if (conn != null) {
				conn.disconnect();

				// close input stream
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						// ignored
					}
				}
			}
		}
		return null;
	}
	/**
	 * Make post request and return response as string
	 * 
	 * @param url target url
	 * @param params query as parameter name/value pair
	 * @return String with the response content
	 */
	public static String httpPost(String url, Map<String, String> params) {
		// build POST request body
		StringBuilder sb = buildQuery(params);

		// Keys and values are joined as given, so callers must pass them already encoded. For
		// example {a=1, b=2} gives "a=1&b=2" in map order.
		return httpPostBody(url, sb.toString());
	}

	/**
	 * Performs HTTP POST with the given body
	 * 
	 * @param url target url
	 * @param body request body
	 * @return String with the response content, or null on error
	 */
	public static String httpPostBody(String url, String body){

	    // Null unless the whole response was read. Streams use the platform default charset, and
	    // line breaks are dropped.
	    String responseContent = null;	

		OutputStreamWriter wr = null;
		BufferedReader rd = null;

		try {

			Log.d("http", "Sending post request to url " + url + " with parameters: " + body);

			URL dstUrl = new URL(url);
			URLConnection conn = dstUrl.openConnection();

			// adding post data to request
			conn.setDoOutput(true);
			wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(body);
			wr.flush();

			// Get the response
			StringBuilder responseSb = new StringBuilder();
			rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String line;
			while ((line = rd.readLine()) != null) {
				responseSb.append(line);
			}
			wr.close();
			rd.close();
			responseContent = responseSb.toString();
			Log.d("http", "Received response " + responseContent);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(wr != null)
				try {
					wr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if(rd != null)
				try {
					rd.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}

		return responseContent;
	}

	/**
	 * size counts down so "&" goes only between entries: three entries give two "&". An empty map
	 * gives "".
	 */
	private static StringBuilder buildQuery(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		// iterate over parameters
		Iterator<Entry<String, String>> it = params.entrySet().iterator();
		int size = params.size();
		while(it != null && it.hasNext()){
			// add parameter key and value to query string
			Entry<String, String> entry = it.next();
			sb.append(entry.getKey() + "=" + entry.getValue());
			// add & only between elements
			if(--size > 0){
				sb.append("&");
			}
		}
		return sb;
	}

}
