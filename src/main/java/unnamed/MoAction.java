/*
 * Turns action descriptions into Action2 objects and also implements the action that sends an SMS.
 * createFromBundle rebuilds an action from the TYPE string that its toBundle wrote. createFromXml
 * reads the attributes of the current XML element, but it does not handle triggers, which come
 * from createTriggerFromXml. The SMS action itself keeps a name, a shortcode and content, and it
 * ignores params.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;

import org.xmlpull.v1.XmlPullParser;

public final class MoAction implements Action2 {

	private final String name;
	private final String shortcode;
	private final String content;
	
	public static Action2 createFromBundle(Context c, ServiceInfo info, Bundle bundle) {
		
		Action2 result;
		String type = bundle.getString("com.fortumo.android.bundle.TYPE");
		// Type names are matched ignoring case. An unrecognised or missing type throws
		// IllegalArgumentException.
		if ("http_request".equalsIgnoreCase(type)) {
			result = new HttpAction(c, bundle);
		} else if ("payment".equalsIgnoreCase(type)) {
			result = new PaymentAction(bundle);
		} else if ("trigger".equalsIgnoreCase(type)) {
			// A trigger needs the context and the service info to rebuild its nested reactions.
			result = new TriggerAction(c, info, bundle);
		} else if ("mo".equalsIgnoreCase(type)) {
			result = new MoAction(bundle);
		} else if ("ui_prompt".equalsIgnoreCase(type)) {
			result = new UiPromptAction(bundle);
		} else if ("ui_dialog".equalsIgnoreCase(type)) {
			result = new DcbDialogAction(bundle);
		} else {
			throw new IllegalArgumentException("xpp contains an unknown action");
		}
		return result;
	}

	private MoAction(String name, String shortcode, String content) {
		super();
		this.name = name;
		this.shortcode = shortcode;
		this.content = content;
	}
	
	private MoAction(Bundle bundle) {
		this(bundle.getString("com.fortumo.android.bundle.NAME"), 
		     bundle.getString("com.fortumo.android.bundle.SHORTCODE"),
		     bundle.getString("com.fortumo.android.bundle.CONTENT"));
	}

	public static Action2 createFromXml(Context c, XmlPullParser xpp) {
		Action2 result;
		
		// Attributes are read from the parser's current element, so the caller must position the
		// parser on the action's start tag.
		String type = xpp.getAttributeValue(null, "type");
		
		if ("http_request".equalsIgnoreCase(type)) {
			String url = xpp.getAttributeValue(null, "url");
			String method = xpp.getAttributeValue(null, "method");
			String name = xpp.getAttributeValue(null, "name");

			// responses of type UNKNOWN are not parsed, all others are
			int responseType = 1;
			String type1 = xpp.getAttributeValue(null, "response");
			if ("UNKNOWN".equalsIgnoreCase(type1)) {
				responseType = 0;
			}
			
			result = new HttpAction(c, url, method, name, responseType);
		} else if ("payment".equalsIgnoreCase(type)) {
			String name = xpp.getAttributeValue(null, "name");
			String status = xpp.getAttributeValue(null, "status");
			result = new PaymentAction(name, status);
		} else if ("mo".equalsIgnoreCase(type)) {
			String name = xpp.getAttributeValue(null, "name");
			String shortcode = xpp.getAttributeValue(null, "shortcode");
			String content = xpp.getAttributeValue(null, "content");
			result = new MoAction(name, shortcode, content);
		} else if ("ui_prompt".equalsIgnoreCase(type)) {
			String name = xpp.getAttributeValue(null, "name");
			String param = xpp.getAttributeValue(null, "param");
			String pattern = xpp.getAttributeValue(null, "pattern");
			String label = xpp.getAttributeValue(null, "label");
			String errorLabel = xpp.getAttributeValue(null, "error_label");
			String displayError = xpp.getAttributeValue(null, "display_error");
			String sRemember = xpp.getAttributeValue(null, "remember");
			
			// remember is true when the attribute is absent or empty. Any present text other than
			// true, in any letter case, yields false.
			boolean remember = false;
			if (!TextUtils.isEmpty(sRemember)) {
				remember = Boolean.parseBoolean(sRemember);
			} else {
				remember = true;
			}
			String sInputType = xpp.getAttributeValue(null, "input_type");
			int inputType = InputType.TYPE_CLASS_TEXT;
			// A non-numeric input_type is ignored, and the plain text class is kept.
			if (!TextUtils.isEmpty(sInputType)) {
				try {
					inputType = Integer.parseInt(sInputType);
				} catch(NumberFormatException e) {
					String msg = "invalid inputType:" + sInputType;
				}
			}
			
			result = new UiPromptAction(name, param, pattern, label, errorLabel, displayError, remember, inputType);
		} else if ("ui_dialog".equalsIgnoreCase(type)) {
			try {
				result = new DcbDialogAction(xpp);
			} catch(Exception e) {
				// A malformed dialog element does not throw. The error is reported and null is
				// returned, so callers must expect a null action.
				result = null;
				FortumoLog.reportError(e);
			}
		} else {
			throw new IllegalArgumentException("xpp contains an unknown action " + type);
		}
		return result;
	}

	@Override
	public final void execute(ServiceInfo info, PaymentMessage message, Callback2 callback) {
		
		String msg = "Sending message to number: " + shortcode + " with content: " + content;
		// Sends the SMS directly; info, message and callback are not used.
		Util.sendSms(shortcode, content, null);
	}

	/**
	 * MO actions take no parameters, so any added param is dropped.
	 */
	@Override
	public final void addParam(ActionParam param) {}

	@Override
	public final String getName() {
		return name;
	}

	@Override
	public final Bundle toBundle() {
		Bundle result = new Bundle();
		result.putString("com.fortumo.android.bundle.NAME", name);
		result.putString("com.fortumo.android.bundle.SHORTCODE", shortcode);
		result.putString("com.fortumo.android.bundle.CONTENT", content);
		result.putString("com.fortumo.android.bundle.TYPE", "mo");
		return result;
	}

	/**
	 * Creates a trigger with no reactions; they are attached afterwards through addReaction.
	 */
	public static TriggerAction createTriggerFromXml(XmlPullParser xpp) {
		String type = xpp.getAttributeValue(null, "type");
		String pattern = xpp.getAttributeValue(null, "pattern");
		return new TriggerAction(type, pattern);
	}

}
