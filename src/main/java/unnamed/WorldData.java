/*
 * Mutable level fields; GameWorld2 holds an instance as levelData.
 */
package unnamed;

public class WorldData {
    public int levelNumber;
    public int starCount;
    public int candyCount;
    public float scrollX = 0f;
    public float scrollY = 0f;
    public float zoom = 0f;

}
