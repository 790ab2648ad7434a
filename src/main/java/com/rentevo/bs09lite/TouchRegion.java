package com.rentevo.bs09lite;

import android.graphics.Canvas;

/**
 * A rectangle of the touch screen. paint draws nothing unless a subclass draws the region.
 */
public class TouchRegion {
	public int x;
	public int y;
	public int width;
	public int height;

	public TouchRegion(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void paint(Canvas g) {
	}
}
