/*
 * An access-ordered LinkedHashMap capped at config.maxSize. With a cap of 2, putting A and B,
 * reading A, then putting C evicts B.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

final class LruMap extends LinkedHashMap {
    private LruCacheConfig config;

    LruMap(LruCacheConfig lruCacheConfig, int i) {
        super(i, 0.75f, true);
        this.config = lruCacheConfig;
    }

    protected final boolean removeEldestEntry(Map.Entry entry) {
        return size() > this.config.maxSize;
    }
}
