package unnamed;

public final class AnimResourceIds {
	/**
	 * intro and outro are adjacent ids, 0x7F040000 and 0x7F040001.
	 */
	public static final int intro=2130968576;
	public static final int outro=2130968577;
}
