package com.rentevo.bs09lite.gvl;

import javax.microedition.lcdui.Image;

/**
 * Loads .pzx sprite files into GVSprite and draws their images, frames and animations.
 *
 * The .pzx sprite format (defined by this project; all numbers little-endian):
 *   u16 imageCount, u16 frameCount, u16 aniCount
 *   u8  paletteCount (>= 1), u8 colorCount (1..255 colours in each palette)
 *   paletteCount x colorCount x 3 bytes: R, G, B
 *   imageCount images, each:  u8 width (1..255), u8 height (1..255), u8 transparent colour index
 *                             (0xFF = none), then width*height colour-index bytes, row by row
 *   frameCount frames, each:  u16 partCount, then partCount x (u16 imageIndex, s16 x, s16 y)
 *   aniCount animations, each: u16 stepCount, then stepCount x (u16 frameIndex, u8 delay, s16 x,
 *                             s16 y)
 * setChangePal(n) chooses the palette for the next loadSprFileB only (n < 0, or n >= paletteCount,
 * means palette 0). Each image becomes an indexed PNG built by GVGraphics.create.
 */
public class GVSpriteManager {

    private static int changePal = -1;

    public static void setChangePal(int pal) {
        changePal = pal;
    }

    /**
     * Null when the file is missing, as GVUtil.readFile. The palette choice is reset either way.
     */
    public static GVSprite loadSprFileB(String name) {
        int pal = changePal;
        changePal = -1;
        byte[] buf = GVUtil.readFile(name);
        if (buf == null) {
            return null;
        }
        GVInputPacket in = new GVInputPacket(buf);
        GVSprite s = new GVSprite();
        int nImg = in.nextShort() & 0xffff;
        int nFrm = in.nextShort() & 0xffff;
        int nAni = in.nextShort() & 0xffff;
        s.totalImgNum = (short) nImg;
        s.totalFrameNum = (short) nFrm;
        s.totalAniNum = (short) nAni;

        int nPal = in.nextByte() & 0xff;
        int nColor = in.nextByte() & 0xff;
        if (pal < 0 || pal >= nPal) {
            pal = 0;
        }
        // create copies the RGB bytes and the 4 bytes after them as the PLTE chunk's CRC, which is
        // taken over "PLTE" and the RGB bytes.
        int palSize = nColor * 3;
        byte[] crcBuf = new byte[4 + palSize];
        System.arraycopy("PLTE".getBytes(), 0, crcBuf, 0, 4);
        System.arraycopy(buf, in.curPosition + pal * palSize, crcBuf, 4, palSize);
        in.curPosition += nPal * palSize;
        long crc = GVGraphics.calc_crc(crcBuf, 0, crcBuf.length);
        byte[] rgb = new byte[palSize + 4];
        System.arraycopy(crcBuf, 4, rgb, 0, palSize);
        for (int i = 0; i < 4; i++) {
            rgb[palSize + i] = (byte) (crc >>> (24 - i * 8));
        }

        s.sprImg = new Image[nImg];
        for (int i = 0; i < nImg; i++) {
            int w = in.nextByte() & 0xff;
            int h = in.nextByte() & 0xff;
            int trans = in.nextByte() & 0xff;
            // Each PNG row starts with filter byte 0.
            byte[] idata = new byte[(w + 1) * h];
            for (int y = 0; y < h; y++) {
                System.arraycopy(buf, in.curPosition, idata, y * (w + 1) + 1, w);
                in.curPosition += w;
            }
            try {
                s.sprImg[i] = GVGraphics.create(w, h, nColor, idata, rgb, (trans == 0xff) ? -1 : trans, 0, 0, 0);
            } catch (Exception e) {}
        }

        s.fd = new FrameData[nFrm];
        for (int i = 0; i < nFrm; i++) {
            FrameData f = new FrameData(in.nextShort() & 0xffff);
            for (int k = 0; k < f.imgNum.length; k++) {
                f.imgNum[k] = in.nextShort();
                f.rX[k] = in.nextShort();
                f.rY[k] = in.nextShort();
            }
            s.fd[i] = f;
        }

        s.ad = new AniData[nAni];
        for (int i = 0; i < nAni; i++) {
            int n = in.nextShort() & 0xffff;
            AniData a = new AniData(n);
            a.totalAniFrame = (short) n;
            for (int k = 0; k < n; k++) {
                a.frameIdx[k] = in.nextShort();
                a.frameDelayCount[k] = in.nextByte();
                a.rX[k] = in.nextShort();
                a.rY[k] = in.nextShort();
            }
            s.ad[i] = a;
        }
        return s;
    }

    /**
     * Each part's image at (x + rX, y + rY), TOP|LEFT.
     */
    public static void drawFrame(GVSprite s, int x, int y, int frame) {
        for (int k = 0; k < s.fd[frame].imgNum.length; k++) {
            drawSubFrame(s, x, y, frame, k);
        }
    }

    public static void drawSubFrame(GVSprite s, int x, int y, int frame, int part) {
        FrameData f = s.fd[frame];
        GVGraphics.drawImage(x + f.rX[part], y + f.rY[part], s.sprImg[f.imgNum[part]]);
    }

    public static void drawImg(GVSprite s, int x, int y, int img) {
        GVGraphics.drawImage(x, y, s.sprImg[img]);
    }

    public static void drawImg(GVSprite s, int x, int y, int img, int anchor) {
        GVGraphics.drawImage(x, y, s.sprImg[img], anchor);
    }

    /**
     * Looping play, mode 96 as the game passes it.
     */
    public static void drawAni(GVSpritePrivate p, GVSprite s, int x, int y, int ani) {
        drawAni(p, s, x, y, ani, 96);
    }

    /**
     * Draws the current step of animation ani and moves on once the step has been drawn for its
     * delay (0 counts as 1). Mode 1 plays once and then holds the last step; any other mode loops.
     * aniComplete becomes 1 when the last step ends.
     */
    public static void drawAni(GVSpritePrivate p, GVSprite s, int x, int y, int ani, int mode) {
        AniData a = s.ad[ani];
        if (p.aniNum != ani) {
            p.aniNum = ani;
            p.reset();
            p.frameDelayCount = 0;
        }
        int k = p.frameCount;
        drawFrame(s, x + a.rX[k], y + a.rY[k], a.frameIdx[k]);
        if (++p.frameDelayCount >= (a.frameDelayCount[k] & 0xff)) {
            p.frameDelayCount = 0;
            if (++k >= a.totalAniFrame) {
                p.aniComplete = 1;
                k = (mode == 1) ? k - 1 : 0;
            }
            p.frameCount = k;
        }
    }

    /**
     * The current animation step; n is unused (callers pass 0).
     */
    public static int getframeCount(GVSpritePrivate p, int n) {
        return p.frameCount;
    }

    public static Image getImage(GVSprite s, int img) {
        return s.sprImg[img];
    }

    public static Image[] getAllImages(GVSprite s) {
        return s.sprImg;
    }

    public static int getImageWidth(GVSprite s, int img) {
        return s.sprImg[img].getWidth();
    }

    public static int getImageHeight(GVSprite s, int img) {
        return s.sprImg[img].getHeight();
    }
}
