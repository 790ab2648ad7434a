/*
 * Holds one animation as parallel arrays indexed by frame: frame index, delay count and x/y
 * offset, each sized to the constructor's frame count.
 */
package com.rentevo.bs09lite.gvl;

public class AniData {
	public short totalAniFrame;
    public short[] frameIdx;
    public byte[] frameDelayCount;
    public short[] rX;
    public short[] rY;
    
    public AniData(int aniFrameNum) {
        frameIdx = new short[aniFrameNum];
        frameDelayCount = new byte[aniFrameNum];
        rX = new short[aniFrameNum];
        rY = new short[aniFrameNum];
    }
}
