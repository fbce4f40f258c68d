/*
 * Exposes the user-agent string by delegating to SdkInfo.getUserAgent.
 */
package unnamed;

public class AppInfoProvider
{
  protected AppInfoProvider() {}
  
  public String getUserAgent()
  {
    return SdkInfo.getUserAgent();
  }
}
