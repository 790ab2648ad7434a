/*
 * Shared ten-by-four on-screen keyboard that turns touches into edits of one focused JTextBox.
 * Callers run initialize, set the target with setFocusOn and call draw each frame; draw stores the
 * origin that hit-testing later uses. Press and drag only record the touched slot, which draw
 * highlights with a popup, and release applies that slot as a character, a delete or a confirm.
 */
package com.rentevo.bs09lite;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.rentevo.bs09lite.gvl.GVGraphics;

import javax.microedition.android.MidpActivity;

public class JKeyboard {
	
	/**
	 * Static flag that is only read and written by callers; nothing in this class checks it.
	 */
	private static boolean isKeyBoardON = false;
	
	private static JKeyboard me = new JKeyboard();
	private Paint p = new Paint();
	
	private BlurMaskFilter outerBlur	= new BlurMaskFilter(5.0f, BlurMaskFilter.Blur.OUTER );
	private BlurMaskFilter innerBlur = new BlurMaskFilter(3.0f, BlurMaskFilter.Blur.INNER );
	
	// 10 x 4 slots: digits, the letters the bitmap font draws (it folds a-z to A-Z) and '-';
	// slot 29 is delete, slots 38-39 the double-width enter key
	private char[]		keyChar	= ("1234567890QWERTYUIOPASDFGHJKL" + (char) BS + "ZXCVBNM-"
			+ (char) CR + (char) CR).toCharArray();
	
	private static final byte NULL_CHAR = 16;
	private static final byte BS = 16;
	private static final byte CR = 21;
	/**
	 * Slot index meaning no key; getKeyChar also returns it as a char, and (char) 999 still
	 * compares equal to this int.
	 */
	private static final int NONE = 999;
	
	private int keyCharLength;
	private int currentKeyIndex;
	private int keyboardWidth;
	private int keyboardHeight;
	private int keyWidth;
	private int keyHeight;
	private int locationX;
	private int locationY;
	private JTextBox textBox;
	private Rect keyRect;
	
	private Typeface mFace;
	
	private JKeyboard() {
	
	}
	
	public static JKeyboard getInstance() {
		return me;
	}
	
	public static void setKeyboardON(boolean _isON){
		isKeyBoardON = _isON;
	}
	
	public static boolean isKeyboardON(){
		return isKeyBoardON;
	}
	
	public void setFocusOn(JTextBox _textBox) {
		textBox = _textBox;
	}

	
	/**
	 * Must run before draw or any pointer event, because keyRect and the key sizes are only set
	 * here; a 320 by 160 area gives 32 by 40 keys, and any width remainder is left unused.
	 */
	public void initialize(int _keyboardWidth, int _keybaordHeight) {
		keyboardWidth = _keyboardWidth;
		keyboardHeight = _keybaordHeight;
		
		keyWidth = keyboardWidth / 10;
		keyHeight = keyboardHeight / 4;
		keyRect = new Rect(0, 0, keyWidth, keyHeight);
		
		keyCharLength = keyChar.length;
		currentKeyIndex = NONE;
		
		mFace = Typeface.createFromAsset(MidpActivity.mActivity.getAssets() , "SF_Theramin_Gothic_Bold.ttf");
		
	}
	
	public void release() {
	
	}
	
	public void draw(int _x, int _y) {
		int i;
		int x;
		int y;
		locationX = _x;
		locationY = _y;
		
		final int keyIndex = currentKeyIndex;
		
		GVGraphics.fillRect(_x, _y, keyboardWidth, keyboardHeight, 0xFF808080);

		for (i = 0; i < keyCharLength; i++) {
			x = locationX + keyWidth * (i % 10);
			y = locationY + keyHeight * (i / 10);
	
			// printable keys get a label; slot 29 is delete, slot 38 is a double-width enter key
			if (keyChar[i] > 31) {
				drawKeyButton(x+3, y+2, keyWidth - 6, keyHeight - 4);
				GVGraphics.g.drawChar(keyChar, x + keyWidth / 2, y
						+ (keyHeight / 2 - 5), i, 1, 30, 0xFF121212, mFace,3);
			}else if ( i == 29 ) {			
				drawKeyButton(x+3, y+2, keyWidth - 6, keyHeight - 4);
				GVGraphics.g.drawString("Del", x + keyWidth / 2, y
						+ (keyHeight / 2), 20, 0xFF121212, mFace,3);
			}else if ( i ==38 ) {
				drawKeyButton(x+3, y+2, (keyWidth - 6)*2, keyHeight - 4);
				GVGraphics.g.drawString("Enter", x + keyWidth , y
						+ (keyHeight / 2), 20, 0xFF121212, mFace,3);
			}
		
			// The first test drops NONE and the last slot, and the last test drops delete and
			// enter, so only printable keys get the popup drawn above them.
			if ( keyCharLength-1 > keyIndex && keyIndex == i && keyChar[keyIndex] > 31 ) {
				drawSelectedButton(x, y);

				GVGraphics.g.drawChar(keyChar, x + keyWidth / 2, y - 22, keyIndex, 1, 38, 0xFF121212, mFace, 1);
			}
		}
	}
	
	
	
	/**
	 * Draws the popup as an outer-blurred black shadow, then an opaque grey box reaching keyHeight
	 * + 10 above the key, then a narrower strip running down over the key.
	 */
	public void drawSelectedButton(int x, int y) {
	
		p.setMaskFilter( outerBlur );	
		GVGraphics.g.fillRoundRect(x - 2, y - keyHeight - 10, keyWidth + 4,keyHeight + 16, 10, 10, 0xFF000000, p);
		GVGraphics.g.fillRoundRect(x - 2, y - keyHeight - 10, keyWidth + 4,keyHeight + 16, 10, 10, 0xFFCACACA);
		GVGraphics.g.fillRoundRect(x + 6, y - 30, keyWidth - 12,keyHeight + 20, 7, 3, 0xFFCACACA);
	}
	
	
	public void drawKeyButton(int x, int y, int width, int height) {
		
		p.setMaskFilter( innerBlur );		
		GVGraphics.g.fillRoundRect(x, y, width, height, 7, 7,0xFF888888);
		GVGraphics.g.fillRoundRect(x, y, width, height, 7, 7,0xFFF9F9F9, p);
		
	}
	

	public int getKeyboardHeight() {
		return keyboardHeight;
	}

	public boolean inRect(int _x, int _y, Rect _rect) {
		if (_rect.contains(_x, _y)) {
			return true;
		}

		return false;
	}

	/**
	 * Hit-tests slots in order against rows placed 20 px lower than draw paints them, and returns
	 * the first slot that contains the point or NONE if none does.
	 */
	private int getKeyIndex(int _x, int _y) {
		int i;
		int x;
		int y;

		for (i = 0; i < keyCharLength; i++) {
			x = locationX + keyWidth * (i % 10);
			y = locationY + keyHeight * (i / 10) + 20;

			keyRect.set(x, y, x + keyWidth, y + keyHeight);
			
			if (keyRect.contains(_x, _y)) {
				return i;
			}
		}

		return NONE;

	}

	public char getKeyChar(int _index) {
		if (_index < keyCharLength) {
			return keyChar[_index];
		}

		return (char) NONE;
	}
	
	public void pointerPressed(int _x, int _y) {
		currentKeyIndex = getKeyIndex(_x, _y);
	}

	/**
	 * Ignores its coordinates and acts on the slot from the last press or drag: slot 29 deletes,
	 * slot 38 or 39 confirms, and NONE does nothing and leaves the index unchanged. Needs
	 * setFocusOn first.
	 */
	public void pointerReleased(int _x, int _y) {
		final char myChar = getKeyChar(currentKeyIndex);
		
		if (myChar != NONE){
			if (myChar == BS){
				textBox.deleteChar();
			}else if (myChar == CR){
				textBox.setState( JTextBox.CONFIRMED );
			}else{
				textBox.addChar(myChar);
			}
	
			currentKeyIndex = NONE;
			
		}

	}

	public void pointerDragged(int _x, int _y) {		
		currentKeyIndex = getKeyIndex(_x, _y);		
	}
}
