/*
 * Static helpers for plain HTTP GET and form POST through URLConnection, with query strings built
 * from maps by buildQuery. httpGet throws a RuntimeException on any failure, while postData prints
 * the error and returns null, so callers of the two paths must check for errors differently.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;

public final class HttpUtil {

    private HttpUtil(){}

    /**
     * Concatenates with no separator, so the caller supplies any '?' or '/'.
     */
    public static String joinUrl(String url, String query){ return url + query; }

    public static String getWithParams(String url, Map<String, String> params){
        // The '?' is always added, so an empty map gives the URL followed by a bare '?'.
        return httpGet(url + '?' + buildQuery(params));
    }

    /**
     * Joins entries as key=value with '&' between them, in the map's iteration order. Keys and
     * values are URL-encoded. For example, {a=1, b=x y} gives "a=1&b=x+y", and an empty map
     * gives an empty string.
     */
    private static StringBuilder buildQuery(Map<String, String> params){
        StringBuilder buffer = new StringBuilder();
        int n = params.size();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // The one-argument URLEncoder.encode uses the platform default charset.
            buffer.append(URLEncoder.encode(e.getKey()) + "=" + URLEncoder.encode(e.getValue()));
            // Counting down from the size puts '&' between entries but not after the last one.
            n--;
            if ( n > 0 ) {
                buffer.append("&");
            }
        }
        return buffer;
    }

    public static String httpGet(String urlToRead) {
        URLConnection conn = null;
        InputStream is = null;
        try {
            URL url = new URL(urlToRead);
            conn = url.openConnection();

            is = conn.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF8"));
            StringBuffer result = new StringBuffer();
            String line = null;

            // readLine drops line terminators, so a body with lines "a" and "b" comes back as
            // "ab".
            while ((line = br.readLine()) != null) {
                result.append(line);
            }

            return result.toString();
        }
        catch (Exception e) {
            // Any failure is wrapped with the URL in the message, including a malformed URL or an
            // IOException from getInputStream.
            throw new RuntimeException("Error getting remote file from " + urlToRead,
                    e);
        } finally {
            if (conn != null) {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static String postForm(String url, Map<String, String> params){
        // Concatenating with "" turns the StringBuilder into a String.
        return postData(url, "" + buildQuery(params));
    }

    public static String postData(String url, String data) {

        String response = null;

        BufferedReader rd = null;
        OutputStreamWriter wr = null;
        try {
            URL postUrl = new URL(url);
            URLConnection conn = postUrl.openConnection();

            conn.setDoOutput(true);

            // This writer and the reader below use the platform default charset, unlike httpGet's
            // UTF-8 reader.
            wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(data);
            wr.flush();

            StringBuilder sb = new StringBuilder();
            rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;

            while ((line = rd.readLine()) != null) {
                sb.append(line);
            }

            // These closes run on success; the finally block closes again, and Closeable allows a
            // second close of an already closed stream to have no effect.
            wr.close();
            rd.close();

            response = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (wr != null) {
                try {
                    wr.close();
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
