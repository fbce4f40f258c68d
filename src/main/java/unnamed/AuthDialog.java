/*
 * Turns the single completion call of a BaseDialog, opened from a URL or from an action with a
 * Bundle of parameters, into a success, failure, cancel or error call on a DialogCallback. Each
 * constructor ends in setListener, which hooks a DialogCompleteAdapter back to onComplete.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

@Deprecated
public class AuthDialog extends BaseDialog {

  private DialogCallback listener;

  public AuthDialog(Context context,
                    String url,
                    DialogCallback listener) {
    // With no theme given, the translucent no-title platform theme is used, as in the action
    // constructor without a theme.
    this(context, url, listener, android.R.style.Theme_Translucent_NoTitleBar);
  }

  public AuthDialog(Context context,
                    String url,
                    DialogCallback listener,
                    int theme) {
    super(context, url, theme);
    setListener(listener);
  }

  public AuthDialog(Context context,
                    String action,
                    Bundle params,
                    DialogCallback listener ) {
    super(context, action, params, android.R.style.Theme_Translucent_NoTitleBar, null);
    setListener(listener);
  }

  public AuthDialog(Context context,
                    String action,
                    Bundle params,
                    DialogCallback listener,
                    int theme) {
    super(context, action, params, theme, null);
    setListener(listener);
  }

  private void setListener(DialogCallback listener) {
    this.listener = listener;
    setDialogListener(new DialogCompleteAdapter(this));
  }

  /**
   * A non-null value is reported as success whatever the error holds; with no listener the result
   * is dropped.
   */
  final void onComplete(Bundle value, DialogException error) {
    if (listener != null) {
      if (value != null) {
        listener.onSuccess(value);
      } else if (error instanceof RequestException) {
        // The message, code and type are copied into a ResponseException for onFailure.
        RequestException suppliedError = (RequestException)error;
        ResponseException resError = new ResponseException(
            suppliedError.getMessage(),
            suppliedError.getErrorCode(),
            suppliedError.getErrorType());
        listener.onFailure(resError);
      } else if (error instanceof CancelException) {
        listener.onCancel();
      } else {
        // Only the message is kept, so this exception's error code reads 0.
        ErrorCodeException resErr = new ErrorCodeException(error.getMessage());
        listener.onError(resErr);
      }
    }
  }
}
