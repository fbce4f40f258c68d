/*
 * Reads one ad cookie record from a binary stream: an id, a name, an expiry and a length-prefixed
 * cookie byte array. toString prints the id, name and cookie in hex.
 */
package unnamed;

import java.io.DataInput;
import java.io.IOException;

final class AdCookieRecord extends CacheRecord {
    long id;
    String adName;
    long expiry;
    byte[] cookie;

    AdCookieRecord() {}

    /**
     * The field order is fixed, and the values read and discarded keep the stream aligned. The
     * cookie length is one unsigned byte, so 0 to 255 bytes.
     */
    AdCookieRecord(DataInput dataInput) throws IOException {
        this.id = dataInput.readLong();
        dataInput.readLong();
        this.adName = dataInput.readUTF();
        dataInput.readUTF();
        this.expiry = dataInput.readLong();
        Long.valueOf(dataInput.readLong());
        this.cookie = new byte[dataInput.readUnsignedByte()];
        dataInput.readFully(this.cookie);
    }

    public final String toString() {
        return "ad {id=" + this.id + ", name='" + this.adName + "', cookie: '" + toHex(this.cookie) + "'}";
    }

    /**
     * Emits two uppercase hex digits per byte, high nibble first. Masking with 15 removes sign
     * extension, so byte -1 gives "FF" and 0x3F gives "3F".
     */
    private static String toHex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            int nibble = (bytes[i] >> 4) & 15;
            if (nibble < 10) {
                stringBuilder.append((char) (nibble + 48));
            } else {
                stringBuilder.append((char) ((nibble + 65) - 10));
            }
            nibble = bytes[i] & 15;
            if (nibble < 10) {
                stringBuilder.append((char) (nibble + 48));
            } else {
                stringBuilder.append((char) ((nibble + 65) - 10));
            }
        }
        return stringBuilder.toString();
    }
}
