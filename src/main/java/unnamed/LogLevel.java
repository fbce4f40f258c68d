/*
 * Two logging levels, each carrying a package-visible integer.
 */
package unnamed;

public enum LogLevel
{
  NONE(0),  DEBUG(1);
  
  private final int value;
  
  private LogLevel(int value)
  {
    this.value = value;
  }
  
  int getValue()
  {
    return this.value;
  }
}
