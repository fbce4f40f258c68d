/*
 * Builds and sends one HTTP request for a payment step. Params are declared through addParam or a
 * Bundle. execute fills empty ones from the message and the service info, puts the non-empty ones
 * into the URL query in key order, can append an MD5 signature, and runs the request through the
 * inherited execute(spec). With responseType 1, the body of a 200 response goes to
 * PaymentResponseParser, and failures become PaymentException.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class HttpAction extends NetworkClient implements Action2 {
	volatile private boolean running;
	private String url;
	private String method;
	private boolean signed;
	private Context context2;
	private String name;
	private int responseType;

	private TreeMap params;

	public HttpAction(Context c, String url, String method, String name, int responseType) {

		super(c);
		
		this.signed = false;
		// Keys are case-insensitive, so params that differ only in letter case replace each other.
		// Iteration runs in case-insensitive alphabetical order, which fixes both the query order
		// and the signed string.
		this.params = new TreeMap(String.CASE_INSENSITIVE_ORDER);
		
		String msg = "New httpAction[" + method + ", " + url + "]";
		this.url = url;
		this.method = method;
		this.context2 = c;
		this.name = name;
		this.responseType = responseType;
	}
	
	public void resetResponseType() {
		this.responseType = 1;
	}
	
	public HttpAction(Context c, Bundle bundle) {
		this(c, 
			bundle.getString("com.fortumo.android.bundle.URL"),
			bundle.getString("com.fortumo.android.bundle.METHOD"),
			bundle.getString("com.fortumo.android.bundle.NAME"),
			bundle.getInt("com.fortumo.android.bundle.RESPONSE_TYPE", 1)		
		);
		this.signed = bundle.getBoolean("com.fortumo.android.bundle.SIGNATURE", false);
		// The Bundle must hold a PARAMS map, as toBundle writes. Putting the entries back into the
		// TreeMap restores the case-insensitive ordering that the HashMap does not keep.
		HashMap bundleParams = (HashMap) bundle.getSerializable("com.fortumo.android.bundle.PARAMS");
		
        for (Iterator i = bundleParams.keySet().iterator(); i.hasNext();) {
                String key = (String) i.next();
                this.params.put(key, bundleParams.get(key));
        }
	}
	
	public final ActionParam getParam(String key) {
		return (ActionParam) params.get(key);
	}
	
	public final void addParam(ActionParam param) {
		
		// A sig param is never stored. It only switches signing on, and execute computes and
		// appends the signature.
		if ("sig".equalsIgnoreCase(param.getKey())) {
			signed = true;
		} else {
			String msg = "Added param " + param.getKey() + " = " + param.getValue();
			params.put(param.getKey(), param);	
		}
		
	}
	
	public final Bundle toBundle() {
		Bundle result = new Bundle();
		result.putString("com.fortumo.android.bundle.URL", url);
		result.putString("com.fortumo.android.bundle.METHOD", method);
		result.putString("com.fortumo.android.bundle.NAME", name);
		result.putString("com.fortumo.android.bundle.TYPE", "http_request");
		result.putInt("com.fortumo.android.bundle.RESPONSE_TYPE", responseType);
		result.putBoolean("com.fortumo.android.bundle.SIGNATURE", signed);
		HashMap map = new HashMap(params.size());
		for (Iterator i = params.keySet().iterator(); i.hasNext(); ) {
			String key = (String) i.next();
			map.put(key, params.get(key));
		}
		result.putSerializable("com.fortumo.android.bundle.PARAMS", map);
		return result;
	}
	
	public final String getName() {
		return name;
	}
	
	/**
	 * Fills a param only if it was declared beforehand and is still empty, so a value set by
	 * addParam or the Bundle takes precedence over the message data.
	 */
	private void fillParam(String key, String value) {
		ActionParam param = (ActionParam) this.params.get(key);
		if (param != null) {
			if (TextUtils.isEmpty(param.getValue())) {
				param.setValue(value);
			}
		}
	}
	
	public final void execute(ServiceInfo info, PaymentMessage message, Callback2 callback)  throws PaymentException  {
		
		this.fillParam("network_type", DeviceUtils.getNetworkType(this.context2));
		this.fillParam("service_id", message.getServiceId());
		this.fillParam("payment_code", message.getRequestId());
		this.fillParam("price_code", message.getPriceCode());
		this.fillParam("product_name", message.getProductName());
		this.fillParam("service_name", info.getServiceName());
		this.fillParam("user_id", message.getUserId());
		// The English locale keeps the decimal separator a dot, so a multiplier of 1.5 becomes
		// 1.50 on any device.
		this.fillParam("multiplier", String.format(Locale.ENGLISH, "%.2f", message.getPriceMultiplier()));
		this.fillParam("sku", message.getSku());
		
		
		Uri.Builder u = Uri.parse(this.url).buildUpon();
		
		for (Iterator i = this.params.values().iterator(); i.hasNext();) {
			String value;
			ActionParam p = (ActionParam) i.next();
			// Empty values are left out of the query, including required ones, and they do not
			// stop the request.
			if (!TextUtils.isEmpty((value = p.getValue()))) {
				p.setValue(value);
				u.appendQueryParameter(p.getKey(), value);
			} else {
				if(p.isRequired()) {
					String msg = "Required param(" + p.getKey() + " left empty.";
				}
			}
		}
	
		if (this.signed) {
			// The signature is appended after the other params, so the sig value is not part of
			// the signed string.
			u.appendQueryParameter("sig", computeSignature(info));
		}
	
		final URI uri = URI.create(u.build().toString());
	
		final String method = this.method;
		RequestSpec spec = new RequestSpec(uri, 1, 20 * 1000, 1, (byte) 0);
		// The flag is set before the blocking call so that cancel, which checks this volatile
		// flag, can abort the request in flight.
		this.running = true;
		HttpResponseData response = execute(spec);
		String msg = "response received, statusCode" + response.status;
		if (this.responseType == 1) {
			Context c = this.context2;
			PaymentResponseParser parser = new PaymentResponseParser(c, info, message);
			try {
				int status = -1;
				// A transport error is rethrown first. Only a 200 status with content reaches the
				// parser, and anything else raises PaymentException with code 8.
				if (response.error != null) {
					throw response.error;
				} else if((status = response.status) == 200 && response.content != null) {
					parser.parse(response.content);
				} else {
					FortumoLog.debug("Server didn't returned code 200 OK.");
					throw new PaymentException(true, 8, "Server didn't returned code 200 OK");
				}
			} catch(IOException e) {
				// Any IOException thrown in the try block is reported as a timeout, with the same
				// code 8.
				throw new PaymentException(true, 8, "Timeout");
			}
		}
		this.running = false;
	}
	
	/**
	 * Concatenates key=value for each non-empty param in map order, with no separators, then
	 * appends the service secret and returns the MD5 hex of the result. For example, amount=5 and
	 * id=a give the MD5 hex of amount=5id=a followed by the secret.
	 */
	private String computeSignature(ServiceInfo info) {
		StringBuilder builder = new StringBuilder();
		for (Iterator i = params.entrySet().iterator(); i.hasNext(); ) {
			Map.Entry entry = (Map.Entry) i.next();
			ActionParam param = (ActionParam) entry.getValue();
			if (!TextUtils.isEmpty(param.getValue()))
				builder.append(param.getKey()).append('=').append(param.getValue());
		}

		builder.append(info.getSecret());

		String sig = Util.md5Hex(builder.toString());
		String msg = "hashed string: " + builder.toString();
		msg = "hash: " + sig;
		return sig;
	}

	@Override
	public final synchronized void cancel() {
		if (this.running) {
			super.cancel();
		}
	}
	
	


}
