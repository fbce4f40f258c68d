/*
 * Named constants for the numeric sprite ids; TYPE_25 and TYPE_25_ALT share the value 25.
 */
package unnamed;

/**
 * Sprite type ids.
 *
 */
public interface SpriteIds {

    int TYPE_20 = 20;
    int TYPE_21 = 21;
    int TYPE_101 = 101;
    int TYPE_22 = 22;
    int TYPE_23 = 23;
    int TYPE_25 = 25;
    int TYPE_26 = 26;
    int TYPE_30 = 30;
    int TYPE_31 = 31;
    int TYPE_100 = 100;
    int TYPE_7 = 7;
    int TYPE_8 = 8;
    int TYPE_27 = 27;
    int TYPE_28 = 28;
    int TYPE_24 = 24;
    int TYPE_25_ALT = 25;
}
