package com.obnomex.commons.mobile.mns;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import unnamed.MnsHelper;
import unnamed.PrefsHelper;

/**
 * Takes the push system's intents: a registration answer (the id is stored, or removed when
 * unregistered) and incoming messages, and hands each to the matching callback.
 */
public abstract class MNSBaseIntentService extends IntentService {

	public static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

	public MNSBaseIntentService() {
		super("MNSBaseIntentService");
	}

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onError(Context context, String errorId);

	protected abstract void onRegistered(Context context, String registrationId, String language);

	protected abstract void onUnregistered(Context context, String registrationId);

	protected abstract String[] getSenderIds(Context context);

	@Override
	protected void onHandleIntent(Intent intent) {
		String action = intent.getAction();
		if (ACTION_REGISTRATION.equals(action)) {
			String registrationId = intent.getStringExtra("registration_id");
			String unregistered = intent.getStringExtra("unregistered");
			if (registrationId != null) {
				MnsHelper.setRegistrationId(this, registrationId);
				onRegistered(this, registrationId, PrefsHelper.getPreference(this, MnsHelper.LANGUAGE));
			} else if (unregistered != null) {
				MnsHelper.setRegistrationId(this, null);
				onUnregistered(this, unregistered);
			} else {
				onError(this, intent.getStringExtra("error"));
			}
		} else if (ACTION_RECEIVE.equals(action)) {
			onMessage(this, intent);
		}
	}
}
