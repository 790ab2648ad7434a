package javax.microedition.lcdui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The game's screen. Every paint goes into one back-buffer Bitmap, through one Graphics that is
 * reused for every frame, and the buffer is then copied to the SurfaceView whenever it has a
 * surface and this is the current canvas. The size is fixed on first use: the SurfaceView's if it
 * is laid out, else the display's.
 */
public abstract class Canvas {

	private final Object lock = new Object();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable painter = new Runnable() {
		public void run() {
			posted = false;
			serviceRepaints();
		}
	};
	private final SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
		public void surfaceCreated(SurfaceHolder holder) {
		}

		public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
			synchronized (lock) {
				surface = holder;
				show();
			}
		}

		public void surfaceDestroyed(SurfaceHolder holder) {
			synchronized (lock) {
				if (surface == holder) {
					surface = null;
				}
			}
		}
	};

	private SurfaceView view;
	private SurfaceHolder surface;
	private int width, height;
	private Bitmap buffer;
	private Graphics graphics;
	private volatile boolean dirty, posted, shown;
	private volatile int frames;

	/**
	 * Called by Display.setCurrent on the UI thread.
	 */
	void bind(SurfaceView view) {
		this.view = view;
		view.getHolder().addCallback(callback);
		view.requestFocus();
		shown = true;
	}

	/**
	 * Called by Display.setCurrent when another canvas takes the view: this one draws no more
	 * until it is bound again.
	 */
	void unbind() {
		shown = false;
	}

	/**
	 * The last painted frame, or null before the first paint.
	 */
	Bitmap getBackBuffer() {
		return buffer;
	}

	/**
	 * The number of frames painted so far.
	 */
	int getFrameCount() {
		return frames;
	}

	private void size() {
		synchronized (lock) {
			if (width == 0) {
				if (view != null && view.getWidth() > 0) {
					width = view.getWidth();
					height = view.getHeight();
				} else {
					DisplayMetrics m = (view != null ? view.getResources() : Resources.getSystem()).getDisplayMetrics();
					width = m.widthPixels;
					height = m.heightPixels;
				}
			}
		}
	}

	public int getWidth() {
		size();
		return width;
	}

	public int getHeight() {
		size();
		return height;
	}

	/**
	 * The activity is full screen already.
	 */
	public void setFullScreenMode(boolean mode) {
	}

	public abstract void paint(Graphics g);

	/**
	 * Asks for a paint: the next serviceRepaints does it, or else the UI thread soon after.
	 */
	public final void repaint() {
		dirty = true;
		if (!posted) {
			posted = true;
			handler.post(painter);
		}
	}

	/**
	 * Runs a pending paint now, on the calling thread, and shows the frame.
	 */
	public final void serviceRepaints() {
		synchronized (lock) {
			if (!dirty) {
				return;
			}
			dirty = false;
			if (buffer == null) {
				buffer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
				graphics = new Graphics(buffer);
			}
			graphics.reset();
			paint(graphics);
			frames++;
			show();
		}
	}

	// copies the back buffer to the surface, if there is one and this canvas is the current one;
	// the caller holds the lock
	private void show() {
		if (shown && surface != null && buffer != null) {
			android.graphics.Canvas c = surface.lockCanvas();
			if (c != null) {
				c.drawBitmap(buffer, 0, 0, null);
				surface.unlockCanvasAndPost(c);
			}
		}
	}

	// Hooks for the layer to call: key codes are Android's, coordinates the view's pixels.

	public void keyPressed(int keyCode) {
	}

	public void keyReleased(int keyCode) {
	}

	public void pointerPressed(int x, int y) {
	}

	public void pointerReleased(int x, int y) {
	}

	public void pointerDragged(int x, int y) {
	}

	public void showNotify() {
	}

	public void hideNotify() {
	}
}
