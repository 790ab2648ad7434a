/*
 * Contract for a drawable button: image loading, status, hit testing, enabling, release.
 */
package com.rentevo.bs09lite;

public interface GButton {
	
	void loadImage(String image);
	
	void draw();
	
	int getStatus();
	
	boolean inRegion(int x, int y);
	
	void setAble(boolean mode);
	
	void release();

}
