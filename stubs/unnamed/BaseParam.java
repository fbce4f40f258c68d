// Stand-in for the SMS payment SDK's form dialog element, a library copy in unnamed (not served): the members the elements override; no dialog is shown.
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * The elements name their methods two ways: CheckBoxParam overrides inflate, getParam, getValue,
 * readFromView and isRemember, the others createView, getParamName, readValue, collectBundle and
 * isRemembered. Nothing calls them.
 */
public abstract class BaseParam {

    public View createView(Context context, DialogFactory factory) {
        return null;
    }

    public View inflate(Context context, DialogFactory factory) {
        return null;
    }

    public String getParamName() {
        return null;
    }

    public String getParam() {
        return null;
    }

    public String readValue(View view) {
        return null;
    }

    public String getValue(View view) {
        return null;
    }

    public Bundle collectBundle(View view) {
        return null;
    }

    public Bundle readFromView(View view) {
        return null;
    }

    public boolean isRemembered() {
        return false;
    }

    public boolean isRemember() {
        return false;
    }

    public abstract Bundle toBundle();

    public abstract boolean validate(View view);
}
