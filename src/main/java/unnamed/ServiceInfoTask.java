/*
 * Requests service information for one service over HTTP and hands the parsed result to a
 * callback. fetchServiceInfo stores the callback, ids and SKU, builds a signed request URI
 * carrying the device's mcc, mnc, locale and network type, and starts an asynchronous request.
 * onResponse parses the body into serviceInfo, and onError reports success or failure to the
 * callback based on that field and the response's error.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.net.URI;
import java.util.Locale;

public final class ServiceInfoTask extends unnamed.NetworkClient {
    private Context context;
    private String serviceId;
    private String apiKey;
    private ServiceInfo serviceInfo = null;
    private ServiceInfoCallback callback;
    private String sku;
    private boolean refresh;

    public ServiceInfoTask(Context context, boolean refresh) {
        super(context);
        this.context = context;
        this.refresh = refresh;
    }

    public final void fetchServiceInfo(ServiceInfoCallback callback, String serviceId, String apiKey, int mcc,
                                       int mnc, String sku) {
        this.callback = callback;
        this.serviceId = serviceId;
        this.apiKey = apiKey;

        this.sku = sku;
        String signature = buildSignature(serviceId, apiKey);

        final Locale locale = context.getResources().getConfiguration().locale;
        // Language lower-cased and country upper-cased, so "en" and "us" give "en_US"; an empty
        // country gives "en_".
        String locLang = locale.getLanguage().toLowerCase();
        String locCode = locale.getCountry().toUpperCase();
        String loc = locLang + '_' + locCode;
        String url = "https://api.fortumo.com/api";
        String api = "services/8";
        String ver = "8.0";
        // The sku query parameter is added only when sku is neither null nor empty; it is inserted
        // as given, so URI.create throws IllegalArgumentException if it holds characters illegal
        // in a URI.
        URI uri = TextUtils.isEmpty(sku)
                ? URI.create(String.format("%s/%s/%s.%s.xml?mcc=%d&mnc=%d&locale=%s&network_type=%s&ua=a&v=%s",
                url, api, serviceId, signature, mcc, mnc, loc, unnamed.DeviceUtils.getNetworkType(context), ver))
                : URI.create(String.format(
                "%s/%s/%s.%s.xml?mcc=%d&mnc=%d&locale=%s&network_type=%s&sku=%s&ua=a&v=%s",
                url, api, serviceId, signature, mcc, mnc, loc, unnamed.DeviceUtils.getNetworkType(context),
                this.sku, ver));
        boolean refresh = this.refresh;
        unnamed.RequestSpec spec = new unnamed.RequestSpec(uri);
        executeAsync(spec);
    }

    @Override
    protected final void onResponse(HttpResponseData response) throws IOException {
        super.onResponse(response);

        try {
            BillingResponseParser parser = new BillingResponseParser(context, serviceId, apiKey);
            parser.setSku(sku);
            serviceInfo = parser.parse(response.content);
        } finally {
            // Closes the body even when parsing throws.
            if (response.content != null) {
                response.content.close();
            }
        }
    }

    @Override
    protected final void onError(HttpResponseData response) {
        try {
            // Success needs a parsed serviceInfo, no response error and a callback; otherwise
            // onFailure receives response.error.
            if ((serviceInfo != null) && (response.error == null) && (callback != null)) {
                callback.onSuccess(serviceInfo);
            } else {
                callback.onFailure(response.error);
            }
        } catch (Exception e) {
            FortumoLog.reportError(e);
            if (callback != null) {
                // Wraps the exception as class name and message, e.g.
                // "java.lang.IllegalStateException: bad state".
                callback.onFailure(new IOException(e.getClass().getName() + ": " + e.getMessage()));
            }
        }
    }
}
