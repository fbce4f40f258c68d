/*
 * Describes a trigger, given by a type and a pattern, together with an ordered list of reaction
 * actions. In a Bundle, the reactions are stored as a count plus one nested Bundle per index, and
 * MoAction.createFromBundle rebuilds each one. The trigger itself cannot be executed, so callers
 * read its reactions through getReactionCount and getReaction.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

public final class TriggerAction implements Action2 {

	private ArrayList reactions = new ArrayList();
	private String type;
	private String pattern;

	public TriggerAction(Context c, ServiceInfo info, Bundle bundle) {
		this(bundle.getString("com.fortumo.android.bundle.TRIGGER_TYPE"), 
		     bundle.getString("com.fortumo.android.bundle.TRIGGER_PATTERN"));
		int reactionCount = bundle.getInt("com.fortumo.android.bundle.TRIGGER_REACTION_COUNT");
		Bundle reactionBundle;
		// Indices with no nested Bundle are skipped, so the list can end up shorter than the
		// stored count.
		for (int i = 0; i < reactionCount; i++) {
			if (null != (reactionBundle = bundle.getBundle("com.fortumo.android.bundle.TRIGGER_REACTION" + i))) {
				Action2 action = MoAction.createFromBundle(c, info, reactionBundle);
				reactions.add(action);
			}
		}
	}

	public TriggerAction(String type, String pattern) {
		this.type = type;
		this.pattern = pattern;
	}
	
	
	@Override
	public final void execute(ServiceInfo info, PaymentMessage message, Callback2 callback) {
		// Always throws, so a trigger must not be passed to code that executes actions directly.
		throw new RuntimeException();
	}

	@Override
	public final void addParam(ActionParam param) {
		// Only the type and pattern keys, matched ignoring case, are applied; other params are
		// dropped.
		if (param.getKey().equalsIgnoreCase("type")) {
			this.type = param.getValue();
		} else if(param.getKey().equalsIgnoreCase("pattern")) {
			this.pattern = param.getValue();
		}
	}

	@Override
	public final String getName() {
		return this.type;
	}

	@Override
	public final Bundle toBundle() {
		Bundle result = new Bundle();
		result.putString("com.fortumo.android.bundle.TYPE", "trigger");
		result.putString("com.fortumo.android.bundle.TRIGGER_TYPE", type);
		result.putString("com.fortumo.android.bundle.TRIGGER_PATTERN", pattern);
		// The count must match the indexed keys written below, because the Bundle constructor
		// reads exactly this many.
		result.putInt("com.fortumo.android.bundle.TRIGGER_REACTION_COUNT", this.reactions.size());
		
		for (int i = 0; i < reactions.size(); i++) {
			result.putBundle("com.fortumo.android.bundle.TRIGGER_REACTION" + i, ((Action2) reactions.get(i)).toBundle());
		}
		return result;
	}
	
	public final Action2 getReaction(int index) {
		return (Action2) this.reactions.get(index);
	}

	public final int getReactionCount() {
		return this.reactions.size();
	}
	
	public final String getTriggerType() {
		return this.type;
	}
	
	public final String getPattern() {
		return this.pattern;
	}

	public final void addReaction(Action2 action) {
		String msg = "Added reaction: " + action.getName() + ".";
		this.reactions.add(action);
	}

}
