package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONObject;

import java.util.Map;

/**
 * Posts the form fields (second argument) to the push server URL (first argument) in the
 * background. The answer to a registration carries the device's push server id, which is stored.
 */
public class ServerRequestTask extends AsyncTask<Object, Void, String> {

	private static final String TAG = "ServerRequestTask";

	private final ServerRequestType type;
	private final Context context;

	public ServerRequestTask(ServerRequestType type, Context context) {
		this.type = type;
		this.context = context;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected String doInBackground(Object... args) {
		return HttpUtil.postForm((String) args[0], (Map<String, String>) args[1]);
	}

	@Override
	protected void onPostExecute(String response) {
		JSONObject json = MnsHelper.parseResponse(response);
		if (json == null || !json.optBoolean("success")) {
			Log.w(TAG, type + " failed: " + response);
			return;
		}
		String mnsId = json.optString("mnsid", "");
		if (type == ServerRequestType.REGISTER && !"".equals(mnsId)) {
			MnsHelper.setMnsId(context, mnsId);
		}
		Log.i(TAG, type + " done, mnsid: " + mnsId);
	}
}
