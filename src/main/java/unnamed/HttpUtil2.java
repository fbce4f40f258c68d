/*
 * Blocking HTTP helpers that log through Gdx when GameSettings.debugLogging is on. GET requests
 * build a query string from a map, decode the body as UTF-8 and throw unchecked on any failure,
 * while POST requests write a form body and return null instead of throwing.
 */
package unnamed;

import com.badlogic.gdx.Gdx;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

/**
 * Utility class for making HTTP requests.
 */
public final class HttpUtil2 {
	
	private HttpUtil2() {}
	
	/**
	 * Keys and values are appended as given, with no URL encoding; an empty map still adds the
	 * '?'.
	 */
	public static String getWithParams(String url, Map<String, String> params) {
		StringBuilder urlBuilder = new StringBuilder()
		    .append(url).append('?')
		    .append(toQueryString(params));
		
		return httpGet(urlBuilder.toString());
	}
	
	private static StringBuilder toQueryString(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		// Counting down the entries puts '&' only between pairs and never after the last: for
		// {a=1, b=2} the loop yields "a=1&b=2", in the map's iteration order.
		int size = params.size();
		for(Map.Entry<String, String> param : params.entrySet()) {
			sb.append(param.getKey())
			  .append("=")
			  .append(param.getValue());
			
			size--;
			if(size > 0) {
				sb.append("&");
			}
		}
		return sb;
	}
	
	/**
	 * Executes an HTTP GET request.
	 * 
	 * @param url URL as a string
	 * @return Response body
	 */
	public static String httpGet(String url) {
		HttpURLConnection urlConnection = null;
		InputStream is = null;
		String response;
		try {
			if(GameSettings.debugLogging) {
				Gdx.app.log("http", "GET request to " + url);
			}
			
			URL requestUrl = new URL(url);

			urlConnection = (HttpURLConnection)requestUrl.openConnection();
			urlConnection.setRequestMethod("GET");
			
			urlConnection.connect();
			is = urlConnection.getInputStream();
			
			BufferedReader br = new BufferedReader(new InputStreamReader(is,"UTF8"));
			StringBuffer sb = new StringBuffer();
			String line;
			// readLine strips line terminators, so a body with the two lines "x" and "y" comes
			// back as "xy"; the POST path behaves the same way.
			while((line = br.readLine()) != null) {
				sb.append(line);
			}
			
			response = sb.toString();
		} catch(Exception e) {
			// Any failure, including an error status that makes getInputStream throw, becomes one
			// unchecked exception that names the URL.
			throw new RuntimeException("Error getting remote file from "+url, e);
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
				if(null != is) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

		}
		if(GameSettings.debugLogging) {
			Gdx.app.log("http", "Received response " + response);
		}
		return response;
	}
	
	/**
	 * Sends the map as a form-style body; like the GET path, it applies no encoding.
	 */
	public static String postForm(String url, Map<String, String> params) {
		String paramsBody = toQueryString(params).toString();
		return post(url, paramsBody);
	}
		
	/**
	 * @param url      URL as a string
	 * @param params   Parameters as a raw string with "&" as the parameter delimiter
	 * @return         Response in string format, or null if the request failed
	 */
	public static String post(String url, String params) {
		String response = null;
		
        BufferedReader rd = null;
        OutputStreamWriter writer = null;
        try {
        	if(GameSettings.debugLogging) {
				Gdx.app.log("http", "Sending post request to url " + url +
						" with parameters: " + params);
			}
        	
        	URL requestUrl = new URL(url);
        	URLConnection conn = requestUrl.openConnection();
            // Enabling output is what allows a body to be written; for HTTP connections it makes
            // the request a POST.
            conn.setDoOutput(true);
            // Writer and reader use the platform default charset, unlike httpGet, which decodes
            // UTF-8.
            writer = new OutputStreamWriter(conn.getOutputStream());
            writer.write(params);
            writer.flush();
            
            StringBuilder sb = new StringBuilder();
            rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            
            String line;
            while((line = rd.readLine()) != null) {
            	sb.append(line);
            }
            writer.close();
            rd.close();
            
            response = sb.toString();
            if(GameSettings.debugLogging) {
            	Gdx.app.log("http", "Received response " + response);
            }
        } catch(Exception ex) {
        	// Failures are printed and swallowed, which leaves response null for the caller to
        	// check.
        	ex.printStackTrace();
        } finally {
        	if (writer != null) {
        		try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        	}
        	if (rd != null) {
        		try {
					rd.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        	}
        }
        
        return response;
    }
	
}
