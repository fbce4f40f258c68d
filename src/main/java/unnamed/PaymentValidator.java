/*
 * Sends purchase data and its signature to a server as a form POST and turns the JSON reply into a
 * PaymentsValidationResponse. validatePayment builds the request and maps the reply, while
 * executeRequest sends it and returns null for non-200 or error-flagged replies. Failures end up
 * in the result's status code rather than as thrown exceptions: -1 when no usable reply came back,
 * -2 when anything threw.
 */
package unnamed;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class PaymentValidator {

	private static final String CHARSET = "utf-8";
	/**
	 * Passed as both arguments to the client factory; the client is built once per validator and
	 * reused for every request.
	 */
	private int TIMEOUT_MS = 5000;
	private DefaultHttpClient httpClient;
	private JsonParser jsonParser;

	public PaymentValidator() {
		httpClient = HttpClientFactory.getClient(TIMEOUT_MS, TIMEOUT_MS);
		jsonParser = new JsonParser();
	}

	/**
	 * Example: the reply {"s":0,"o":[{"s":200,"oi":"A","pi":"P","tx":5}]} yields status 0 and one
	 * successful transaction A with id 5, while a reply with "s":3 yields status 3 and no
	 * transactions.
	 */
	public PaymentsValidationResponse validatePayment(String baseUrl, String dat, String sig) {
		PaymentsValidationResponse paymentsResponse = new PaymentsValidationResponse();

		Log.i("billing", "validating payment response with server for data: " + dat);


		try {
			HttpPost request = new HttpPost(baseUrl);

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("dat", dat));
			params.add(new BasicNameValuePair("sig", sig));
			
			request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

			JsonObject json = executeRequest(request);

			Log.i("billing", "got server response " + json);
			
			if (json == null){
				paymentsResponse.setStatusCode(-1);
			} else {
				
				// A missing "s" key, or a missing field on any order, throws inside the try, so
				// the whole result becomes -2 and any orders already added stay in it.
				paymentsResponse.setStatusCode(json.get("s").getAsInt());
				
				// the statement was proccessed:
				if (paymentsResponse.isSuccessful()) {
					
					JsonArray orders = json.get("o").getAsJsonArray();
					for (JsonElement element : orders) {
						
						JsonObject obj = element.getAsJsonObject();
						
						PaymentsTransactionResponse ptr = new PaymentsTransactionResponse();
						ptr.setStatusCode(obj.get("s").getAsInt());
						ptr.setOrderId(obj.get("oi").getAsString());
						ptr.setProductId(obj.get("pi").getAsString());
						
						// tx is read only when the order status is 0 or 200, so other orders keep
						// transaction id 0.
						if (ptr.isSuccessful()) {
							ptr.setTransactionId(obj.get("tx").getAsLong());
						}
						
						paymentsResponse.addTransaction(ptr);
						
						Log.i("billing", "order "+ptr.getOrderId()+" is successful? "+ptr.isSuccessful());
					}
					
				} 
			}


		} catch (Exception e) {
			Log.e("pmts", "Error validating payment with server", e);
			paymentsResponse.setStatusCode( -2 );
		}

		return paymentsResponse;
	}

	/**
	 * Returns the parsed object only for HTTP 200 replies that pass the error checks, and null
	 * otherwise. Parse and IO failures and bad JSON are rethrown as RuntimeException, which
	 * validatePayment turns into status -2.
	 */
	protected JsonObject executeRequest(HttpUriRequest request) {
		JsonObject result = null;
		HttpResponse response;

		try {
			request.setHeader("Content-type", "application/x-www-form-urlencoded; charset=" + CHARSET);

			Log.i("pmts", "Going to execute request: " + request.getMethod() + " " + request.getURI());
			response = this.httpClient.execute(request);

			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				Reader reader = new InputStreamReader(response.getEntity().getContent(), CHARSET);
				try {
					JsonElement jsonElement = this.jsonParser.parse(reader);
					result = jsonElement.getAsJsonObject();
					// Any one marker rejects the reply: hadError true, an error key present with
					// any value, or a non-zero status.
					if ((result.has("hadError") && result.get("hadError").getAsBoolean())
							|| result.has("error")
							|| (result.has("status") && result.get("status").getAsInt() != 0)) {
						// there was an error
						result = null;
					}
				} catch (JsonSyntaxException e) {
					// Adds the body to the message where it can be read; if reading it fails, the
					// text ends in null.
					String responseString = null;
					try {
						responseString = EntityUtils.toString(response.getEntity());
					} catch (Throwable t) {
						// ignore this exception
					}
					throw new RuntimeException("JsonSyntaxException. Bad JSON response" + responseString);
				}

			}

		} catch (ParseException e) {
			throw new RuntimeException("Parse exception. Bad http response", e);
		} catch (IOException e) {
			throw new RuntimeException("IO Exception. Cannot read http response", e);
		}

		return result;
	}

	

}
