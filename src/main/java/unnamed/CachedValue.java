/*
 * Plain holder for a key, a value, an extra string and a long timestamp.
 */
package unnamed;

final class CachedValue {
    String key;
    String value;
    String extra;
    long timestamp;
}
