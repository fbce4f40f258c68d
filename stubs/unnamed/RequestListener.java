// Stand-in for the Facebook client's request listener (not served; sign-in is not rebuilt).
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public interface RequestListener {

    void onComplete(String response, Object state);

    void onIOError(IOException e, Object state);

    void onFileNotFoundError(FileNotFoundException e, Object state);

    void onMalformedUrlError(MalformedURLException e, Object state);

    void onFacebookError(ErrorCodeException e, Object state);
}
