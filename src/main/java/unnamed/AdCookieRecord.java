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
     * Three fields are read and dropped to stay aligned. The cookie length is one unsigned byte,
     * so a cookie holds at most 255 bytes.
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
     * Produces uppercase hex, high nibble first. Masking with 15 undoes sign extension, so byte -1
     * gives "FF" and 10 gives "0A".
     */
    private static String toHex(byte[] bArr) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < bArr.length; i++) {
            int i2 = (bArr[i] >> 4) & 15;
            if (i2 < 10) {
                stringBuilder.append((char) (i2 + 48));
            } else {
                stringBuilder.append((char) ((i2 + 65) - 10));
            }
            i2 = bArr[i] & 15;
            if (i2 < 10) {
                stringBuilder.append((char) (i2 + 48));
            } else {
                stringBuilder.append((char) ((i2 + 65) - 10));
            }
        }
        return stringBuilder.toString();
    }
}
