package unnamed;

import android.net.Uri;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class SignedUriBuilder {
   private Uri.Builder builder;
   private TreeMap params;
   private String secret;
   private boolean signed;

   public SignedUriBuilder() {
      this.params = new TreeMap(String.CASE_INSENSITIVE_ORDER);
      this.builder = new Uri.Builder();
   }

   public final SignedUriBuilder scheme(String str) {
      this.builder.scheme(str);
      return this;
   }

   public final SignedUriBuilder authority(String str) {
      this.builder.authority(str);
      return this;
   }

   public final SignedUriBuilder appendPath(String str) {
      this.builder.appendEncodedPath(str);
      return this;
   }

   public final SignedUriBuilder setSecret(String secret) {
      this.signed = true;
      this.secret = secret;
      return this;
   }

   public final SignedUriBuilder addParam(String key, String value) {
      this.params.put(key, value);
      return this;
   }

   public final Uri build() {
      Iterator paramIterator = this.params.entrySet().iterator();

      while(paramIterator.hasNext()) {
         Map.Entry param = (Map.Entry)paramIterator.next();
         this.builder.appendQueryParameter((String)param.getKey(), (String)param.getValue());
      }

      if(this.signed) {
         StringBuilder signatureBase = new StringBuilder();

         Map.Entry entry;
         for(Iterator entryIterator = this.params.entrySet().iterator(); entryIterator.hasNext(); signatureBase.append((String)entry.getKey()).append('=').append((String)entry.getValue())) {
            entry = (Map.Entry)entryIterator.next();
         }

         signatureBase.append(this.secret);
         this.builder.appendQueryParameter("sig", Util.md5Hex(signatureBase.toString()));
      }

      return this.builder.build();
   }
}
