/*
 * Abstract coder that turns input chunks into a public output buffer and tracks how much of it is
 * filled.
 */
package unnamed;

abstract class Coder
{
  public byte[] output;
  public int outputLength;
  
  public abstract boolean process(byte[] input, int offset, int length, boolean finish);
  
  public abstract int maxOutputSize(int length);
}
