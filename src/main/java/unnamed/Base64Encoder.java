package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Base64 encoder behind Base642: the flags choose padding, line breaks (a line end after every 76
 * characters and after the last line, LF or CRLF) and the URL-safe alphabet. Bytes that do not yet
 * make a group of three wait for the next call; finish writes them out.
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
    private final byte[] tail = new byte[2];
    private int tailLength;
    private int groupsOnLine;

    Base64Encoder(int flags, byte[] output) {
        this.output = output;
        doPadding = (flags & Base642.FLAG_NO_PADDING) == 0;
        doLineBreaks = (flags & Base642.FLAG_NO_WRAP) == 0;
        useCrlf = (flags & Base642.FLAG_CRLF) != 0;
        alphabet = (flags & Base642.FLAG_URL_SAFE) == 0 ? STANDARD : URL_SAFE;
    }

    @Override
    public int maxOutputSize(int length) {
        int groups = (tailLength + length) / 3 + 1;
        int size = groups * 4;
        if (doLineBreaks) {
            size += ((groupsOnLine + groups) / GROUPS_PER_LINE + 1) * (useCrlf ? 2 : 1);
        }
        return size;
    }

    @Override
    public boolean process(byte[] input, int offset, int length, boolean finish) {
        byte[] in = new byte[tailLength + length];
        System.arraycopy(tail, 0, in, 0, tailLength);
        System.arraycopy(input, offset, in, tailLength, length);
        int op = 0;
        int i = 0;
        for (; i + 3 <= in.length; i += 3) {
            int bits = (in[i] & 0xff) << 16 | (in[i + 1] & 0xff) << 8 | (in[i + 2] & 0xff);
            op = putGroup(bits, 4, op);
        }
        int left = in.length - i;
        if (finish) {
            if (left > 0) {
                int bits = (in[i] & 0xff) << 16 | (left == 2 ? (in[i + 1] & 0xff) << 8 : 0);
                op = putGroup(bits, left + 1, op);
            }
            if (doLineBreaks && groupsOnLine > 0) {
                op = putLineEnd(op);
            }
            tailLength = 0;
        } else {
            System.arraycopy(in, i, tail, 0, left);
            tailLength = left;
        }
        outputLength = op;
        return true;
    }

    /**
     * Writes the first count characters of a 24-bit group, and '=' for the rest when padding.
     */
    private int putGroup(int bits, int count, int op) {
        for (int k = 0; k < 4; k++) {
            if (k < count) {
                output[op++] = alphabet[(bits >> (18 - 6 * k)) & 0x3f];
            } else if (doPadding) {
                output[op++] = '=';
            }
        }
        if (doLineBreaks && ++groupsOnLine == GROUPS_PER_LINE) {
            op = putLineEnd(op);
        }
        return op;
    }

    private int putLineEnd(int op) {
        if (useCrlf) {
            output[op++] = '\r';
        }
        output[op++] = '\n';
        groupsOnLine = 0;
        return op;
    }
}
