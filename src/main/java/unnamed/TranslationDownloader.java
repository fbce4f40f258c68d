package unnamed;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;

public final class TranslationDownloader extends NetworkClient {
   private int version;

   public TranslationDownloader(Context context, int version) {
      super(context);
      this.version = version;
   }

   public final void download() {
      URI uri = URI.create("https://api.fortumo.com/in-app/android/translations/" + version + ".zip");
      this.executeAsync(new RequestSpec(uri));
   }

   @Override
   protected final void onResponse(HttpResponseData response) throws IOException {
      if(response.content != null && response.error == null) {
         FileOutputStream output = new FileOutputStream(FortumoResources.getTranslationFile(context, version), false);
         copyStream(response.content, output);
         output.close();
      }

      FortumoResources.switchToVersion(context, version);
   }
}
