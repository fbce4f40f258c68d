package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * One element of a form dialog (Dialog2). The elements name their methods two ways: CheckBoxParam
 * overrides inflate, getParam, getValue, readFromView and isRemember, the others createView,
 * getParamName, readValue, collectBundle and isRemembered. Each pair is one method: either name
 * calls the one the element overrides.
 */
public abstract class BaseParam {

    /**
     * Builds the element's view.
     */
    public View createView(Context context, DialogFactory factory) {
        return inflate(context, factory);
    }

    public View inflate(Context context, DialogFactory factory) {
        return createView(context, factory);
    }

    /**
     * The name the value is sent under, or null for an element without a value.
     */
    public String getParamName() {
        return getParam();
    }

    public String getParam() {
        return getParamName();
    }

    /**
     * The value entered in the view built by the last createView.
     */
    public String readValue(View view) {
        return getValue(view);
    }

    public String getValue(View view) {
        return readValue(view);
    }

    /**
     * The element's state, taken from the view, as a bundle.
     */
    public Bundle collectBundle(View view) {
        return readFromView(view);
    }

    public Bundle readFromView(View view) {
        return collectBundle(view);
    }

    /**
     * Whether the entered value is kept for the next payment.
     */
    public boolean isRemembered() {
        return isRemember();
    }

    public boolean isRemember() {
        return isRemembered();
    }

    public abstract Bundle toBundle();

    /**
     * Checks the entered value, marking the view when it is wrong.
     */
    public abstract boolean validate(View view);
}
