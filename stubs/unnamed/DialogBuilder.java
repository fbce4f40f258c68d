package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the elements of a form dialog in the order they are added. A radio group is offered as
 * a select list: both let the user pick one of the options.
 */
public final class DialogBuilder {
    private final List<BaseParam> elements = new ArrayList<BaseParam>();
    private String acceptButton;
    private String cancelButton;
    private boolean showIcon;

    public void addText(String text) {
        elements.add(new HtmlText(text));
    }

    public void addWebView(String source) {
        elements.add(new WebContent(source));
    }

    /**
     * A text field; inputType is an Android input type.
     */
    public void addInput(String label, String param, String value, String pattern, String errorLabel,
                         int inputType, boolean remember, boolean showLabel) {
        elements.add(new TextInput(label, param, value, pattern, errorLabel, inputType, remember, showLabel));
    }

    public void addTextInput(String label, String param, String value, String pattern, String errorLabel,
                             int inputType, boolean remember, boolean showLabel) {
        addInput(label, param, value, pattern, errorLabel, inputType, remember, showLabel);
    }

    public void addCheckbox(String label, String param, boolean checked, int expected, String errorLabel,
                            boolean remember) {
        elements.add(new CheckBoxParam(label, param, checked, expected, errorLabel, remember));
    }

    public void addRadioGroup(String param, SpinnerOption[] options, int selected, int expected,
                              String errorLabel, boolean remember) {
        addSelect(param, options, selected, expected, errorLabel, remember);
    }

    public void addSelect(String param, SpinnerOption[] options, int selected, int expected, String errorLabel,
                          boolean remember) {
        elements.add(new SpinnerInput(param, options, selected, expected, errorLabel, remember));
    }

    public void setAcceptButton(String text) {
        acceptButton = text;
    }

    public void setCancelButton(String text) {
        cancelButton = text;
    }

    public void showIcon() {
        showIcon = true;
    }

    public Dialog2 build() {
        return new Dialog2(new ArrayList<BaseParam>(elements), acceptButton, cancelButton, showIcon);
    }
}
