package javax.microedition.android;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.admob.android.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.rentevo.bs09lite.GameCanvas;
import com.rentevo.bs09lite.GameMIDlet;
import com.rentevo.bs09lite.R;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Runs the game's MIDlet in an activity: life cycle, keys and touches go to the MIDlet and its
 * canvas; the news view and the ad banner sit over the game's SurfaceView.
 */
public class MidpActivity extends Activity {

	public static MidpActivity mActivity;

	// one per process, while its game loop runs
	private static MIDlet midlet;

	public GoogleAnalyticsTracker tracker;
	private FrameLayout adFrame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mActivity = this;
		MIDlet.activity = this;
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);

		tracker = new GoogleAnalyticsTracker();
		adFrame = (FrameLayout) findViewById(R.id.FrameAdWhirl);
		adFrame.addView(new AdView(this));

		String newsUrl = null;
		try {
			newsUrl = getPackageManager().getActivityInfo(getComponentName(),
					PackageManager.GET_META_DATA).metaData.getString("news.image.url");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		new NewsViewTask().execute(newsUrl);

		// A new activity shows the running game again; a new game starts only after the last
		// one's loop has ended (notifyDestroyed).
		if (midlet == null || GameCanvas.canvas.mainThread.getState() == Thread.State.TERMINATED) {
			midlet = new GameMIDlet();
		} else {
			Display.getDisplay(midlet).setCurrent(GameCanvas.canvas);
		}

		findViewById(R.id.SurfaceView01).setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Dropped until the game has initialised: GKeyPad takes the screen size once.
				if (!GameCanvas.canvas.isStarted) {
					return true;
				}
				int x = (int) event.getX();
				int y = (int) event.getY();
				switch (event.getActionMasked()) {
					case MotionEvent.ACTION_DOWN:
						GameCanvas.canvas.pointerPressed(x, y);
						break;
					case MotionEvent.ACTION_MOVE:
						GameCanvas.canvas.pointerDragged(x, y);
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						GameCanvas.canvas.pointerReleased(x, y);
						break;
				}
				return true;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			midlet.startApp();
		} catch (MIDletStateChangeException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		midlet.pauseApp();
	}

	@Override
	protected void onDestroy() {
		try {
			midlet.destroyApp(true);
		} catch (MIDletStateChangeException e) {
			e.printStackTrace();
		}
		NewsViewTask.releaseAll();
		super.onDestroy();
	}

	/**
	 * Android key codes go to the canvas unchanged. BACK is the game's cancel key, so the
	 * activity keeps it; repeats are dropped.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getRepeatCount() == 0) {
			GameCanvas.canvas.keyPressed(keyCode);
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		GameCanvas.canvas.keyReleased(keyCode);
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyUp(keyCode, event);
	}

	// Called from the game thread.
	public void hideAdMobBanner() {
		setAdVisibility(View.GONE);
	}

	public void showAdMobBanner() {
		setAdVisibility(View.VISIBLE);
	}

	private void setAdVisibility(final int visibility) {
		runOnUiThread(new Runnable() {
			public void run() {
				adFrame.setVisibility(visibility);
			}
		});
	}
}
