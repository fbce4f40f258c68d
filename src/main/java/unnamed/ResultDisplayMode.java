/*
 * Two result display choices: crown or points.
 */
package unnamed;

public enum ResultDisplayMode {
    SHOW_CROWN, SHOW_POINTS
}
