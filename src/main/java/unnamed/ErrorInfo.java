/*
 * Error code and message that Gson fills from a reward response.
 */
package unnamed;

class ErrorInfo {
    int code;
    String message;

    private ErrorInfo() {}
}
