/*
 * Describes a prompt that asks the user for one text value. Its settings round-trip through a
 * Bundle under fixed keys. execute turns them into a single-input Dialog2 built with DialogBuilder
 * and hands it to the callback for display.
 */
package unnamed;

import android.os.Bundle;
import android.text.InputType;

final public class UiPromptAction implements Action2 {

	private final String name;
	private final String param;
	private final String pattern;
	private final String label;
	private final String errorLabel;
	private final String displayError;
	private final int inputType;
	private final boolean remember;
	
	/**
	 * Missing keys fall back to Bundle defaults: null strings, remember false and input type 0,
	 * which execute treats as plain text.
	 */
	public UiPromptAction(Bundle bundle) {
		this(bundle.getString("com.fortumo.android.bundle.NAME"),
			 bundle.getString("com.fortumo.android.bundle.PARAM"),
			 bundle.getString("com.fortumo.android.bundle.PATTERN"),
			 bundle.getString("com.fortumo.android.bundle.LABEL"),
			 bundle.getString("com.fortumo.android.bundle.ERRORLABEL"),
			 bundle.getString("com.fortumo.android.bundle.DISPLAYERROR"),
		     bundle.getBoolean("com.fortumo.android.bundle.REMEMBER"),
		     bundle.getInt("com.fortumo.android.bundle.INPUTTYPE"));
	}

	public UiPromptAction(String name, 
						  String param, 
						  String pattern, 
						  String label, 
						  String errorLabel,
					      String displayError, 
					      boolean remember,
					      int inputType) {
		super();
		this.name = name;
		this.param = param;
		this.pattern = pattern;
		this.label = label;
		this.errorLabel = errorLabel;
		this.displayError = displayError;
		this.remember = remember;
		this.inputType = inputType;
	}

	@Override
	public final void execute(ServiceInfo info, PaymentMessage message, Callback2 callback) {
		DialogBuilder builder = new DialogBuilder();
		// maps the prompt's input type code to an Android input type
		int technicalInputType = InputType.TYPE_CLASS_TEXT;
		// Codes 2 and 3 select the number and phone classes. Codes 4 to 7 and 14 OR extra flag
		// bits into the text or number class. Any other code, including 0 and 1, keeps plain text.
		switch (inputType) {
			case 2:
				technicalInputType = InputType.TYPE_CLASS_NUMBER;
				break;
				
			case 3:
				technicalInputType = InputType.TYPE_CLASS_PHONE;
				break;
				
			case 4:
				// For example, code 14 below yields 16 ORed with the number class, so it stays a
				// number input with an extra flag bit.
				technicalInputType = 32 | InputType.TYPE_CLASS_TEXT;
				break;
				
			case 5:
				technicalInputType = 8192 | 96 | InputType.TYPE_CLASS_TEXT;
				break;
				
			case 6:
				technicalInputType = 112 | InputType.TYPE_CLASS_TEXT;
				break;
				
			case 7:
				technicalInputType = 128 | InputType.TYPE_CLASS_TEXT;
				break;
				
			case 14:
				technicalInputType = 16 | InputType.TYPE_CLASS_NUMBER;
				break;
		}
		
		
		// Only the mapped input type reaches the dialog, while the inputType field keeps the raw
		// code for toBundle.
		builder.addTextInput(this.label, this.param, "", this.pattern, this.errorLabel, technicalInputType, this.remember, false);
		Dialog2 dialog = builder.build();
		String msg = "DcbUIAction act start, " + toString();
		// With a null callback the dialog is built but never shown.
		if (callback != null)
			callback.showDialog(dialog);
	}

	@Override
	public final Bundle toBundle() {
		Bundle result = new Bundle();
		result.putString("com.fortumo.android.bundle.NAME", name);
		result.putString("com.fortumo.android.bundle.PARAM", param);
		result.putString("com.fortumo.android.bundle.PATTERN", pattern);
		result.putString("com.fortumo.android.bundle.LABEL", label);
		result.putString("com.fortumo.android.bundle.ERRORLABEL", errorLabel);
		result.putString("com.fortumo.android.bundle.DISPLAYERROR", displayError);
		result.putBoolean("com.fortumo.android.bundle.REMEMBER", remember);
		result.putInt("com.fortumo.android.bundle.INPUTTYPE", inputType);
		result.putString("com.fortumo.android.bundle.TYPE", "ui_prompt");
		return result;
	}

	@Override
	public final void addParam(ActionParam param) {}

	@Override
	public final String getName() {
		return name;
	}
	
	/**
	 * Lists every field for the start message built in execute.
	 */
	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(this.name).append(" - ");
		builder.append("param:").append(param).append("; ");
		builder.append("label:").append(label).append("; ");
		builder.append("pattern:").append(pattern).append("; ");
		builder.append("errorlabel:").append(errorLabel).append("; ");
		builder.append("displayError:").append(displayError).append("; ");
		builder.append("remember:").append(remember).append("; ");
		builder.append("inputType:").append(inputType);
		return builder.toString();
	}
	
}
