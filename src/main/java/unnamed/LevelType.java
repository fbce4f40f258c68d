/*
 * Level kinds; GameWorld picks board offset and start-up steps from them.
 */
package unnamed;

public enum LevelType {

    BOBBLE, GALAXIAN, PULLEYS, REBOUND, SPINNER, BIRDS, BOSS

}
