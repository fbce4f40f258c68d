package com.obnomex.mobile.commons.interstitial.config;

import android.content.SharedPreferences;

import java.util.Properties;

import unnamed.Panel;

/**
 * contains all the information to configure an interstitial.
 * clazz is used to create the Panel instance. <br>
 *
 * limiters specify a comma or whitespace separated list of limiters that are
 * to be applied to the panel
 */
public class InterstitialConfig {
    protected String id;

    protected String parent;

    protected String clazz;

    protected String lang;

    protected String type;

    /**
     * Integer rather than int, so merge can tell an unset weight (null) from a weight of zero.
     */
    protected Integer showWeight;

    protected String layoutName;

    protected Properties props;

    protected String limiters;

    private boolean abstractConfig;

    private SharedPreferences prefernces;

    public InterstitialConfig() {
    }

    public InterstitialConfig(String id, String parent, String clazz,
            String lang, String type, Integer showWeight, Properties props) {
        super();
        this.id = id;
        this.parent = parent;
        this.clazz = clazz;
        this.lang = lang;
        this.type = type;
        this.showWeight = showWeight;
        this.props = props;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Unboxes showWeight. Throws NullPointerException when no weight was set by the constructor, a
     * setter or merge.
     */
    public int getShowWeight() {
        return showWeight;
    }

    public void setShowWeight(int showWeight) {
        this.showWeight = showWeight;
    }

    public boolean isAbastract() {
        return abstractConfig;
    }

    public void setAbstract(boolean aAbstract) {
        abstractConfig = aAbstract;
    }

    /**
     * merges the specified config into this one.
     * overrides values not set. Does not touch non-settable
     * ones (like id) and keeps values already set.
     *
     * properties are merged and the properties of this config have precedence
     *
     * @param parent config to take the missing values from
     */
    public void merge(InterstitialConfig parent) {
        // A config that already names a class or a type keeps it. Otherwise it takes the parent's
        // type if there is one, else the parent's class, never both.
        if (this.clazz == null && this.type == null) {
            // the parent's type is preferred over its class
            if (parent.type != null) {
                this.type = parent.type;
            } else {
                this.clazz = parent.clazz;
            }
        }

        if (this.lang == null) {
            this.lang = parent.lang;
        }

        if (this.showWeight == null) {
            this.showWeight = parent.showWeight;
        }

        // The parent's table becomes the defaults of a new Properties. getProperty falls back to
        // it, but its keys are not entries of the new table, and it is held by reference, so later
        // changes to the parent show through.
        if (parent.props != null) {
            if (props == null) {
                props = new Properties(parent.props);
            } else {
                Properties merged = new Properties(parent.props);
                // Only this config's own entries are copied on top, so on a shared key this config
                // wins.
                merged.putAll(props);
                props = merged;
            }
        }
        if (this.layoutName == null) {
            this.layoutName = parent.layoutName;
        }
        if (this.limiters == null) {
            this.limiters = parent.limiters;
        }
    }

    /**
     * Copies only these fields; properties, preferences and limiters are set by the inflater.
     */
    public void fill(Panel obj) {
        // set id, lang, parent, weight and layout name
        obj.setId(id);
        obj.setLang(lang);
        obj.setParentName(parent);
        obj.setWeight(showWeight);
        obj.setLayoutName(layoutName);
    }

    /**
     * Lazily creates an empty table. The stored object itself is returned, so changes made by
     * callers change this config.
     */
    public Properties getProps() {
        if (props == null) {
            props = new Properties();
        }
        return props;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    public void setShowWeight(Integer showWeight) {
        this.showWeight = showWeight;
    }

    public void setProps(Properties props) {
        this.props = props;
    }

    public SharedPreferences getPrefernces() {
        return prefernces;
    }

    public void setPrefernces(SharedPreferences prefernces) {
        this.prefernces = prefernces;
    }

    public String getLimiters() {
        return limiters;
    }

    public void setLimiters(String limiters) {
        this.limiters = limiters;
    }
}
