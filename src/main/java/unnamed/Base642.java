/*
 * Converts between bytes and Base64 text. Decoding runs a Base64Decoder over a buffer sized for
 * the largest possible result, then trims it. Encoding first works out the exact output size from
 * the flags, so Base64Encoder fills a buffer of exactly that size. The String overloads feed
 * decode through getBytes and build their result as US-ASCII text.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public class Base642
{
  public static final int FLAG_NONE = 0;
  public static final int FLAG_NO_PADDING = 1;
  public static final int FLAG_NO_WRAP = 2;
  public static final int FLAG_CRLF = 4;
  public static final int FLAG_URL_SAFE = 8;
  public static final int FLAG_NO_CLOSE = 16;
  
  public static byte[] decode(String input, int flags)
  {
    return decode(input.getBytes(), flags);
  }
  
  public static byte[] decode(byte[] input, int flags)
  {
    return decode(input, 0, input.length, flags);
  }
  
  public static byte[] decode(byte[] input, int offset, int length, int flags)
  {
    // Three quarters of the input length bounds the decoded size; e.g. 8 input chars give a 6-byte
    // buffer.
    Base64Decoder decoder = new Base64Decoder(flags, new byte[length * 3 / 4]);
    if (!decoder.process(input, offset, length, true)) {
      throw new IllegalArgumentException("bad base-64");
    }
    byte[] result;
    // A full buffer is returned as is; otherwise only the written bytes are copied out.
    if (decoder.outputLength == decoder.output.length)
    {
      result = decoder.output;
    }
    else
    {
      result = new byte[decoder.outputLength];
      System.arraycopy(decoder.output, 0, result, 0, decoder.outputLength);
    }
    return result;
  }
  
  public static String encodeToString(byte[] input, int flags)
  {
    try
    {
      return new String(encode(input, flags), "US-ASCII");
    }
    catch (UnsupportedEncodingException e)
    {
      throw new AssertionError(e);
    }
  }
  
  public static String encodeToString(byte[] input, int offset, int length, int flags)
  {
    try
    {
      return new String(encode(input, offset, length, flags), "US-ASCII");
    }
    catch (UnsupportedEncodingException e)
    {
      throw new AssertionError(e);
    }
  }
  
  public static byte[] encode(byte[] input, int flags)
  {
    return encode(input, 0, input.length, flags);
  }
  
  public static byte[] encode(byte[] input, int offset, int length, int flags)
  {
    Base64Encoder encoder = new Base64Encoder(flags, null);
    int outputLen = length / 3 * 4;
    if (encoder.doPadding)
    {
      if (length % 3 > 0) {
        outputLen += 4;
      }
    }
    else {
      // Without padding, 1 or 2 leftover bytes add 2 or 3 chars; e.g. 5 bytes give 4 + 3 = 7.
      switch (length % 3)
      {
      case 1: 
        outputLen += 2;
        break;
      case 2: 
        outputLen += 3;
      }
    }
    if ((encoder.doLineBreaks) && (length > 0))
    {
      // One line ending is added per started 57-byte chunk; e.g. 58 bytes make 2 lines.
      int lineCount = (length - 1) / 57 + 1;
      outputLen += (encoder.useCrlf ? 2 : 1) * lineCount;
    }
    encoder.output = new byte[outputLen];
    encoder.process(input, offset, length, true);
    assert (encoder.outputLength == outputLen);
    return encoder.output;
  }
  
  private Base642() {}
}
