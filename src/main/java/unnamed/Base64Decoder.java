package unnamed;

import java.util.Arrays;

/**
 * Base64 decoder behind Base642. Whitespace is skipped; the last group may be padded with '=' or
 * left short. Any other character, a lone last character, or data after padding makes process
 * answer false. Base642 passes all the input in one process call.
 */
class Base64Decoder extends Coder {

    private static final String STANDARD = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    private static final String URL_SAFE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";

    private final int[] values = new int[256];

    Base64Decoder(int flags, byte[] output) {
        this.output = output;
        String alphabet = (flags & Base642.FLAG_URL_SAFE) == 0 ? STANDARD : URL_SAFE;
        Arrays.fill(values, -1);
        for (int i = 0; i < alphabet.length(); i++) {
            values[alphabet.charAt(i)] = i;
        }
    }

    @Override
    public int maxOutputSize(int length) {
        return length * 3 / 4 + 3;
    }

    @Override
    public boolean process(byte[] input, int offset, int length, boolean finish) {
        int op = 0;
        // The characters of the group being read (count of them) and the '=' seen after them.
        int bits = 0;
        int count = 0;
        int padding = 0;
        for (int i = offset; i < offset + length; i++) {
            int c = input[i] & 0xff;
            if (c == ' ' || c == '\n' || c == '\r' || c == '\t') {
                continue;
            }
            if (c == '=') {
                // Padding only fills a group of two or three characters up to four.
                if (count < 2 || count + padding >= 4) {
                    return false;
                }
                padding++;
                continue;
            }
            if (values[c] < 0 || padding > 0) {
                return false;
            }
            bits = bits << 6 | values[c];
            if (++count == 4) {
                output[op++] = (byte) (bits >> 16);
                output[op++] = (byte) (bits >> 8);
                output[op++] = (byte) bits;
                bits = 0;
                count = 0;
            }
        }
        if (count == 1 || (padding > 0 && count + padding != 4)) {
            return false;
        }
        if (count == 2) {
            output[op++] = (byte) (bits >> 4);
        } else if (count == 3) {
            output[op++] = (byte) (bits >> 10);
            output[op++] = (byte) (bits >> 2);
        }
        outputLength = op;
        return true;
    }
}
