/*
 * Uploads statistics sessions on a background thread and keeps a gzip cache of unsent ones. run
 * reads the earlier cached sessions, appends the new one, gzips the array, overwrites the cache
 * file and posts the same bytes. Only a 200 response deletes the cache, so after any other outcome
 * every session stays there for the next run to resend.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* package */final class StatisticsUploader implements Runnable {
    /**
     * Both values come from Statistics.sendSession, which has already cleared its own reference to
     * the session.
     */
    private File cacheDir;
    private JSONObject session;

    StatisticsUploader(File cacheDir, JSONObject session) {
        this.cacheDir = cacheDir;
        this.session = session;
    }

    @Override
    public final void run() {
        JSONArray array;

        try {
            File cacheFile = new File(cacheDir, Statistics.sessionFileName);
            array = Statistics.readEvents(cacheFile);
            // readEvents returns an array on each of its paths, so this check is only a guard.
            if (array == null) {
                array = new JSONArray();
            }
            // Appending at index length() places this session after the older cached ones: three
            // cached sessions plus this one make a four-element array.
            array.put(array.length(), session);
        }
        catch (JSONException e) {
            // There is nothing we can do here, so we will skip this session
            return;
        }

        BasicHttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpConnectionParams.setStaleCheckingEnabled(params, false);
        HttpConnectionParams.setSocketBufferSize(params, 8192);
        HttpClientParams.setRedirecting(params, true);

        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost("https://stats.example/api/v1/in-app/android.json");
        httppost.addHeader("Content-Type", "application/json");
        // The headers describe the body as a gzip-compressed JSON array of sessions, not a single
        // session object.
        httppost.addHeader("Content-Encoding", "gzip");

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(baos);
            // UTF-8 encoding matches the UTF8 decoding in Statistics.decompress. The gzip stream
            // must be closed before toByteArray so that its trailer is written.
            gzip.write(array.toString().getBytes("UTF8"));
            gzip.close();
            byte[] bytes = baos.toByteArray();

            /* Replace old file with new array */
            File cacheFile = new File(cacheDir, Statistics.sessionFileName);
            // The cache is written before the request, so the combined array is still on disk if
            // the post throws.
            FileOutputStream fos = new FileOutputStream(cacheFile);
            fos.write(bytes);
            fos.close();
            httppost.setEntity(new ByteArrayEntity(bytes));
            HttpResponse response = httpclient.execute(httppost);
            // Any status other than 200 keeps the file, so its sessions are sent again together
            // with the next session.
            if (response.getStatusLine().getStatusCode() == 200) {
                // Clear cache, if everything is fine
                cacheFile.delete();
            }

            String debugMsg = "JSON: " + Statistics.decompress(bytes);
        }
        catch (ClientProtocolException ex) {
            // And we can't do anything in case of fail
        }
        catch (IOException ex) {
            // And we can't do anything in case of fail
        }
    }
}
