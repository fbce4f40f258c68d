package unnamed;

import android.os.Bundle;

/**
 * Common contract for actions. toBundle must write a TYPE value that MoAction.createFromBundle
 * recognises, or the action cannot be rebuilt.
 */
public interface Action2 {
	
	/**
	 * Executes the action.
	 */
	public abstract void execute(ServiceInfo info, PaymentMessage message, Callback2 callback) throws PaymentException;

	/**
	 * either adds the parameter, or replaces the existing ones.
	 * @param param the param to be added or replaced.
	 */
	public abstract void addParam(ActionParam param);
	/**
	 * returns the name of the action. 	
	 */

	public abstract String getName();
	/**
	 * dumps action and needed params to bundle.
	 */
	public abstract Bundle toBundle();
}
