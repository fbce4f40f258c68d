package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A form dialog a payment action asks the user to fill: its elements in order, the two button
 * texts and whether the icon is shown. It travels between the service and the activity as a
 * bundle (toBundle and the Bundle constructor).
 */
public final class Dialog2 {
    private final List<BaseParam> elements;
    private final String acceptButton;
    private final String cancelButton;
    private final boolean showIcon;

    Dialog2(List<BaseParam> elements, String acceptButton, String cancelButton, boolean showIcon) {
        this.elements = elements;
        this.acceptButton = acceptButton;
        this.cancelButton = cancelButton;
        this.showIcon = showIcon;
    }

    /**
     * Rebuilds a dialog written by toBundle. A null bundle gives a dialog without elements.
     */
    public Dialog2(Bundle bundle) {
        elements = new ArrayList<BaseParam>();
        if (bundle == null) {
            acceptButton = null;
            cancelButton = null;
            showIcon = false;
            return;
        }
        acceptButton = bundle.getString("com.fortumo.android.key.ACCEPT_BUTTON");
        cancelButton = bundle.getString("com.fortumo.android.key.CANCEL_BUTTON");
        showIcon = bundle.getBoolean("com.fortumo.android.key.SHOW_ICON");
        int count = bundle.getInt("com.fortumo.android.key.COUNT");
        for (int i = 0; i < count; i++) {
            String type = bundle.getString("com.fortumo.android.key.ELEMENT_TYPE" + i);
            Bundle element = bundle.getBundle("com.fortumo.android.key.ELEMENT" + i);
            if ("text".equals(type)) {
                elements.add(new HtmlText(element));
            } else if ("webview".equals(type)) {
                elements.add(new WebContent(element));
            } else if ("input".equals(type)) {
                elements.add(new TextInput(element));
            } else if ("checkbox".equals(type)) {
                elements.add(new CheckBoxParam(element));
            } else if ("select".equals(type)) {
                elements.add(new SpinnerInput(element));
            }
        }
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("com.fortumo.android.key.ACCEPT_BUTTON", acceptButton);
        bundle.putString("com.fortumo.android.key.CANCEL_BUTTON", cancelButton);
        bundle.putBoolean("com.fortumo.android.key.SHOW_ICON", showIcon);
        bundle.putInt("com.fortumo.android.key.COUNT", elements.size());
        for (int i = 0; i < elements.size(); i++) {
            BaseParam element = elements.get(i);
            bundle.putString("com.fortumo.android.key.ELEMENT_TYPE" + i, typeOf(element));
            bundle.putBundle("com.fortumo.android.key.ELEMENT" + i, element.toBundle());
        }
        return bundle;
    }

    private static String typeOf(BaseParam element) {
        if (element instanceof HtmlText) {
            return "text";
        } else if (element instanceof WebContent) {
            return "webview";
        } else if (element instanceof TextInput) {
            return "input";
        } else if (element instanceof CheckBoxParam) {
            return "checkbox";
        }
        return "select";
    }

    /**
     * The value remembered for param from an earlier payment, or null.
     */
    public static String readStoredValue(Context context, String param) {
        return context.getSharedPreferences("com.fortumo.android.PREFS", Context.MODE_PRIVATE)
                .getString("param_" + param, null);
    }

    public static String getSavedValue(Context context, String param) {
        return readStoredValue(context, param);
    }

    /**
     * A view id not used by any other view, for finding an element's view again.
     */
    public static int newViewId() {
        return View.generateViewId();
    }

    public static int nextViewId() {
        return newViewId();
    }
}
