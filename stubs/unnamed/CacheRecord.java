// Stand-in for the analytics agent's cache record base, a library copy in unnamed (not served): no members are called.
package unnamed;

abstract class CacheRecord {
}
