/*
 * A mutable int counter whose count starts at 0. The byte constructor only delegates to the
 * private one.
 */
package unnamed;

final class IntHolder {
    int count;

    private IntHolder() {}

    IntHolder(byte b) {
        this();
    }
}
