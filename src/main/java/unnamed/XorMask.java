/*
 * Masks longs by XOR with a random key chosen per instance; wrap and unwrap apply the same XOR, so
 * unwrapping a wrapped v returns v.
 */
package unnamed;

public class XorMask {

	/**
	 * The key is never negative, so widening it to long leaves the upper 32 bits of masked values
	 * unchanged.
	 */
	private int key = (int) (Math.random() * Integer.MAX_VALUE);
	
	public MaskedLong wrap(final long value) {
		return new MaskedLong(this, key ^ value);
	}
	
	public long unwrap(final MaskedLong num) {
		return num.getStoredValue() ^ key;
	}
}
