/*
 * Declares getters and setters for persisted session state: access token with its TTL and creation
 * time, Facebook token, expiry and social id, user account, unique id, installation id and VgnId.
 */
package unnamed;

import java.util.Date;

public interface SessionTokens {
	String getAccessToken();
	void setAccessTokenTtl(int ttl);
	void setFbTokenExpires(long fbTokenExpires);
	void setVgnId(Long vgnId);
	void setAccessToken(String accessToken);
	void setAccessTokenCreatedOn(Date d);
	/**
	 * Boxed, so implementations can report an absent TTL as null, as SessionTokenStore does.
	 */
	Integer getAccessTokenTtl();
	void setFbAccessToken(String fbToken);
	public Date getAccessTokenCreatedOn();
	public void setFbSocialId(String fbSocialId);
	public Long getVgnId();
	public void setUserAccount(String account);
	public long getFbTokenExpires();
	void setUserUniqueId(String userUniqueId);
	public String getFbAccessToken();
	void setInstallationId(String installationId);
	String getFbSocialId();
	String getUserAccount();
	String getUserUniqueId();
	String getInstallationId();
}
