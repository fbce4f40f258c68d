/*
 * Life-cycle states of a candy piece, from queued to deleted.
 */
package unnamed;

public enum BirdState {
    IN_QUEUE, FLYING, IN_GRID, FALL, ABOUT_TO_EXPLODE, DROPPED, AT_GROUND, DELETED;
}
