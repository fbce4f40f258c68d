/*
 * Serializes the map to JSON, encodes it as unpadded URL-safe Base64, and signs that encoded text
 * with HMAC-SHA256 under the UTF-8 bytes of the key. It returns the encoded signature, a comma,
 * then the payload. Any failure is printed and gives null.
 */
package unnamed;

import android.util.Base64;

import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class RequestSigner {
    public static String signPayload(Map<String, String> params, String key){
        try{
            String encodedPayload = new JSONObject(params).toString();
            encodedPayload = new String(Base64.encodeToString(encodedPayload.getBytes("UTF8"), Base64.NO_PADDING|Base64.NO_WRAP|Base64.URL_SAFE));
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes("UTF8"), "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);
            // The MAC covers the Base64 text, not the raw JSON.
            byte[] rawHmac = mac.doFinal(encodedPayload.getBytes("UTF8"));
            // base64-encode the hmac
            String encodedSignature = Base64.encodeToString(rawHmac, Base64.NO_PADDING|Base64.NO_WRAP|Base64.URL_SAFE);
            return encodedSignature + "," +encodedPayload;
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
