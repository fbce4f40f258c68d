// Stand-in for the SMS payment SDK's text field element, a library copy in unnamed (not served).
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

/**
 * A text field of a form dialog. The entered text must match pattern, when one is given;
 * otherwise errorLabel is shown on the field.
 */
public final class TextInput extends BaseParam {
    private String label;
    private String param;
    private String value;
    private String pattern;
    private String errorLabel;
    private int inputType;
    private boolean remember;
    private boolean showLabel;
    private int editTextId = -1;

    protected TextInput(String label, String param, String value, String pattern, String errorLabel,
                        int inputType, boolean remember, boolean showLabel) {
        this.label = label;
        this.param = param;
        this.value = value;
        this.pattern = pattern;
        this.errorLabel = errorLabel;
        this.inputType = inputType;
        this.remember = remember;
        this.showLabel = showLabel;
    }

    protected TextInput(Bundle bundle) {
        this(bundle.getString("com.fortumo.android.key.LABEL"), bundle.getString("com.fortumo.android.key.PARAM"),
                bundle.getString("com.fortumo.android.key.VALUE"), bundle.getString("com.fortumo.android.key.PATTERN"),
                bundle.getString("com.fortumo.android.key.ERROR_LABEL"), bundle.getInt("com.fortumo.android.key.INPUT_TYPE"),
                bundle.getBoolean("com.fortumo.android.key.REMEMBER"), bundle.getBoolean("com.fortumo.android.key.SHOW_LABEL"));
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("com.fortumo.android.key.LABEL", label);
        bundle.putString("com.fortumo.android.key.PARAM", param);
        bundle.putString("com.fortumo.android.key.VALUE", value);
        bundle.putString("com.fortumo.android.key.PATTERN", pattern);
        bundle.putString("com.fortumo.android.key.ERROR_LABEL", errorLabel);
        bundle.putInt("com.fortumo.android.key.INPUT_TYPE", inputType);
        bundle.putBoolean("com.fortumo.android.key.REMEMBER", remember);
        bundle.putBoolean("com.fortumo.android.key.SHOW_LABEL", showLabel);
        return bundle;
    }

    @Override
    public final boolean validate(View view) {
        EditText editText = (EditText) view.findViewById(editTextId);
        if (editText == null || TextUtils.isEmpty(pattern)) {
            return true;
        }
        boolean correct = editText.getText().toString().matches(pattern);
        editText.setError(correct ? null : errorLabel);
        return correct;
    }
}
