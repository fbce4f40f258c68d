/*
 * Maps the public LogLevel onto Logger2's flags and reads it back, where any Logger2 level other
 * than NONE reports as DEBUG. It also holds a settable integer level, starting at 1, and a fixed
 * version string.
 */
package unnamed;

public class LogConfig
{
  public static final int FLAG_ONE = 1;
  public static final int FLAG_TWO = 2;
  private static int levelValue = 1;
  
  public static void setLogLevel(LogLevel level)
  {
    if (level == LogLevel.NONE) {
      Logger2.setLevel(LogFlag.NONE);
    } else {
      Logger2.setLevel(LogFlag.DEBUG);
    }
  }
  
  public static LogLevel getLogLevel()
  {
    return Logger2.getLevel().equals(LogFlag.NONE) ? LogLevel.NONE : LogLevel.DEBUG;
  }
  
  public static String getVersion()
  {
    return "3.6.1";
  }
  
  public static void setLevelValue(int value)
  {
    levelValue = value;
  }
  
  public static int getLevelValue()
  {
    return levelValue;
  }
}
