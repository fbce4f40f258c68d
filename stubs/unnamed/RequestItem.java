// Stand-in for the Facebook client's request item (not served; sign-in is not rebuilt): only used as a type.
package unnamed;

public class RequestItem {
}
