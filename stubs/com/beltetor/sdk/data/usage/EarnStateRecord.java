// Stand-in for the rewards SDK (not in the tree): the earn state of one app.
package com.beltetor.sdk.data.usage;

public class EarnStateRecord {
	private final String _packageName;
	private final String _friendlyName;
	private final EarnStateDatabase$EarnState _earnState;
	private final String _earnSubstate;
	private final Long _earnAmount;

	EarnStateRecord(String packageName, String friendlyName, EarnStateDatabase$EarnState earnState, String earnSubstate, Long earnAmount) {
		this._packageName = packageName;
		this._friendlyName = friendlyName;
		this._earnState = earnState;
		this._earnSubstate = earnSubstate;
		this._earnAmount = earnAmount;
	}

	public String getPackageName() {
		return this._packageName;
	}

	public String getFriendlyName() {
		return this._friendlyName;
	}

	public EarnStateDatabase$EarnState getEarnState() {
		return this._earnState;
	}

	public String getEarnSubstate() {
		return this._earnSubstate;
	}

	public Long getEarnAmount() {
		return this._earnAmount;
	}
}
