package unnamed;

/**
 * Build flags read from the manifest metadata at start.
 */
public final class Flags {

	/** Set from the metadata "chinaVersion"; false when it is absent. */
	public static boolean chinaVersion;

	private Flags() {
	}
}
