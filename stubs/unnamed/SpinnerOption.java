// Stand-in for the SMS payment SDK's select option, a library copy in unnamed (not served): a label and a value.
package unnamed;

public final class SpinnerOption {
    final String label;
    final String value;

    public SpinnerOption(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
