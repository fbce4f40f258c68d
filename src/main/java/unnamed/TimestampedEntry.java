/*
 * Pairs a type byte with a timestamp. toString gives forms like "[1000] 3".
 */
package unnamed;

final class TimestampedEntry {
    private byte type;
    final long timestamp;

    TimestampedEntry(byte type, long j) {
        this.type = type;
        this.timestamp = j;
    }

    public final String toString() {
        return "[" + this.timestamp + "] " + this.type;
    }
}
