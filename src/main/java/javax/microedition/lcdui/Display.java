package javax.microedition.lcdui;

import android.content.Context;
import android.os.Vibrator;
import android.view.SurfaceView;

import com.rentevo.bs09lite.R;

import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet's screen: SurfaceView01 of its activity.
 */
public class Display {

	private static Display display;
	private final MIDlet midlet;
	private Canvas current;

	private Display(MIDlet midlet) {
		this.midlet = midlet;
	}

	public static synchronized Display getDisplay(MIDlet midlet) {
		if (display == null || display.midlet != midlet) {
			display = new Display(midlet);
		}
		return display;
	}

	/**
	 * Shows the canvas on SurfaceView01, in place of the one shown before. Call on the UI thread.
	 */
	public void setCurrent(Canvas canvas) {
		if (current != null && current != canvas) {
			current.unbind();
			current.hideNotify();
		}
		current = canvas;
		canvas.bind((SurfaceView) MIDlet.activity.findViewById(R.id.SurfaceView01));
		canvas.showNotify();
	}

	public boolean vibrate(int duration) {
		((Vibrator) MIDlet.activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(duration);
		return true;
	}
}
