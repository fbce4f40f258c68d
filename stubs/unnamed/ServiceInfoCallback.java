package unnamed;

/**
 * Receives the result of a ServiceInfoTask.
 */
public interface ServiceInfoCallback {

    void onSuccess(ServiceInfo info);

    void onFailure(Exception error);
}
