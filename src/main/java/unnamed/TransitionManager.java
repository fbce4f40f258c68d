/*
 * Lazily created singleton holding one shared instance of each transition and mapping a
 * TransitionType to it by id. Because each type maps to one shared object, its begin must reset it
 * before each use.
 */
package unnamed;

public final class TransitionManager {

    private static TransitionManager instance;

    private Transition<GameAssets> slideDownTransition = new SlideDownTransition<>();
    private Transition<GameAssets> slideUpTransition = new SlideUpTransition<>();;
    private Transition<GameAssets> slideRightTransition = new SlideRightTransition<>();;
    private Transition<GameAssets> slideLeftTransition = new SlideLeftTransition<>();;
    private Transition<GameAssets> fadeOutTransition = new FadeOutTransition<>();;
    private Transition<GameAssets> fadeInTransition = new FadeInTransition<>();;
    private AnimatedTransition<GameAssets> animatedTransition = new AnimatedTransition<>();
    private boolean enabled = true;

    private TransitionManager() {}

    public static TransitionManager getInstance() {
        if (instance == null) {
            instance = new TransitionManager();
        }
        return instance;
    }

    /**
     * The parameter named instance is the screen and shadows the static field; an unmatched id
     * leaves t null.
     */
    public Transition<GameAssets> getTransition(TransitionType type, GameScreen instance) {
        final int id = type.getId();
        Transition<GameAssets> t = null;
        if (id == TransitionType.SLIDE_DOWN.getId()) {
            t = slideDownTransition;
        } else if (id == TransitionType.SLIDE_UP.getId()) {
            t = slideUpTransition;
        } else if (id == TransitionType.SLIDE_RIGHT.getId()) {
            t = slideRightTransition;
        } else if (id == TransitionType.SLIDE_LEFT.getId()) {
            t = slideLeftTransition;
        } else if (id == TransitionType.FADE_OUT.getId()) {
            t = fadeOutTransition;
        } else if (id == TransitionType.FADE_IN.getId()) {
            t = fadeInTransition;
        } else if (id == TransitionType.ANIMATED.getId()) {
            t = animatedTransition;
        }
        // enabled only controls whether a TypedHandler screen gets a ProxyTransition wrapper; when
        // false the shared transition itself is still returned.
        return enabled && instance instanceof TypedHandler ? new ProxyTransition<>(t) : t;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
