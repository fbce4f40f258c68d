package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Base64 encoder behind Base642: the flags choose padding, line breaks (a line end after every 76
 * characters and after the last line, LF or CRLF) and the URL-safe alphabet. Base642 passes all the
 * input in one process call.
 */
class Base64Encoder extends Coder {

    private static final byte[] STANDARD =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] URL_SAFE =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".getBytes(StandardCharsets.US_ASCII);
    /**
     * 19 groups of four characters make a 76-character line, from 57 input bytes.
     */
    private static final int GROUPS_PER_LINE = 19;

    final boolean doPadding;
    final boolean doLineBreaks;
    final boolean useCrlf;
    private final byte[] alphabet;

    Base64Encoder(int flags, byte[] output) {
        this.output = output;
        doPadding = (flags & Base642.FLAG_NO_PADDING) == 0;
        doLineBreaks = (flags & Base642.FLAG_NO_WRAP) == 0;
        useCrlf = (flags & Base642.FLAG_CRLF) != 0;
        alphabet = (flags & Base642.FLAG_URL_SAFE) == 0 ? STANDARD : URL_SAFE;
    }

    @Override
    public int maxOutputSize(int length) {
        int size = (length / 3 + 1) * 4;
        if (doLineBreaks) {
            size += (length / 57 + 1) * (useCrlf ? 2 : 1);
        }
        return size;
    }

    /**
     * A last group of one or two bytes writes two or three characters, then '=' up to four when
     * padding.
     */
    @Override
    public boolean process(byte[] input, int offset, int length, boolean finish) {
        int op = 0;
        int end = offset + length;
        for (int i = offset; i < end; i += 3) {
            int left = Math.min(3, end - i);
            int bits = (input[i] & 0xff) << 16;
            if (left > 1) {
                bits |= (input[i + 1] & 0xff) << 8;
            }
            if (left > 2) {
                bits |= input[i + 2] & 0xff;
            }
            for (int k = 0; k < 4; k++) {
                if (k <= left) {
                    output[op++] = alphabet[(bits >> (18 - 6 * k)) & 0x3f];
                } else if (doPadding) {
                    output[op++] = '=';
                }
            }
            int groups = (i - offset) / 3 + 1;
            if (doLineBreaks && (groups % GROUPS_PER_LINE == 0 || i + 3 >= end)) {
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
