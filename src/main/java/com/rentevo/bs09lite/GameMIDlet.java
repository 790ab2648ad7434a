/*
 * Application entry point that creates the singleton canvas and makes it current. It then
 * separates a first start, which starts the game thread, from a resume. Pausing reuses the canvas
 * call-in path.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GOMedia;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class GameMIDlet extends MIDlet {

	private GameCanvas gvxCanvas;
	private static GameMIDlet midlet;

	private Display display;

	public GameMIDlet() {

		midlet = this;
		display = Display.getDisplay(this);
		gvxCanvas = new GameCanvas();
		gvxCanvas.isStarted = false;
		display.setCurrent(gvxCanvas);

	}

	/**
	 * GameCanvas.run uses this to call notifyDestroyed when its loop ends.
	 */
	public static GameMIDlet getInstants() {
		return midlet;
	}

	@Override
	public void startApp() throws MIDletStateChangeException {
		// The start and resume processes are different
		if (!gvxCanvas.isStarted) {
			gvxCanvas.Start();
		} else {
			resumeApp();
		}
	}

	@Override
	public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
		GOMedia.SOUND_STOP();
	}

	@Override
	public void pauseApp() {
		GOMedia.SOUND_STOP();
		// Enters the call-in pause and restarts the resume counter, so after resumeApp the loop
		// waits more than 5 frames before redrawing.
		gvxCanvas.hideNotify();
		gvxCanvas.onResume = false;
		gvxCanvas.resumeCount = 0;
	}

	public void resumeApp() {
		gvxCanvas.onResume = true;
	}
}
