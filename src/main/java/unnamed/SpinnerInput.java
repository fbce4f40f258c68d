/*
 * A dialog input that lets the user pick one of several labelled options and reports the chosen
 * option's value under a parameter name. Its state round-trips through a Bundle using indexed
 * label and value keys plus a count. createView builds the spinner and an optional hidden error
 * label and records their generated ids. readValue, collectBundle and validate use those ids to
 * find the views, so they must receive a view tree built by this instance's latest createView. A
 * value stored earlier can override the initial selection.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

public final class SpinnerInput extends BaseParam
{
    private String param;
    private SpinnerOption[] options;
    /**
     * This is an index into options. An out-of-range value is kept but not applied to the spinner.
     */
    private int selected;
    /**
     * The option index that must be selected for validate to pass. -1 turns the check off.
     */
    private int expected;
    private String errorLabel;
    private boolean remember;
    /**
     * Both ids stay -1 until createView. Lookups with -1 find no view, so before then readValue
     * returns null and validate returns true.
     */
    private int spinnerId = -1;
    private int errorViewId = -1;

    protected SpinnerInput(final Bundle bundle)
    {
        this.param = bundle.getString("com.fortumo.android.key.PARAM");
        this.selected = bundle.getInt("com.fortumo.android.key.SELECTED");
        // If the key is missing, this defaults to -1, so restored inputs without it skip
        // validation. The selected index defaults to 0.
        this.expected = bundle.getInt("com.fortumo.android.key.EXPECTED", -1);
        this.errorLabel = bundle.getString("com.fortumo.android.key.ERROR_LABEL");
        this.remember = bundle.getBoolean("com.fortumo.android.key.REMEMBER");
        // A missing count gives 0 and an empty options array.
        final int count = bundle.getInt("com.fortumo.android.key.COUNT");
        options = new SpinnerOption[count];
        for (int i = 0; i < count; ++i) {
            // Keys are numbered from 0, such as LABEL0 and VALUE0, matching the loop in toBundle.
            options[i] = new SpinnerOption(bundle.getString("com.fortumo.android.key.LABEL" + i), bundle.getString("com.fortumo.android.key.VALUE" + i));
        }
    }

    protected SpinnerInput(final String param, final SpinnerOption[] options, final int selected, final int expected,
                           final String errorLabel, final boolean remember)
    {
        this.param = param;
        this.options = options;
        this.selected = selected;
        this.expected = expected;
        this.errorLabel = errorLabel;
        this.remember = remember;
    }

    @Override
    public final View createView(final Context context, final DialogFactory factory)
    {
        final String storedVal = Dialog2.readStoredValue(context, param);
        FortumoLog.debug("stored valie: " + storedVal);
        // If the stored value matches an option's value, that option's index replaces selected,
        // and the first match wins. If nothing matches, the current selection is kept.
        if (!TextUtils.isEmpty(storedVal)) {
            for (int i = 0; i < options.length; ++i) {
                if (storedVal.equals(options[i].value)) {
                    selected = i;
                    break;
                }
            }
        }
        final LinearLayout spinnerFrame = new LinearLayout(context);
        final int pad8px = FortumoResources.dpToPx(context, 8f);
        spinnerFrame.setPadding(0, pad8px, 0, pad8px);
        final Spinner spinner = factory.createSpinner();
        // A new id is generated on every call. Views built by an earlier createView can no longer
        // be found through this instance.
        spinner.setId(spinnerId = Dialog2.newViewId());
        final String[] optLabels = new String[options.length];
        for (int i = 0; i < optLabels.length; ++i) {
            optLabels[i] = options[i].label;
        }
        final ArrayAdapter<String> spinnerArrayAdapter = new SpinnerAdapter(context, optLabels);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);
        // The bounds check keeps a negative or stale index from being passed to setSelection.
        if (selected >= 0 && selected < options.length) {
            spinner.setSelection(selected);
        }
        spinnerFrame.setOrientation(LinearLayout.VERTICAL);
        spinnerFrame.addView(spinner);
        // The error view exists only when errorLabel is set. Without it, validate always returns
        // true.
        if (errorLabel != null) {
            final TextView tvError = new TextView(context);
            tvError.setTextColor(Color.RED);
            tvError.setText(errorLabel);
            tvError.setId(errorViewId = Dialog2.newViewId());
            // Hidden until validate finds a wrong selection.
            tvError.setVisibility(View.GONE);
            spinnerFrame.addView(tvError);
        }
        return spinnerFrame;
    }

    @Override
    public final String getParamName()
    {
        return param;
    }

    @Override
    public final String readValue(final View cachedView)
    {
        final Spinner spinner = (Spinner)cachedView.findViewById(spinnerId);
        // Maps the spinner's current position back to the matching option's value, not its label.
        return spinner == null ? null : options[spinner.getSelectedItemPosition()].value;
    }

    @Override
    public final Bundle collectBundle(final View cachedView)
    {
        final Spinner spinner = (Spinner)cachedView.findViewById(spinnerId);
        if (spinner != null) {
            // Copies the user's current choice into selected so that toBundle saves it instead of
            // the initial index.
            this.selected = spinner.getSelectedItemPosition();
        }
        return toBundle();
    }

    @Override
    public final Bundle toBundle()
    {
        final Bundle bundle = new Bundle();
        bundle.putString("com.fortumo.android.key.PARAM", param);
        bundle.putInt("com.fortumo.android.key.SELECTED", selected);
        bundle.putInt("com.fortumo.android.key.EXPECTED", expected);
        bundle.putString("com.fortumo.android.key.ERROR_LABEL", errorLabel);
        bundle.putBoolean("com.fortumo.android.key.REMEMBER", remember);
        final int count = options.length;
        bundle.putInt("com.fortumo.android.key.COUNT", count);
        for (int i = 0; i < count; ++i) {
            bundle.putString("com.fortumo.android.key.LABEL" + i, options[i].label);
            bundle.putString("com.fortumo.android.key.VALUE" + i, options[i].value);
        }
        return bundle;
    }

    @Override
    public final boolean validate(final View view)
    {
        final Spinner spinner = (Spinner)view.findViewById(spinnerId);
        final TextView errorView = (TextView)view.findViewById(errorViewId);
        if (errorView != null && spinner != null) {
            // Runs only when an expected index and a non-empty label are both set. For example,
            // with expected 2, choosing index 1 shows the label and returns false, and choosing
            // index 2 hides it and returns true.
            if (expected != -1 && !TextUtils.isEmpty(errorLabel)) {
                if (spinner.getSelectedItemPosition() == expected) {
                    errorView.setVisibility(View.GONE);
                    return true;
                }
                else {
                    errorView.setVisibility(View.VISIBLE);
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final boolean isRemembered()
    {
        // Returns the flag read from the Bundle or the constructor unchanged.
        return remember;
    }
}
