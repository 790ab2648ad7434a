/*
 * Starts the game and walks to the main menu through GameDriver, once with a NewsServer running
 * and once without one. Against the server, it checks that the news frame shows at a top margin of
 * 0, that cancel slides it up and marks the news as seen, that the news button brings it back, and
 * that go starts a market intent and logs an analytics event.
 */
package javax.microedition.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.rentevo.bs09lite.R;

import javax.microedition.MidpTestRunner;
import javax.microedition.lcdui.GameDriver;

import news.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** The news banner on the main menu, against the news stand-in and without it. */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class NewsViewTaskTest {

	@Test
	public void newNewsSlidesInHidesShowsAndOpensTheMarket() throws Exception {
		// The server starts before the game so the banner's first fetch goes through the proxy
		// properties it sets.
		NewsServer news = NewsServer.start();
		GameDriver game = new GameDriver();
		game.toMainMenu();
		MidpActivity a = game.activity();
		View frame = a.findViewById(R.id.FrameNews);
		assertEquals(View.VISIBLE, frame.getVisibility());
		assertEquals(0, topMargin(frame));

		click(a.findViewById(R.id.button_cancle));
		// The frame is hidden by moving its top margin to -110, not by changing its visibility.
		assertEquals(-110, topMargin(frame));
		assertFalse(a.getSharedPreferences("NewsData", 0).getBoolean("isNew", true));
		click(a.findViewById(R.id.button_news));
		assertEquals(0, topMargin(frame));

		click(a.findViewById(R.id.button_go));
		Intent market = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://" + NewsServer.SUFFIX, market.getDataString());
		// The tracker writes each hit under the "Analytics" tag only at dispatch, in the form
		// "event category / action / label / value".
		assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(
				l -> l.msg.equals("event News View / Banner Click / Go to market / 1")));
		game.stop();
		// Stopping clears the proxy properties, so later tests reach no server.
		news.stop();
	}

	@Test
	public void noBannerWithoutTheServer() throws Exception {
		GameDriver game = new GameDriver();
		game.toMainMenu();
		// Either INVISIBLE or GONE passes.
		assertNotEquals(View.VISIBLE, game.activity().findViewById(R.id.FrameNews).getVisibility());
		game.stop();
	}

	// a click where the user can reach: the view is laid out on the screen
	private static void click(View v) {
		// Idling runs pending layout and posted work; without it the view may not yet be placed
		// and the visible-rect check fails.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(v.getGlobalVisibleRect(new Rect()));
		v.performClick();
	}

	private static int topMargin(View v) {
		// The cast holds only while the view's parent is a FrameLayout.
		return ((FrameLayout.LayoutParams) v.getLayoutParams()).topMargin;
	}
}
