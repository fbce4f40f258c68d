/*
 * Holds a long only in XOR-masked form; reads and writes go through the owning XorMask, so the
 * field never holds the plain value.
 */
package unnamed;

public class MaskedLong {

	private XorMask key;
	private long value;
	
	public MaskedLong(final XorMask key, final long value) {
		this.key = key;
		this.value = value;
	}
	
	public long getValue() {
		return key.unwrap(this);
	}
	
	public void setValue(final long value) {
		// Re-masks with the same key and keeps only the stored result.
		this.value = key.wrap(value).getStoredValue();
	}
	
	public long getStoredValue() {
		return this.value;
	}
}
