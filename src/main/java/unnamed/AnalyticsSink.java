/*
 * Adds event callbacks that carry two, three or four int values to the social adapter interface.
 */
package unnamed;

public interface AnalyticsSink extends FacebookAdapter {
    void onEvent(int type, int level);

    void onEventTriple(int kingdom, int action, int level);

    void onEventQuad(int kingdom, int action, int itemId, int quantity);
}
