/*
 * Allows showing at random with a configured probability, which a separate paid probability
 * replaces when the app is paid.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

public class RandLimiter implements Limiter {

	public static final String PROB_KEY = "p";
	public static final String PAID_PROB_KEY = "p_p";
	protected double probability;

	@Override
	public void init(String id, Properties properties, Context context) {
		updateProperties(properties);
	}

	@Override
	public void updateProperties(Properties properties)
	{
		probability = Double.parseDouble(properties.getProperty(PROB_KEY, "0.0").trim());
		// A probability at or below 0.0001 throws, including a missing key, which defaults to
		// "0.0".
		if (probability <= 0.0001) {
			throw new IllegalArgumentException("Need to specify a probability greater than 0. Was [" + properties.getProperty(PROB_KEY) + "]");
		}
		double paidProb = Double.parseDouble(properties.getProperty(PAID_PROB_KEY, "0.0").trim());
		boolean paid =  Boolean.parseBoolean(properties.getProperty("i12l.paid", "false"));
		// With p=0.3, p_p=0.1 and i12l.paid=true, the probability becomes 0.1; with p_p unset, it
		// stays 0.3.
		if (paidProb > 0 && paid) {
			probability = paidProb;
		}

	}

	@Override
	public boolean isAllowed() {
		boolean isAllowed = false;
		double selectedProb = Math.random();
		// Math.random returns a value in [0,1), so p=0.25 allows about one check in four, and a p
		// of 1 or more always allows.
		isAllowed = selectedProb < probability;
		Log.d("i12l", "rand limiter val=" + selectedProb + ", p=" + probability);
		
		return isAllowed;
	}

	@Override
	public void onShown() {
	}

	@Override
	public void onDismissed() {
	}

	@Override
	public void onStart() {
	}

}
