/*
 * Logs into a remote service with an HTTP form post and stores the returned session token, id,
 * creation time and ttl in the SessionTokens object shared through ServiceLocator. setEnabled logs
 * in only when forced or when isEnabled finds no live token. setEnabledWithCallback does the same
 * on a new thread and reports the outcome to an optional callback. close does not end the session:
 * when the token is within an hour of expiring it starts a forced background login, which renews
 * the stored token. All these paths read and write the same shared fields, so a login from any of
 * them changes what the others see.
 */
package com.obnomex.commons.mobile.vgn;

import com.badlogic.gdx.Gdx;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import unnamed.BillingConnection;
import unnamed.GameSettings;
import unnamed.HttpUtil2;
import unnamed.ResultCallback2;
import unnamed.SessionTokens;
import unnamed.ServiceLocator;

/**
 * Login state lives in the shared SessionTokens from ServiceLocator. A token counts as valid while
 * its age in whole seconds does not exceed its ttl.
 */
public class RemoteVgnService implements BillingConnection {

    private static final String LOG_TAG = "RemoteVgnService";

    private static final String LOGIN_PATH = "login/login.do";

    /**
     * Renewal margin in seconds for close. With a ttl of 7200, close renews once the token is more
     * than 3600 seconds old.
     */
    private static final int TOKEN_EXTEND_WINDOW_SECONDS = 60 * 60; // 60 minutes

    private final String baseUrl;
    private final String appId;

    public RemoteVgnService(String baseUrl, String appId) {
        this.baseUrl = baseUrl;
        this.appId = appId;
    }

    @Override
    public void setEnabled(boolean forceLogin) {
        if (forceLogin || !isEnabled()) {
            login();
        } else if (GameSettings.debugLogging) {
            Gdx.app.log(LOG_TAG, "Already logged in, no need to login");
        }
    }

    @Override
    public void setEnabledWithCallback(final boolean forceLogin, final ResultCallback2 callbackListener) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    setEnabled(forceLogin);
                    if(callbackListener != null) {
                        callbackListener.onSuccess();
                    }
                } catch (Exception e) {
                    if(callbackListener != null) {
                        callbackListener.onError(e);
                    }
                }
            }
        }).start();
    }

    private void login() {
        if (GameSettings.debugLogging) {
            Gdx.app.log(LOG_TAG, "Login into Vgn...");
        }

        JsonObject context = new JsonObject();
        context.addProperty("appId", appId);
        context.addProperty("platform", "NATIVE");
        context.addProperty("container", "FACEBOOK");

        JsonObject auth = new JsonObject();
        SessionTokens sessionTokens = ServiceLocator.getInstance().getClient();
        auth.addProperty("token", sessionTokens.getFbAccessToken());
        auth.addProperty("socialId", sessionTokens.getFbSocialId());

        Map<String, String> params = new HashMap<String, String>();
        params.put("context", context + "");
        params.put("auth", auth + "");
        // Concatenating null with an empty string yields the four-character text "null", so this
        // parameter is always sent as that literal.
        params.put("deviceParameter", null + "");

        String responseBody = HttpUtil2.postForm(baseUrl + "/" + LOGIN_PATH, params);

        Gson json = new Gson();
        LoginResponse response = json.fromJson(responseBody, LoginResponse.class);

        // Throwing here leaves the tokens from any earlier login in place, so isEnabled keeps
        // judging by those.
        if (response.hadError) {
            throw new RuntimeException("Unable to login into vgn. Response received with error: [code=" + response.error.code
                + ", message=" + response.error.message + "]");
        } else {
            sessionTokens.setAccessToken(response.session.token);
            sessionTokens.setVgnId(response.session.vgnId);
            // The creation time is taken from the local clock when the response arrives, not from
            // the server, so token age is measured from this moment.
            sessionTokens.setAccessTokenCreatedOn(new Date());
            sessionTokens.setAccessTokenTtl(response.session.ttl);
            if (GameSettings.debugLogging) {
                Gdx.app.log(LOG_TAG, "Successfully logged into Vgn.");
            }
        }
    }

    @Override
    public boolean isEnabled() {
        boolean logged;
        SessionTokens sessionTokens = ServiceLocator.getInstance().getClient();
        Date accessTokenCreatedOn = sessionTokens.getAccessTokenCreatedOn();
        Integer accessTokenTtl = sessionTokens.getAccessTokenTtl();
        // If either value is unset, no login has completed yet.
        if (accessTokenCreatedOn == null || accessTokenTtl == null) {
            logged = false;
            if (GameSettings.debugLogging) {
                Gdx.app.log(LOG_TAG, "No obnomex access token found. Not logged into Vgn.");
            }
        } else {
            long tokenAgeMillis = System.currentTimeMillis() - accessTokenCreatedOn.getTime();
            // Integer division truncates to whole seconds. With a ttl of 3600, a token is still
            // valid at 3600999 ms of age and expires at 3601000 ms.
            if ((tokenAgeMillis / 1000) > accessTokenTtl.intValue()) {
                logged = false;
                if (GameSettings.debugLogging) {
                    Gdx.app.log(LOG_TAG, "Obnomex access token has expired. Not logged into Vgn.");
                }
            } else {
                logged = true;
                if (GameSettings.debugLogging) {
                    Gdx.app.log(LOG_TAG, "Valid obnomex access token found. Logged into Vgn.");
                }
            }
        }
        return logged;
    }

    @Override
    public void close() {
        SessionTokens sessionTokens = ServiceLocator.getInstance().getClient();
        Date accessTokenCreatedOn = sessionTokens.getAccessTokenCreatedOn();
        Integer accessTokenTtl = sessionTokens.getAccessTokenTtl();
        if (accessTokenCreatedOn == null || accessTokenTtl == null) {
            if (GameSettings.debugLogging) {
                Gdx.app.log(LOG_TAG, "No obnomex access token found. Token won't be extended.");
            }
        } else {
            long tokenAgeMillis = System.currentTimeMillis() - accessTokenCreatedOn.getTime();
            // For example, with a ttl of 7200 a token aged 3601 seconds gives 3601 > 3600 and is
            // renewed, while one aged 3600 seconds is not.
            if ((tokenAgeMillis / 1000) > accessTokenTtl.intValue() - TOKEN_EXTEND_WINDOW_SECONDS) {
                if (GameSettings.debugLogging) {
                    Gdx.app.log(LOG_TAG, "Obnomex access token will expire soon. Extending token.");
                }

                // Passing true makes setEnabled log in even though the token is still valid.
                // Because the callback is null, a failed renewal is not reported and the old token
                // stays stored.
                setEnabledWithCallback(true, null);
            } else if (GameSettings.debugLogging) {
                Gdx.app.log(LOG_TAG, "Obnomex access token don't need to be extended.");
            }
        }
    }

    /**
     * Gson fills these fields by name from the login response body. error is read only when
     * hadError is true, and session only when it is false.
     */
    private static class LoginResponse {

        boolean hadError;

        Error error;

        Session session;

        private LoginResponse() {
        }

        static class Error {

            String code;
            String message;

        }

        static class Session {

            String token;

            /**
             * Counted in seconds, the same unit isEnabled and close use for token age.
             */
            int ttl;

            long vgnId;

        }

    }

}
