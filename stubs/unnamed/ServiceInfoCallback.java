// Stand-in for the SMS payment SDK's service fetch callback, a library copy in unnamed (not served): what ServiceInfoTask reports to.
package unnamed;

public interface ServiceInfoCallback {

    void onSuccess(ServiceInfo info);

    void onFailure(Exception error);
}
