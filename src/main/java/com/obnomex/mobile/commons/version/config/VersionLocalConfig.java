/*
 * Holds version-check settings: a default check URL, an optional language-to-URL table and an
 * update URL. getCheckUrl picks the URL for a language and falls back to the default.
 */
package com.obnomex.mobile.commons.version.config;

import java.util.Properties;

public class VersionLocalConfig {

	protected String defaultCheckUrl;
	
	/**
	 * Contains the language -> url of the locally check for version update.
	 */
	protected Properties langCheckUrls;

	protected String updateUrl;
	
	public VersionLocalConfig() {
	
	}
	
	public VersionLocalConfig(String defaultCheckUrl) {
		this.defaultCheckUrl = defaultCheckUrl;
	}

	public String getDefaultCheckUrl() {
		return defaultCheckUrl;
	}

	public void setDefaultCheckUrl(String defaultCheckUrl) {
		this.defaultCheckUrl = defaultCheckUrl;
	}

	/**
	 * Example: with langCheckUrls {es=U1}, "es" gives U1. "fr", or any language when the table is
	 * null, gives defaultCheckUrl, which may itself be null.
	 */
	public String getCheckUrl(String language) {
		String result = (langCheckUrls == null) ? null : langCheckUrls.getProperty(language);
		return (result == null) ? defaultCheckUrl : result;
	}

	public Properties getLangCheckUrls() {
		return langCheckUrls;
	}

	public void setLangCheckUrls(Properties langCheckUrls) {
		this.langCheckUrls = langCheckUrls;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

}
