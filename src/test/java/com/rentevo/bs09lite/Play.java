package com.rentevo.bs09lite;

import android.view.KeyEvent;

import java.io.File;

import javax.microedition.MidpTestRunner;
import javax.microedition.lcdui.GameDriver;

import news.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (see README): runs BS09Activity with the news stand-in, presses the keys given in
 * -Dkeys (WAIT presses none; x:y touches that point of the screen; PAUSE, RESUME and RESTART act
 * on the activity), waits -Dwait frames before and after each, and writes each screen to
 * target/screens as a PNG.
 */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class Play {

	@Test
	public void play() throws Exception {
		int wait = Integer.parseInt(System.getProperty("wait", "45"));
		String keys = System.getProperty("keys", "").trim();
		File dir = new File("target/screens");
		NewsServer news = NewsServer.start();
		GameDriver game = new GameDriver();
		game.waitFrames(wait);
		show(game, 0, "start", dir);
		int step = 0;
		for (String key : keys.isEmpty() ? new String[0] : keys.split("[\\s,]+")) {
			switch (key.toUpperCase()) {
				case "WAIT": break;
				// paused, the game paints no frame to wait for
				case "PAUSE": game.pause(); show(game, ++step, key, dir); continue;
				case "RESUME": game.resume(); break;
				case "RESTART": game.stop(); game = new GameDriver(); break;
				default:
					if (key.contains(":")) {
						String[] xy = key.split(":");
						game.tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
					} else {
						game.press(code(key));
					}
			}
			game.waitFrames(wait);
			show(game, ++step, key, dir);
		}
		game.stop();
		news.stop();
	}

	private static void show(GameDriver game, int step, String key, File dir) throws Exception {
		File png = new File(dir, String.format("step-%02d.png", step));
		game.savePng(png);
		System.out.println(key + "  " + game.view() + game.noticed() + "  " + png.getPath());
	}

	/** A digit 0-9 is that digit's key; a name is that key; any other number an Android key code. */
	static int code(String key) {
		switch (key.toUpperCase()) {
			case "OK": return KeyEvent.KEYCODE_DPAD_CENTER;
			case "BACK": return KeyEvent.KEYCODE_BACK;
			case "UP": return KeyEvent.KEYCODE_DPAD_UP;
			case "DOWN": return KeyEvent.KEYCODE_DPAD_DOWN;
			case "LEFT": return KeyEvent.KEYCODE_DPAD_LEFT;
			case "RIGHT": return KeyEvent.KEYCODE_DPAD_RIGHT;
			case "STAR": return KeyEvent.KEYCODE_Q;
			case "POUND": return KeyEvent.KEYCODE_P;
		}
		int n = Integer.parseInt(key);
		return n <= 9 ? KeyEvent.KEYCODE_0 + n : n;
	}
}
