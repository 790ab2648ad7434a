package javax.microedition.lcdui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.rentevo.bs09lite.BS09Activity;
import com.rentevo.bs09lite.GameCanvas;
import com.rentevo.bs09lite.R;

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
		while (canvas.getFrameCount() < target && GameCanvas.canvas.mainThread.isAlive()) {
			if (System.currentTimeMillis() > deadline) {
				throw new IllegalStateException("the game painted no frame for too long");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(2);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Deletes every file the game has saved but the options. */
	public void deleteSaves() {
		for (String f : activity().fileList()) {
			if (!f.equals("option")) {
				activity().deleteFile(f);
			}
		}
	}

	/** Runs the intro, answers the sound prompt with OK and leaves the title: the main menu. */
	public void toMainMenu() throws InterruptedException {
		waitFrames(45);
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		waitFrames(20);
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		waitFrames(10);
	}

	public void press(int keyCode) {
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	/** Presses each key in turn and lets the game paint the given frames after each. */
	public void keys(int frames, int... keyCodes) throws InterruptedException {
		for (int keyCode : keyCodes) {
			press(keyCode);
			waitFrames(frames);
		}
	}

	/** The current view (a menu, the match), or null between views. */
	public Object runnable() throws Exception {
		return field(GameCanvas.class, "m_pRunnable").get(GameCanvas.canvas);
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

	/** What a user notices outside the screen: an intent started (its URI), the activity finished. */
	public String noticed() {
		Intent intent = shadowOf(activity()).getNextStartedActivity();
		return (intent == null ? "" : "  intent " + intent.getAction() + " " + intent.getDataString())
				+ (activity().isFinishing() ? "  activity finished" : "");
	}

	public int pixel(int x, int y) {
		return screen().getPixel(x, y);
	}

	/** Saves what the user sees: the game's screen with the activity's views (news, ad) over it. */
	public void savePng(File file) throws IOException {
		file.getParentFile().mkdirs();
		Bitmap shot = screen().copy(Bitmap.Config.ARGB_8888, true);
		Bitmap views = Bitmap.createBitmap(shot.getWidth(), shot.getHeight(), Bitmap.Config.ARGB_8888);
		activity().findViewById(R.id.FrameLayout01).draw(new android.graphics.Canvas(views));
		new android.graphics.Canvas(shot).drawBitmap(views, 0, 0, null);
		try (OutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The activity leaves the screen, as at a call or the home key; the game paints nothing then. */
	public void pause() throws InterruptedException {
		controller.pause().stop();
		// the game freezes at the end of the frame it is in
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void resume() {
		controller.restart().resume();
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
