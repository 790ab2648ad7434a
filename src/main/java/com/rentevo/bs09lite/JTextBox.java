/*
 * Holds text typed through the on-screen keyboard in a bounded buffer and draws it. It also
 * carries a one-shot state, which the keyboard sets to confirmed and which a delete on empty text
 * sets to canceled.
 */
package com.rentevo.bs09lite;

import android.graphics.Typeface;

import com.rentevo.bs09lite.gvl.GVGraphics;

public class JTextBox {
	private StringBuffer strBuffer;
	private int fontSize;
	private int strLength;
	
	private byte state;
	
	public final static byte NONE = 0;
	public final static byte CANCELED = 1;
	public final static byte CONFIRMED = 2;
	
	public JTextBox() {
		state = NONE;
		strBuffer = new StringBuffer();
	}
	
	public JTextBox(int _capacity) {		
		state = NONE;
		strBuffer = new StringBuffer(_capacity);
	}
	
	public void setTesxSize(int _size) {
		fontSize = _size;
	}
	
	/**
	 * Reading clears the state to NONE, so each confirm or cancel is reported once.
	 */
	public byte getState() {
		byte rtnState = state;
		state = NONE;
		return rtnState;		
	}
	
	public void setState(byte _state) {
		state = _state;
	}
	
	
	public int getStringLength() {
		return strLength;
	}
	
	/**
	 * Appends only while the buffer is below its capacity (16 for the no-argument constructor), so
	 * input stops at the limit instead of growing the buffer.
	 */
	public void addChar(char _char){		
		if (strBuffer.length() < strBuffer.capacity()){
			strBuffer.append(_char);
			strLength++;
		}
	}	
	
	public void deleteChar() {
		if ( strBuffer.length() > 0) {
			strBuffer.deleteCharAt( strBuffer.length()-1);
			strLength--;
		}else{
			strLength= 0;
			state = CANCELED;
		}
	}
	public void setString(String _str) {
		strBuffer.append(_str);
		strLength = _str.length();
	}
	
	public void draw(int _x, int _y, int _color,int _anchor) {
						
		GVGraphics.g.drawString( strBuffer.toString(), _x, _y, fontSize, _color, Typeface.DEFAULT, _anchor);
		
	}
	
	public String	getString() {
		return strBuffer.toString();
	}
	
	public void reset() {
		state = NONE;
		strBuffer.delete( 0, strBuffer.length());
		strLength = 0;
	}
	
}
