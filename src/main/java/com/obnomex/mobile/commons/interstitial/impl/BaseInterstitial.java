package com.obnomex.mobile.commons.interstitial.impl;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import unnamed.Limiter;
import unnamed.Panel;
import unnamed.PanelCallback;

/**
 * Base of the configurable panels. It keeps what the inflater sets, asks the panel's own limiters
 * in prepare (a refused panel weighs 0, so the selector skips it), tells them when the panel is
 * shown and when its action is performed, and leaves the view to doCreateView.
 */
public abstract class BaseInterstitial implements Panel {

	protected String id;
	protected String parentName;
	protected String layoutName;
	protected String lang;
	protected int weight;
	protected Properties properties;
	protected SharedPreferences prefs;
	protected List<Limiter> limiters = new ArrayList<Limiter>();
	protected PanelCallback callback;

	/**
	 * Result of the last prepare: false when one of the panel's limiters refused.
	 */
	protected boolean allowed = true;

	@Override
	public void loadConfig(Properties properties) {
		this.properties = properties;
	}

	/**
	 * The new values are passed on to the panel's limiters (e.g. the paid state).
	 */
	@Override
	public void updateProps(Properties properties) {
		for (Limiter l : limiters) {
			l.updateProperties(properties);
		}
	}

	@Override
	public void prepare() {
		for (Limiter l : limiters) {
			l.onStart();
		}
		allowed = true;
		for (Limiter l : limiters) {
			if (!l.isAllowed()) {
				allowed = false;
				break;
			}
		}
	}

	@Override
	public int getWeight() {
		return allowed ? weight : 0;
	}

	@Override
	public void setWeight(int w) {
		this.weight = w;
	}

	@Override
	public final View createView(LayoutInflater infl, Activity callerAct, ViewGroup container) {
		for (Limiter l : limiters) {
			l.onShown();
		}
		return doCreateView(infl, callerAct, container);
	}

	protected abstract View doCreateView(LayoutInflater infl, Activity callerAct, ViewGroup container);

	/**
	 * Tells the limiters that the user took the panel's action.
	 */
	protected void onActionPerformed() {
		for (Limiter l : limiters) {
			l.onDismissed();
		}
	}

	/**
	 * Detaches the drawables' callbacks and the children of the whole view tree, so it can be freed.
	 */
	protected void unbindDrawables(View view) {
		if (view == null) {
			return;
		}
		Drawable bkg = view.getBackground();
		if (bkg != null) {
			bkg.setCallback(null);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				unbindDrawables(group.getChildAt(i));
			}
			if (!(view instanceof AdapterView)) {
				group.removeAllViews();
			}
		}
	}

	@Override
	public boolean canClose() {
		return true;
	}

	@Override
	public void cleanup() {
	}

	@Override
	public void setPreferences(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	@Override
	public void setCallback(PanelCallback src) {
		this.callback = src;
	}

	@Override
	public String getLayoutName() {
		return layoutName;
	}

	@Override
	public void setLayoutName(String layout) {
		this.layoutName = layout;
	}

	@Override
	public String getParentName() {
		return parentName;
	}

	@Override
	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	@Override
	public void setLimiters(List<Limiter> limits) {
		this.limiters = limits;
	}

	@Override
	public String getLang() {
		return lang;
	}

	@Override
	public void setLang(String id) {
		this.lang = id;
	}
}
