/*
 * A RuntimeException that can also carry an integer error code and an error type string; the
 * one-argument constructor leaves the code at 0 and the type null.
 */
package unnamed;

public class ErrorCodeException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  private int errorCode = 0;

  private String errorType;

  @Deprecated
  public ErrorCodeException(String errorMessage) {
    super(errorMessage);
  }

  @Deprecated
  public ErrorCodeException(String errorMessage, String errorType, int errorCode) {
    super(errorMessage);
    this.errorType = errorType;
    this.errorCode = errorCode;
  }

  @Deprecated
  public int getErrorCode() {
    return this.errorCode;
  }

  @Deprecated
  public String getErrorType() {
    return this.errorType;
  }
}
