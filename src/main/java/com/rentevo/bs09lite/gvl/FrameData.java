/*
 * Holds sprite frame data as parallel per-frame arrays, plus two flat rectangle tables (the a and
 * d sets) that setArea sizes.
 */
package com.rentevo.bs09lite.gvl;

import javax.microedition.lcdui.Image;

public class FrameData {
    public byte aCnt;
    public int[] aX;
    public int[] aY;
    public int[] aW;
    public int[] aH;
    public byte dCnt;
    public int[] dX;
    public int[] dY;
    public int[] dW;
    public int[] dH;
    public Image[] sprImg;
    public int imgCnt;
    public int frameImgCnt;
    public short[] imgNum;
    public short[] rX;
    public short[] rY;
    
    public FrameData(int frameNum) {
        imgNum = new short[frameNum];
        rX = new short[frameNum];
        rY = new short[frameNum];
        // A frame count of zero still reserves one image slot, so setArea never multiplies by
        // zero.
        imgCnt = (imgNum.length > 0) ? imgNum.length : 1;
        sprImg = new Image[frameNum];
    }
    
    public void setArea(int aNum, int dNum) {
        setArea(aNum);
        dX = new int[imgCnt * dNum];
        dY = new int[imgCnt * dNum];
        dW = new int[imgCnt * dNum];
        dH = new int[imgCnt * dNum];
    }
    
    public void setArea(int aNum) {
        // Rectangle tables are flat, with aNum entries per image: 5 images and 2 areas give 10
        // slots.
        aX = new int[imgCnt * aNum];
        aY = new int[imgCnt * aNum];
        aW = new int[imgCnt * aNum];
        aH = new int[imgCnt * aNum];
    }
}
