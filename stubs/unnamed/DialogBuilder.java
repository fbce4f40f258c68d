// Stand-in for the SMS payment SDK's form dialog builder, a library copy in unnamed (not served): keeps nothing and builds an empty dialog.
package unnamed;

public final class DialogBuilder {

    public void addText(String text) {
    }

    public void addWebView(String source) {
    }

    public void addInput(String label, String param, String value, String pattern, String errorLabel,
                         int inputType, boolean remember, boolean showLabel) {
    }

    public void addTextInput(String label, String param, String value, String pattern, String errorLabel,
                             int inputType, boolean remember, boolean showLabel) {
    }

    public void addCheckbox(String label, String param, boolean checked, int expected, String errorLabel,
                            boolean remember) {
    }

    public void addRadioGroup(String param, SpinnerOption[] options, int selected, int expected,
                              String errorLabel, boolean remember) {
    }

    public void addSelect(String param, SpinnerOption[] options, int selected, int expected, String errorLabel,
                          boolean remember) {
    }

    public void setAcceptButton(String text) {
    }

    public void setCancelButton(String text) {
    }

    public void showIcon() {
    }

    public Dialog2 build() {
        return new Dialog2();
    }
}
