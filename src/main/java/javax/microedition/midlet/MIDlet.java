package javax.microedition.midlet;

import android.app.Activity;

/**
 * Base of the game's MIDlet. The life-cycle methods are public so that MidpActivity, in another
 * package, can drive them.
 */
public abstract class MIDlet {

	/**
	 * The activity the MIDlet shows in. MidpActivity sets it before it creates the MIDlet.
	 */
	public static Activity activity;

	public abstract void startApp() throws MIDletStateChangeException;

	public abstract void pauseApp();

	public abstract void destroyApp(boolean unconditional) throws MIDletStateChangeException;

	/**
	 * Ends the activity on the UI thread. The process stays.
	 */
	public final void notifyDestroyed() {
		final Activity a = activity;
		a.runOnUiThread(new Runnable() {
			public void run() {
				a.finish();
			}
		});
	}
}
