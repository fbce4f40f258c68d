/*
 * Two fall modes, NORMAL and DOWN, with no behavior of their own.
 */
package unnamed;

enum FallMode { NORMAL, DOWN }
