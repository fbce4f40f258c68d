package unnamed;

/**
 * One choice of a select or radio group: the label shown and the value sent.
 */
public final class SpinnerOption {
    final String label;
    final String value;

    public SpinnerOption(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
