/*
 * Enumeration of transition kinds as fixed instances with ids 1 to 7. The private constructor
 * keeps the set closed, and TransitionManager selects a transition by comparing getId values.
 */
package unnamed;

/**
 * Enumeration type for screen transitions.
 * 
 */
public final class TransitionType {

    public static final TransitionType SLIDE_RIGHT = new TransitionType(1);
    public static final TransitionType SLIDE_LEFT = new TransitionType(2);
    public static final TransitionType SLIDE_DOWN = new TransitionType(3);
    public static final TransitionType SLIDE_UP = new TransitionType(4);
    public static final TransitionType FADE_IN = new TransitionType(5);
    public static final TransitionType FADE_OUT = new TransitionType(6);
    public static final TransitionType ANIMATED = new TransitionType(7);

    private final int id;

    private TransitionType(int id) {
        this.id = id;
    }

    /**
     * @return the type id
     */
    public int getId() {
        return id;
    }


}
