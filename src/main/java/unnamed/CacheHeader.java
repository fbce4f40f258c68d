/*
 * Reads a cache header from a binary stream and keeps only the leading version byte. The fields
 * after it are read and discarded, so the stream ends up past the whole header. A stream that is
 * too short fails with EOFException.
 */
package unnamed;

import java.io.DataInput;
import java.io.IOException;

final class CacheHeader extends CacheRecord {
    byte version;

    CacheHeader() {}

    CacheHeader(DataInput dataInput) throws IOException {
        this.version = dataInput.readByte();
        dataInput.readUTF();
        dataInput.readLong();
        dataInput.readLong();
        dataInput.readUTF();
        dataInput.readUnsignedShort();
        dataInput.readInt();
        dataInput.readUTF();
        dataInput.readUnsignedShort();
        dataInput.readInt();
        dataInput.readUTF();
        dataInput.readUnsignedShort();
        dataInput.readInt();
    }
}
