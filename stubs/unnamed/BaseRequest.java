// Stand-in for the Facebook client's request base class (not served; sign-in is not rebuilt).
package unnamed;

public class BaseRequest {

    public BaseRequest() {
    }

    public BaseRequest(RequestItem... items) {
    }
}
