package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 decoder behind Base642: whitespace is skipped and java.util.Base64 reads the rest, in the
 * URL-safe alphabet when the flags say so. The last group may be padded with '=' or left short; any
 * other character, a lone last character, or data after padding makes process answer false.
 * Base642 passes all the input in one process call.
 */
class Base64Decoder extends Coder {

    private final Base64.Decoder decoder;

    Base64Decoder(int flags, byte[] output) {
        this.output = output;
        decoder = (flags & Base642.FLAG_URL_SAFE) == 0 ? Base64.getDecoder() : Base64.getUrlDecoder();
    }

    @Override
    public int maxOutputSize(int length) {
        return length * 3 / 4 + 3;
    }

    @Override
    public boolean process(byte[] input, int offset, int length, boolean finish) {
        byte[] bytes;
        try {
            bytes = decoder.decode(new String(input, offset, length, StandardCharsets.ISO_8859_1).replaceAll("[ \t\r\n]", ""));
        } catch (IllegalArgumentException e) {
            return false;
        }
        System.arraycopy(bytes, 0, output, 0, bytes.length);
        outputLength = bytes.length;
        return true;
    }
}
