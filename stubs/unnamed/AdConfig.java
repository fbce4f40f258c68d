// Stand-in for the analytics agent's ad data, a library copy in unnamed (not served): no members are called.
package unnamed;

final class AdConfig {
}
