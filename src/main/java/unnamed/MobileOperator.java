/*
 * SIM country and network codes. Both stay -1 when not parsed.
 */
package unnamed;

public final class MobileOperator {
    public int mcc = -1;
    public int mnc = -1;
}
