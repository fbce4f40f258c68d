package com.obnomex.mobile.commons.interstitial.config;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import unnamed.InterstitialController;
import unnamed.Limiter;
import unnamed.Panel;
import unnamed.Placement;

/**
 * Builds runtime placements, panels and limiters from the configuration held by an
 * InterstitialManagerConfig.
 */
public class InterstitialInflater {

    /**
     * create a placement instance without child panels. it only takes
     * care of the limiters
     *
     * @param mgr manager config containing all the information
     * @param placement placement instance configuration to create
     * @param ctx application context
     * @param observers properties that are passed to every limiter
     */
    public static Placement createPlacementInstance(InterstitialManagerConfig mgr,
            PlacementConfig placement, Context ctx,
            Properties observers) {
        // The placement carries only its id and limiters; no panels are attached here.
        InterstitialController controller = new InterstitialController();
        controller.setPlacementName(placement.getId());
        controller.setLimiters(getLimiters(mgr, placement.getLimiters(),
                placement.getId(), ctx, observers));
        return controller;
    }

    /**
     * create an instance for an interstitial from the configuration and the base information.
     *
     * @param mgr the manager containing the configuration details
     * @param interstitial configuration of the interstitial we want to generate
     * @param ctx the context of the application
     * @param observers observers to configure limiters
     *
     * @return the created panel, or null if it could not be created
     */
    public static Panel createInterstitialInstance(InterstitialManagerConfig mgr,
            InterstitialConfig interstitial,
            Context ctx, Properties observers) {
        String clazz = interstitial.getClazz();
        Panel p = null;
        try {
            // clazz must name a Panel class with a public no-argument constructor. A null or
            // unknown name ends in the catch, and null is returned.
            p = (Panel) Class.forName(clazz).newInstance();
            interstitial.fill(p);

            // Observers are written into the config's own table, overwriting same-named keys and
            // staying there for later calls.
            interstitial.getProps().putAll(observers);
            p.loadConfig(interstitial.getProps());
            p.setPreferences(interstitial.getPrefernces());
            p.setLimiters(getLimitersFor(mgr, interstitial, ctx, observers));
        } catch (Exception e) {
            Log.e("InterstitialConfig", "error instantiating interstitial [" + interstitial.getId() + "]", e);
            e.printStackTrace();
            p = null;
        }

        return p;
    }

    /**
     * return the created limiters for the specified interstitial.
     *
     * @param mgr manager configuration
     * @param placement placement configuration
     * @param ctx application context
     * @param observers observers to set the limiters.
     */
    protected static List<Limiter> getLimitersFor(InterstitialManagerConfig mgr,
            InterstitialConfig placement, Context ctx,
            Properties observers) {
        return getLimiters(mgr, placement.getLimiters(), placement.getId(),
                ctx, observers);
    }

    /**
     * get a list of limiters for the specified comma separated String.
     */
    protected static List<Limiter> getLimiters(InterstitialManagerConfig mgr,
            String limiters, String placement, Context ctx,
            Properties observers) {
        List<Limiter> l = new ArrayList<Limiter>();

        if (limiters != null && !limiters.trim().equals("")) {
            // Splits on runs of commas and whitespace, e.g. "a, b  c" gives a, b and c.
            String[] names = limiters.split("[,\\s]+");
            for (String name : names) {
                // Needs setLimiters to have been called on mgr, or the lookup map is null.
                LimiterConfig lcf = mgr.getLimiterConfig(name);
                if (lcf == null) {
                    // One unknown name aborts the whole list instead of being skipped.
                    throw new IllegalArgumentException("limiter [" + name + "] for id ["
                            + placement + "] does not exist");
                }
                Limiter lim = createLimiter(lcf);
                // A fresh table per limiter: the observers first, then the limiter's own
                // properties, so the limiter's value wins on a shared key.
                Properties allProps = new Properties();
                allProps.putAll(observers);
                allProps.putAll(lcf.getProps());
                lim.init(placement, allProps, ctx);
                l.add(lim);
            }
        }
        return l;
    }

    /**
     * creates an uninitialized limiter
     */
    protected static Limiter createLimiter(LimiterConfig lcf) {
        Limiter l = null;
        String c = lcf.getClazz();
        try {
            // Any failure to load, instantiate or cast is rethrown as IllegalArgumentException,
            // with the cause kept.
            Class<?> cls = Class.forName(c);
            l = (Limiter) cls.newInstance();
        } catch (Exception e) {
            e.printStackTrace();

            // crude error management. provide better error handling
            throw new IllegalArgumentException("can not create limiter class", e);
        }

        return l;
    }

}
