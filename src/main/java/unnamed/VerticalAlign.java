package unnamed;

/**
 * Three distinct anonymous instances act as vertical alignment constants, which TextLabel compares
 * by identity.
 */
public interface VerticalAlign {
	static final VerticalAlign ALIGN_TOP = new VerticalAlign() {};
	static final VerticalAlign ALIGN_BOTTOM = new VerticalAlign() {};
	static final VerticalAlign ALIGN_MIDDLE = new VerticalAlign() {};
}
