/*
 * A base client for blocking HTTP GET requests with retries, plus an asynchronous wrapper. execute
 * builds a fresh HttpGet for each attempt, passes the possibly gunzipped stream to the subclass
 * hook onResponse, and retries after a delay whenever the hook or the transport throws an
 * IOException. executeAsync runs execute on a FetchThread and posts the result to the main thread,
 * where onError receives it. currentRequest is shared with cancel, which can abort the attempt in
 * flight from another thread.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public abstract class NetworkClient
{
    /**
     * Static, so one value applies to every client instance. The header is added only when it is
     * non-null.
     */
    public static String userAgent;

    /**
     * Volatile so that cancel, called on another thread, sees the HttpGet of the latest attempt.
     */
    private volatile HttpGet currentRequest;
    private HttpClient client;
    protected Context context;

    public NetworkClient(final Context context)
    {
        final HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpConnectionParams.setStaleCheckingEnabled(params, false);
        HttpConnectionParams.setSocketBufferSize(params, 8192);
        // Redirects are followed inside the client, so onResponse sees only the final response.
        HttpClientParams.setRedirecting(params, true);
        client = new DefaultHttpClient(params);
        this.context = context;
    }

    protected final HttpResponseData execute(final RequestSpec requestSpec)
    {
        final String requestMessage = "Firing GET request to " + requestSpec.uri.toString();
        // Both timeouts are set on the shared client parameters, so they stay in force until the
        // next execute call changes them.
        HttpConnectionParams.setConnectionTimeout(client.getParams(), requestSpec.timeout);
        HttpConnectionParams.setSoTimeout(client.getParams(), requestSpec.timeout);
        final ConnectivityManager connManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connectivity is read once before the loop. Every attempt then checks this same snapshot.
        final NetworkInfo info = connManager.getActiveNetworkInfo();
       /*
        * Loop until we've consumed all retries.
        */
        for (int i = 0; ; ++i) {
            HttpResponse httpResponse = null;
            // A new HttpGet is created for each attempt because the previous one may have been
            // aborted.
            currentRequest = new HttpGet(requestSpec.uri);
            if (userAgent != null) {
                currentRequest.setHeader("User-Agent", userAgent);
                final String userAgentMessage = "User agent : " + userAgent;
            }
            // Compressed replies are unwrapped below only when the Content-Encoding header is
            // exactly gzip.
            currentRequest.setHeader("Accept-Encoding", "gzip");
            try {
                if (info == null || info.getState() == NetworkInfo.State.DISCONNECTED) {
                    // The flag is passed as true, and the catch block treats a true flag as "stop
                    // retrying". A missing connection therefore fails on the first attempt with
                    // code -2.
                    throw new PaymentException(true, -2, "current data connectivity is in disconnected state");
                }
                // If the connection is valid, then fire the request.
                httpResponse = client.execute(currentRequest);
                InputStream in;
                final HttpEntity entity = httpResponse.getEntity();
                final Header encodingHeader = entity.getContentEncoding();
                if (encodingHeader != null && "gzip".equals(encodingHeader.getValue())) {
                    in = new GZIPInputStream(entity.getContent());
                    final HttpResponseData responseData = new HttpResponseData(in, httpResponse.getStatusLine().getStatusCode());
                    // If onResponse throws an IOException, control jumps to the catch block and
                    // the attempt counts as failed. Only a normal return ends the loop with this
                    // data.
                    onResponse(responseData);
                    return responseData;
                }
                else {
                    in = entity.getContent();
                    final HttpResponseData responseData = new HttpResponseData(in, httpResponse.getStatusLine().getStatusCode());
                    onResponse(responseData);
                    return responseData;
                }
            } catch (IOException e) {
                // Don't retry if PaymentException has its flag set
                boolean keepRetrying = true;
                if (e instanceof PaymentException && ((PaymentException) e).isRetryable()) {
                    keepRetrying = false;
                }
                // If all retries were consumed, or the error must not be retried,
                // return the error.
                final boolean hardFailure = i >= (requestSpec.retries - 1) || !keepRetrying;
                if (hardFailure) {
                    return new HttpResponseData(e);
                }
                else {
                    // Close the previous connection.
                    try {
                        // httpResponse is null when client.execute itself threw. The resulting
                        // exception is swallowed like any other cleanup error.
                        httpResponse.getEntity().consumeContent();
                        httpResponse.getEntity().getContent().close();
                    } catch (Exception ignored) {
                        // Ignore any errors
                    }
                    currentRequest.abort();
                    // Sleep for a while before retrying.
                    try {
                        // An interrupt only shortens the wait, and the next attempt still runs.
                        Thread.sleep(requestSpec.retryDelay);
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        }
    }

    /**
     * Concatenates the arguments in order with no separator and returns Util.md5Hex of the result.
     * Because there is no separator, ("ab","c") and ("a","bc") give the same signature.
     */
    protected static String buildSignature(String...args)
    {
        final StringBuilder builder = new StringBuilder();
        for (final String s : args) {
            builder.append(s);
        }
        return Util.md5Hex(builder.toString());
    }

    /**
     * Called with the response of each attempt; throwing an IOException
     * makes the request be retried.
     *
     * @param responseData the response of the request.
     */
    protected void onResponse(final HttpResponseData responseData) throws IOException
    {
    }

    /**
     * Called on the main thread with the result of an asynchronous request.
     *
     * @param responseData the result of the request.
     */
    protected void onError(final HttpResponseData responseData)
    {
    }

    /**
     * Executes an HTTP GET request in a background thread.
     *
     * @param requestSpec
     *        See {@link RequestSpec#RequestSpec}
     */
    public final void executeAsync(final RequestSpec requestSpec)
    {
        // The handler is bound to the main looper, so onError runs on the UI thread whichever
        // thread called this.
        final Handler handler = new Handler(Looper.getMainLooper());
        new FetchThread(this, requestSpec, handler).start();
    }

    /**
     * Aborts the current request.
     */
    public void cancel()
    {
        // Copied to a local so that a new attempt replacing the field between the null check and
        // abort cannot cause a null dereference.
        final HttpGet request = currentRequest;
        if (request != null) {
            request.abort();
        }
    }

    /**
     * Copies in 4096-byte chunks until read returns -1 and leaves both streams open.
     */
    protected static void copyStream(final InputStream in, final OutputStream out) throws IOException
    {
        final byte[] buffer = new byte[4096];
        for (int read; (read = in.read(buffer)) != -1;) {
            out.write(buffer, 0, read);
        }
    }
}
