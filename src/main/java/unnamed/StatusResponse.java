package unnamed;

/**
 * Parsed upload status: error code, defaulting to 0, and iat ids, defaulting to null.
 */
class StatusResponse
{
  public int errorCode = 0;
  public String iatIds = null;
  
  public StatusResponse() {}
}
