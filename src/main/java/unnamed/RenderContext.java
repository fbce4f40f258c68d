package unnamed;

/**
 * Completion step of a screen transition: a transition keeps it from begin and runs it when it
 * ends (SetScreenAction, PushScreenAction).
 */
public interface RenderContext {

    public void run();

}
