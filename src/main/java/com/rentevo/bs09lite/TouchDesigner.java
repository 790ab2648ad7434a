/*
 * Records a touch drag as a rectangle and paints it as a translucent red box. On release it
 * converts the rectangle into game coordinates, which are read through getInGameRegion.
 */
package com.rentevo.bs09lite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class TouchDesigner {
	private TouchRegion inGameRegion = new TouchRegion(0, 0, 0, 0);
	private TouchRegion currentRegion = new TouchRegion(0, 0, 0, 0) {
		@Override
		public void paint(Canvas g) {
			Paint p = new Paint();
			p.setColor(0x7FFF0000);
			g.drawRect(new Rect(x, y, x + width, y + height), p);
		};
	};

	public void paint(Canvas g) {
		currentRegion.paint(g);
	}

	public void touchCanceled(int _x, int _y) {

	}

	/**
	 * Zeroes the game region so it reads empty until the next release.
	 */
	public void touchPressed(int _x, int _y) {
		inGameRegion.x = 0;
		inGameRegion.y = 0;
		inGameRegion.width = 0;
		inGameRegion.height = 0;

		currentRegion.x = _x;
		currentRegion.y = _y;
		currentRegion.width = 0;
		currentRegion.height = 0;
	}

	public void touchMoved(int _x, int _y) {
		currentRegion.width = _x - currentRegion.x;
		currentRegion.height = _y - currentRegion.y;
	}

	/**
	 * Width and height stay signed and are negative when dragging left or up; for example, a press
	 * at 160,240 and a release at 320,480 give a game region at 120,160 sized 120 by 160.
	 */
	public void touchReleased(int _x, int _y) {
		currentRegion.width = _x - currentRegion.x;
		currentRegion.height = _y - currentRegion.y;

		// scale from 320x480 screen space to 240x320 game space
		inGameRegion.x = currentRegion.x * 240 / 320;
		inGameRegion.y = currentRegion.y * 320 / 480;
		inGameRegion.width = currentRegion.width * 240 / 320;
		inGameRegion.height = currentRegion.height * 320 / 480;
	}

	public TouchRegion getInGameRegion() {
		return inGameRegion;
	}
}
