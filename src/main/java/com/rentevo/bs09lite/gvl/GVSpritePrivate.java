/*
 * Holds the mutable playback state of one sprite animation in public fields.
 */
package com.rentevo.bs09lite.gvl;

public class GVSpritePrivate {
    
    public int aniNum;
    public byte playKind;
    public int frameDelayCount;
    public int frameCount;
    public byte aniComplete;
    
    /**
     * Clears only the progress; aniNum, playKind and frameDelayCount stay as they were.
     */
    public void reset() {
        frameCount = 0;
        aniComplete = 0;
    }
}
