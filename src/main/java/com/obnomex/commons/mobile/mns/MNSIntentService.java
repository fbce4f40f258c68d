/*
 * Handles push-messaging callbacks and, once a device registration id arrives, reports it to the
 * mobile server. onRegistered reads the stored mns id, language and two optional numeric ids from
 * preferences. It builds a signed parameter map with buildParams and hands the URL and map to a
 * ServerRequestTask. The message, error and unregistration callbacks only log, and getSenderIds
 * supplies the sender id from MobileConfig.
 */
package com.obnomex.commons.mobile.mns;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import unnamed.HttpUtil;
import unnamed.Logger;
import unnamed.MobileConfig;
import unnamed.PrefsHelper;
import unnamed.RequestSigner;
import unnamed.ServerRequestTask;
import unnamed.ServerRequestType;

public class MNSIntentService extends MNSBaseIntentService {
    private final Logger logger;
    private static final String REGISTER_DEVICE = "registerDevice";
    private static final String UPDATE_DEVICE = "updateDevice";

    public MNSIntentService() {
        logger = new Logger("MNSIntentService", "[" + getClass().getName() + "]: ");
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        logger.log(2, "onMessage intent: %s", intent);
    }

    @Override
    protected void onError(Context context, String errorId) {
        logger.log(2, "onError errorId: %s", errorId);
    }

    @Override
    protected void onRegistered(Context context, String registrationId, String language) {
        logger.log(2, "onRegistered registrationId: %s", registrationId);
        // The stored mns id picks the server call: any value other than the empty string sends
        // updateDevice with the id included, while the empty string sends registerDevice without
        // it.
        String mnsId = PrefsHelper.getMnsId(context);
        // The language argument is replaced by the stored preference, so the server receives the
        // preference value rather than what the caller passed.
        language = PrefsHelper.getPreference(context, "PARAM_LANGUAGE");

        String vgnIdString = PrefsHelper.getPreference(context, "PARAM_VGNID");
        Long vgnId = null;
        // An absent preference leaves the id null so buildParams omits its key. A stored value
        // that is not a decimal long makes parseLong throw NumberFormatException, and then no
        // request is sent.
        if (vgnIdString != null) {
            vgnId = Long.parseLong(vgnIdString);
        }

        String generatedIdString = PrefsHelper.getPreference(context, "PARAM_GENERATEDID");
        Long generatedId = null;
        if (generatedIdString != null) {
            generatedId = Long.parseLong(generatedIdString);
        }

        MobileConfig config = MobileConfig.getInstance(context);

        String url;
        Map<String, String> params;

        if (!"".equals(mnsId)) {
            url = HttpUtil.joinUrl(config.getBaseUrl(), UPDATE_DEVICE);
            params = buildParams(registrationId, mnsId, language, vgnId, generatedId, context);
            // The update path tags the task with UPDATE_USER and the register path with REGISTER;
            // both pass the URL first and the map second.
            new ServerRequestTask(ServerRequestType.UPDATE_USER, context).execute(url, params);
        } else {
            url = HttpUtil.joinUrl(config.getBaseUrl(), REGISTER_DEVICE);
            params = buildParams(registrationId, null, language, vgnId, generatedId, context);
            new ServerRequestTask(ServerRequestType.REGISTER, context).execute(url, params);
        }
    }

    private Map<String, String> buildParams(String registrationId, String mnsId, String language, Long vgnId, Long generatedId, Context context) {
        MobileConfig config = MobileConfig.getInstance(context);

        Map<String, String> params = new HashMap<String, String>();
        // Optional entries are added only when non-null, so the signature covers just the fields
        // actually present.
        params.put("deviceToken", registrationId);

        params.put("appId", config.getAppId());
        params.put("platform", "2");
        params.put("gameVersion", config.getGameVersion());
        params.put("gameCode", config.getAppId());
        params.put("language", language);

        if (mnsId != null) {
            params.put("mnsid", mnsId);
        }

        if (vgnId != null) {
            params.put("vgnId", String.valueOf(vgnId));
        }

        if (generatedId != null) {
            params.put("generatedId", String.valueOf(generatedId));
        }

        // The checksum is computed over the full map, optional entries included, using the
        // configured secret.
        String checksum = RequestSigner.signPayload(params, config.getSecret());

        // Only the signed value is sent
        params = new HashMap<String, String>();
        params.put("sig", checksum);
        return params;
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        logger.log(2, "onUnregistered registrationId: %s", registrationId);
    }

    @Override
    protected String[] getSenderIds(Context context) {
        return new String[] {MobileConfig.getInstance(context).getSenderId()};
    }

}
