// Stand-in for the Facebook client's request base class (not served; sign-in is not rebuilt).
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaseRequest {

    private final List<RequestItem> items = new ArrayList<RequestItem>();

    public BaseRequest() {
    }

    public BaseRequest(RequestItem... items) {
        Collections.addAll(this.items, items);
    }
}
