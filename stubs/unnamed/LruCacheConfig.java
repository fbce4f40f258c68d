// Stand-in for the analytics agent's cache settings, a library copy in unnamed (not served): the size limit LruMap reads.
package unnamed;

final class LruCacheConfig {
    int maxSize;
}
