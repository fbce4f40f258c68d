/*
 * Holds two animation resource identifiers as int constants with consecutive values.
 */
package unnamed;

public final class AnimIds {
    
    public static final int intro = 0x7f040000;
    
    public static final int outro = 0x7f040001;
    

}
