/*
 * Last title and subtitle written to a recycled row, compared to skip rendering again.
 */
package unnamed;

public final class TwoLineHolder {
    public String title;
    public String subtitle;
}
