package unnamed;

import java.util.Arrays;
import java.util.Base64;

/**
 * Base64 encoder behind Base642: java.util.Base64 writes the characters, in the URL-safe alphabet
 * and without padding when the flags say so; unless NO_WRAP, a line end (LF or CRLF) follows every
 * 76 characters and the last line. Base642 passes all the input in one process call.
 */
class Base64Encoder extends Coder {

    final boolean doPadding;
    final boolean doLineBreaks;
    final boolean useCrlf;
    private final boolean urlSafe;

    Base64Encoder(int flags, byte[] output) {
        this.output = output;
        doPadding = (flags & Base642.FLAG_NO_PADDING) == 0;
        doLineBreaks = (flags & Base642.FLAG_NO_WRAP) == 0;
        useCrlf = (flags & Base642.FLAG_CRLF) != 0;
        urlSafe = (flags & Base642.FLAG_URL_SAFE) != 0;
    }

    @Override
    public int maxOutputSize(int length) {
        int size = (length / 3 + 1) * 4;
        if (doLineBreaks) {
            size += (length / 57 + 1) * (useCrlf ? 2 : 1);
        }
        return size;
    }

    @Override
    public boolean process(byte[] input, int offset, int length, boolean finish) {
        Base64.Encoder encoder = urlSafe ? Base64.getUrlEncoder() : Base64.getEncoder();
        byte[] chars = (doPadding ? encoder : encoder.withoutPadding()).encode(Arrays.copyOfRange(input, offset, offset + length));
        int op = 0;
        for (int i = 0; i < chars.length; i += 76) {
            int count = Math.min(76, chars.length - i);
            System.arraycopy(chars, i, output, op, count);
            op += count;
            if (doLineBreaks) {
                if (useCrlf) {
                    output[op++] = '\r';
                }
                output[op++] = '\n';
            }
        }
        outputLength = op;
        return true;
    }
}
