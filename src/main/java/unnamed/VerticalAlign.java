package unnamed;

/**
 * Alignment markers that TextLabel.draw compares by reference.
 */
public interface VerticalAlign {
	static final VerticalAlign ALIGN_TOP = null;
	static final VerticalAlign ALIGN_BOTTOM = null;
	static final VerticalAlign ALIGN_MIDDLE = null;
}
