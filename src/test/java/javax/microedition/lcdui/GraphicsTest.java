package javax.microedition.lcdui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rentevo.bs09lite.GKeyPad;
import com.rentevo.bs09lite.R;
import com.rentevo.bs09lite.gvl.GVGraphics;

import javax.microedition.MidpTestRunner;
import javax.microedition.midlet.MIDlet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The drawing rules the game rests on, through GVGraphics as the game calls it, on a 20x20
 * mutable image (white at the start).
 */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {

	private static final int WHITE = 0xffffffff;
	private static final int BLACK = 0xff000000;
	private static final int RED = 0xffff0000;
	private static final int BLUE = 0xff0000ff;

	private Image screen;

	@Before
	public void setUp() {
		screen = Image.createImage(20, 20);
		GVGraphics.setGraphics(screen.getGraphics());
	}

	private int pixel(int x, int y) {
		return screen.bitmap.getPixel(x, y);
	}

	// The w x h box at x,y has the colour c; the pixels just around it do not.
	private void assertBox(int c, int x, int y, int w, int h) {
		for (int j = y - 1; j <= y + h; j++) {
			for (int i = x - 1; i <= x + w; i++) {
				boolean inside = i >= x && i < x + w && j >= y && j < y + h;
				assertEquals("pixel " + i + "," + j, inside, pixel(i, j) == c);
			}
		}
	}

	@Test
	public void rectanglesAndLinesCoverExactlyTheirSize() {
		GVGraphics.fillRect(2, 3, 4, 5, RED);
		assertBox(RED, 2, 3, 4, 5);

		GVGraphics.drawHLine(2, 16, 5, BLUE);
		assertBox(BLUE, 2, 16, 5, 1);

		// the outline of a 5x4 rectangle: its corners, nothing inside or past them
		GVGraphics.drawRect(10, 10, 5, 4, BLUE);
		assertEquals(BLUE, pixel(10, 10));
		assertEquals(BLUE, pixel(14, 10));
		assertEquals(BLUE, pixel(10, 13));
		assertEquals(BLUE, pixel(14, 13));
		assertEquals(WHITE, pixel(12, 11));
		assertEquals(WHITE, pixel(15, 13));
		assertEquals(WHITE, pixel(14, 14));
	}

	@Test
	public void anchorsPlaceTheImage() {
		Image img = Image.createImage(4, 2);
		// anchor, then where the image's top left corner must land for the point 10,10
		int[][] cases = {
				{0, 10, 10}, {20, 10, 10}, {4, 10, 10}, {8, 6, 10},
				{3, 8, 9}, {17, 8, 10}, {33, 8, 8},
		};
		for (int[] c : cases) {
			GVGraphics.fillRect(0, 0, 20, 20, BLACK);
			GVGraphics.drawImage(img, 10, 10, c[0]);
			assertBox(WHITE, c[1], c[2], 4, 2);
		}
	}

	@Test
	public void clipLimitsDrawingAndIsRestored() {
		GVGraphics.clipRect(5, 5, 4, 3);
		GVGraphics.fillRect(0, 0, 20, 20, RED);
		assertBox(RED, 5, 5, 4, 3);

		// restoring goes back to the larger clip: the whole image
		GVGraphics.restoreClip();
		GVGraphics.fillRect(0, 0, 20, 20, BLUE);
		assertEquals(BLUE, pixel(0, 0));
		assertEquals(BLUE, pixel(19, 19));
	}

	@Test
	public void coloursAreOpaqueUnlessGivenAlpha() {
		// after a translucent colour, a plain colour is opaque whatever its high byte
		GVGraphics.setARGBColor(0x40000000);
		GVGraphics.fillRect(2, 2, 4, 4, 0x00ff0000);
		assertEquals(RED, pixel(3, 3));

		// the game's shade (0x77 black) and an ARGB fill darken the white without hiding it
		GVGraphics.fillRectAlpha(10, 2, 4, 4);
		int shade = pixel(11, 3) & 0xff;
		assertTrue("shade " + shade, shade > 120 && shade < 150);

		GVGraphics.fillARGBRoundRect(10, 10, 6, 6, 0, 0x88000000);
		int fill = pixel(12, 12) & 0xff;
		assertTrue("fill " + fill, fill > 105 && fill < 135);
	}

	/** The pitcher's pad draws its base buttons, not the runners it disables. */
	@Test
	public void pitcherPadShowsTheBaseButtons() {
		GVGraphics.setLCDSize(480, 800);
		screen = Image.createImage(480, 800);
		GVGraphics.setGraphics(screen.getGraphics());
		GKeyPad pad = GKeyPad.getInstance();
		pad.initialize();
		pad.changeKeyPadType(GKeyPad.KEY_PAD_TYPE_PITCHER);
		pad.drawVertualKeyPad();
		assertTrue(pixel(480 - 55 + 25, 800 - 198 + 25) != WHITE);
	}

	/** A canvas that another one replaces is hidden; one set current again is not. */
	@Test
	public void aNewCurrentCanvasHidesTheOldOne() {
		MIDlet.activity = Robolectric.buildActivity(Activity.class).setup().get();
		MIDlet.activity.setContentView(R.layout.main);
		Display display = Display.getDisplay(new MIDlet() {
			public void startApp() {
			}

			public void pauseApp() {
			}

			public void destroyApp(boolean unconditional) {
			}
		});
		final int[] hidden = new int[2];
		Canvas[] canvases = new Canvas[2];
		for (int i = 0; i < 2; i++) {
			final int n = i;
			canvases[i] = new Canvas() {
				public void paint(Graphics g) {
				}

				public void hideNotify() {
					hidden[n]++;
				}
			};
		}
		display.setCurrent(canvases[0]);
		display.setCurrent(canvases[0]);
		assertEquals(0, hidden[0]);
		display.setCurrent(canvases[1]);
		assertEquals(1, hidden[0]);
		assertEquals(0, hidden[1]);
	}
}
