/*
 * Two-button wait panel whose action opens the configured actionLink URL.
 */
package com.obnomex.mobile.commons.interstitial.impl;

import android.app.Activity;

import java.util.Properties;

import unnamed.Panel;
import unnamed.PanelAction;
import unnamed.ViewUtils;

public class OpenLinkInterstitial extends TwoButtonWithWaitInterstitial {
    private static final String PROP_ACTIONLINK = "actionLink";
    protected String actionLink;

    @Override
    public void loadConfig(Properties aProps) {
        super.loadConfig(aProps);
        // actionLink is required: a missing key makes trim throw. Surrounding whitespace is
        // removed before the URL is used.
        actionLink = aProps.getProperty(PROP_ACTIONLINK).trim();
    }

    @Override
    protected PanelAction getAction() {
        return new PanelAction() {

            public void perform(Panel aParam, Activity aActivity) {
                ViewUtils.openUrl(aActivity, actionLink);
            }
        };
    }

}
