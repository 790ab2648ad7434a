package javax.microedition.lcdui;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.rentevo.bs09lite.BS09Activity;
import com.rentevo.bs09lite.GameCanvas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts BS09Activity as a user does and plays it with keys: waits are counted in painted frames,
 * and the screen is the canvas's back buffer.
 */
public class GameDriver {

	private final ActivityController<BS09Activity> controller =
			Robolectric.buildActivity(BS09Activity.class).setup();

	public BS09Activity activity() {
		return controller.get();
	}

	public void waitFrames(int n) throws InterruptedException {
		Canvas canvas = GameCanvas.canvas;
		int target = canvas.getFrameCount() + n;
		long deadline = System.currentTimeMillis() + 30000 + 500L * n;
		while (canvas.getFrameCount() < target) {
			if (System.currentTimeMillis() > deadline) {
				throw new IllegalStateException("the game painted no frame for too long");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(2);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void press(int keyCode) {
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	/** Touches the screen at (x, y) and lifts the finger, through the activity as a finger does. */
	public void tap(int x, int y) {
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
			activity().dispatchTouchEvent(e);
			e.recycle();
		}
	}

	/** The current view (a menu, the match), or null between views. */
	public Object runnable() throws Exception {
		return field(GameCanvas.class, "m_pRunnable").get(GameCanvas.canvas);
	}

	/** The current view's class, and its own state where it keeps one, else the menus' state. */
	public String view() throws Exception {
		Object view = runnable();
		if (view == null) {
			return "none";
		}
		String name = view.getClass().getSimpleName();
		try {
			return name + " state=" + field(view.getClass(), "state").get(view);
		} catch (NoSuchFieldException e) {
			return name + " state=" + Class.forName("com.rentevo.bs09lite.CBBState")
					.getField("m_nState").get(null);
		}
	}

	public int pixel(int x, int y) {
		return screen().getPixel(x, y);
	}

	public void savePng(File file) throws IOException {
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Ends the game loop and the activity, so the next start begins afresh. */
	public void stop() throws InterruptedException {
		GameCanvas.canvas.Stop();
		GameCanvas.canvas.mainThread.join(10000);
		shadowOf(Looper.getMainLooper()).idle();
		controller.pause().stop().destroy();
	}

	private static Bitmap screen() {
		return ((Canvas) GameCanvas.canvas).getBackBuffer();
	}

	private static Field field(Class<?> c, String name) throws NoSuchFieldException {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
