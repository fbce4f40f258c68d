/*
 * Reads a record made of a UTF name and two signed bytes (a block id and a theme id), and prints
 * all three in toString.
 */
package unnamed;

import java.io.DataInput;
import java.io.IOException;

final class BlockThemeRecord extends CacheRecord {
    String name;
    private byte blockId;
    private byte themeId;

    BlockThemeRecord() {}

    BlockThemeRecord(DataInput dataInput) throws IOException {
        this.name = dataInput.readUTF();
        this.blockId = dataInput.readByte();
        this.themeId = dataInput.readByte();
    }

    public final String toString() {
        return "{name: " + this.name + ", blockId: " + this.blockId + ", themeId: " + this.themeId;
    }
}
