package com.rentevo.bs09lite.gvl;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.rentevo.bs09lite.CBBGResHelper;
import com.rentevo.bs09lite.Font;

import java.lang.reflect.Field;

import javax.microedition.MidpTestRunner;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * test_sprite.pzx has 2 palettes. Images 0 and 1 are one pixel of colour 1 and 2, frame n shows
 * image n, and animation 0 shows frame 0 for 2 calls at 0,0, then frame 1 for 1 call at 3,0.
 */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GVSpriteManagerTest {

    private static final int RED = 0xff701010;   // palette 0, colour 1
    private static final int GREEN = 0xff107010; // palette 0, colour 2
    private static final int BLUE = 0xff101070;  // palette 1, colour 1

    private Image screen;

    @Before
    public void setUp() {
        screen = Image.createImage(8, 8);
        GVGraphics.setGraphics(screen.getGraphics());
    }

    /** The layer's Image keeps its pixels in an Android Bitmap. */
    private int pixel(int x, int y) throws Exception {
        for (Field f : Image.class.getDeclaredFields()) {
            if (f.getType() == Bitmap.class) {
                f.setAccessible(true);
                return ((Bitmap) f.get(screen)).getPixel(x, y);
            }
        }
        throw new AssertionError("Image holds no Bitmap");
    }

    @Test
    public void loopingAnimationHoldsEachStepForItsDelayAndStartsOver() throws Exception {
        GVSprite s = CBBGResHelper.LoadGbxPzx("test_sprite.pzx").pMgr;
        GVSpritePrivate p = new GVSpritePrivate();
        int[] step = { 0, 1, 0, 0, 1 };
        int[] complete = { 0, 0, 1, 1, 1 };
        for (int i = 0; i < step.length; i++) {
            GVSpriteManager.drawAni(p, s, 1, 1, 0, 96);
            assertEquals("step after call " + (i + 1), step[i], GVSpriteManager.getframeCount(p, 0));
            assertEquals("complete after call " + (i + 1), complete[i], p.aniComplete);
        }
        assertEquals(RED, pixel(1, 1));
        assertEquals(GREEN, pixel(4, 1));
    }

    @Test
    public void playOnceStopsOnTheLastStep() {
        GVSprite s = CBBGResHelper.LoadGbxPzx("test_sprite.pzx").pMgr;
        GVSpritePrivate p = new GVSpritePrivate();
        int calls = 0;
        // As the batting effect in CBBGGameRun: drawn until the first pass is complete.
        while (p.aniComplete < 1 && calls < 10) {
            GVSpriteManager.drawAni(p, s, 1, 1, 0, 1);
            calls++;
        }
        assertEquals(3, calls);
        GVSpriteManager.drawAni(p, s, 1, 1, 0, 1);
        assertEquals(1, GVSpriteManager.getframeCount(p, 0));
        assertEquals(1, p.aniComplete);
    }

    @Test
    public void chosenPaletteIsUsedForTheNextLoadOnly() throws Exception {
        // Font picks palette 1 for its glyphs; glyph 0 is '!', drawn 2 px lower.
        GVGraphics.setFont(new Font("/test_sprite.pzx", 1, 1, 1, 1));
        GVGraphics.drawChar((byte) '!', 0, 0);
        assertEquals(BLUE, pixel(0, 2));
        GVSpriteManager.drawImg(CBBGResHelper.LoadGbxPzx("test_sprite.pzx").pMgr, 1, 1, 0);
        assertEquals(RED, pixel(1, 1));
    }
}
