/*
 * Serialises a name, a string map and a timestamp into a byte array through DataOutputStream.
 * toBytes returns an empty array if writing fails.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

final class ConfigSnapshot {
    private String name;
    private Map values;
    private long timestamp;

    public ConfigSnapshot(String str, Map map, long j) {
        this.name = str;
        this.values = map;
        this.timestamp = j;
    }

    public final byte[] toBytes() {
        DataOutputStream dataOutputStream = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream dOut = new DataOutputStream(byteArrayOutputStream);
			dataOutputStream=dOut;
            // Layout: the UTF name, a short entry count (0 for a null map), key/value UTF pairs
            // passed through Util.truncate with 255, the timestamp, then a zero long. Example:
            // "cfg", {a=b} and timestamp 5 give 5+2+3+3+8+8 = 29 bytes.
            dOut.writeUTF(this.name);
            if (this.values == null) {
                dOut.writeShort(0);
            } else {
                dOut.writeShort(this.values.size());
                for (Object o : this.values.entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    dOut.writeUTF(Util.truncate((String) entry.getKey(), 255));
                    dOut.writeUTF(Util.truncate((String) entry.getValue(), 255));
                }
            }
            dOut.writeLong(this.timestamp);
            dOut.writeLong(0);
            dOut.flush();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException ex) {
            return new byte[0];
        }finally {
			Util.closeQuietly(dataOutputStream);
		}
    }
}
