/*
 * Groups a sprite's images, AniData and FrameData arrays and their short counts as public fields.
 */
package com.rentevo.bs09lite.gvl;

import javax.microedition.lcdui.Image;

public class GVSprite {
    public short totalImgNum;
    public short totalAniNum;
    public short totalFrameNum;
    
    public Image[] sprImg;
    public AniData[] ad;
    public FrameData[] fd;
}
