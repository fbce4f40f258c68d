/*
 * Link panel whose action first tries to open a profile in the Facebook app and falls back to
 * opening the inherited actionLink when starting that activity fails.
 */
package com.obnomex.mobile.commons.interstitial.impl;

import android.app.Activity;
import android.content.Intent;

import java.util.Properties;

import unnamed.Panel;
import unnamed.PanelAction;
import unnamed.ViewUtils;

/**
 * accepts 1 more parameter #{@link #PROP_PROFILE_ID}
 *
 */
public class OpenFacebookProfileInterstitial extends OpenLinkInterstitial {

    protected static final String PROP_PROFILE_ID = "profileId";

    Long profileId;

    @Override
    public void loadConfig(Properties aProps) {
        super.loadConfig(aProps);

        // profileId is required and must parse as a number after trimming; otherwise trim or
        // Long.valueOf throws.
        profileId = Long.valueOf(aProps.getProperty(PROP_PROFILE_ID).trim());
    }

    @Override
    protected PanelAction getAction() {

        return new PanelAction() {
            public void perform(Panel aParam, Activity aActivity) {
                onActionPerformed();
                // open facebook intent, or open the url
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setClassName("com.facebook.katana", "com.facebook.katana.ProfileTabHostActivity");
                intent.putExtra("extra_user_id", new Long(profileId));
                // Any exception from startActivity, such as the app not being installed, leads to
                // the URL fallback, so actionLink must also be configured.
                try {
                    aActivity.startActivity(intent);
                } catch (Exception e) {
                    ViewUtils.openUrl(aActivity, actionLink);
                }

            }
        };

    }
}
