/*
 * Single-line text entry driven by key codes, with phone-keypad multi-tap for letters and an
 * on-screen 12-column character grid as a second way to type. keyPressed and addChar edit the
 * shared buffer, and the history field records which key last changed it, so a repeated digit
 * cycles the last letter instead of appending a new one. draw is called once per frame and blinks
 * a caret by counting those calls in counter. Every key press resets that count, and after enough
 * idle frames draw settles the pending letter by setting history to 22. virtualKeyIntpu moves the
 * grid cursor that drawCharSelectMenu highlights and feeds the chosen characters through addChar.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;

public class XTextField {

	static final int RESULT_NONE = 0;
	static final int RESULT_CANCELED = 1;
	static final int RESULT_CONFIRMED = 2;

	private int cursor = 0;

	/**
	 * Number of draw calls since the last key press; even values show the caret, and keyPressed
	 * resets it to 0.
	 */
	private int counter;
	/**
	 * Key code that last changed the text; 22 means the last letter is settled, so the next digit
	 * appends rather than cycles.
	 */
	private int history;
	private StringBuffer buff;
	private int max;

	public XTextField(String s, int max) {
		this.buff = new StringBuffer(s);
		this.max = max;
	}

	public void draw(int x, int y, int w, int h, int anchor) {

		int _cuserX = 0;

		if ((anchor & 1) != 0) {
			_cuserX = (GVGraphics.getStringWidth(getString().getBytes()) / 2 + x) - (GVGraphics.getFontWidth());
		} else if ((anchor & 4) != 0) {
			_cuserX = GVGraphics.getStringWidth(getString().getBytes()) + x - GVGraphics.getFontWidth();
		}

		GVGraphics.drawString(getString(), x, y, anchor);

		// The caret is drawn, and the idle count advances, only while there is room for another
		// character.
		if (getString().length() < max) {
			if (history == 22) {
				_cuserX += GVGraphics.getFontWidth();
			}

			if (counter % 2 == 0) {
				GVGraphics.drawHLine(_cuserX, y + h - 1, w, 0x00FFFFFF);
			}

			// Once more than 36 frames pass with no key press and some text present, the pending
			// multi-tap letter is settled and the blink count restarts.
			if (buff.length() > 0 && counter > 36) {
				history = 22;
				counter = 0;
			}

			++counter;
		}
	}

	public void drawCharSelectMenu(int x, int y, int cursor, int anchor) {
		CBBGStatic.SelectBFont(0);

		final int _fontW = 7;
		final int _fontH = 10;

		final String[] _alphbet =
		{ "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "0",
				"1", "2", "3", "4", "5", "6", "7", "8", "9", "CONFIRM" };
		int cellsW = (_fontW + 1) * 12;
		int _boxW = cellsW + 4;


		int cellsH = (_fontH + 1) * 4;
		int _boxH = cellsH + 8;


		if ((anchor & 1) != 0) {
			x = x - _boxW / 2;
		} else if ((anchor & 8) != 0) {
			x = x - _boxW;
		}

		GVGraphics.fillRoundRect(x, y, _boxW + 2, _boxH, 2, 0x001B3771);

		// Values 0 to 35 highlight one 8 by 11 grid cell, e.g. cursor 13 is column 1, row 1;
		// higher values highlight the whole CONFIRM row.
		if (cursor < 36) {
			GVGraphics.fillRoundRect(x + 3 + (cursor % 12) * (_fontW + 1), y + 4 + (cursor / 12) * (_fontH + 1), _fontW + 3, _fontH + 2, 1, 0x00804040);
		} else {
			GVGraphics.fillRoundRect(x + 10, y + 6 + ((cursor / 12) * (_fontH + 1)), _boxW - 20, _fontH, 1, 0x00804040);
		}

		for (int i = 0; i < 36; i++) {
			GVGraphics.drawString(_alphbet[i], x + 8 + (i % 12) * (_fontW + 1), y + 5 + (i / 12) * (_fontH + 1), 17);
		}

		GVGraphics.drawString(_alphbet[36], _boxW / 2 + x, y + 6 + ((_fontH + 1) * 3), 17);
	}

	public String getString() {
		StringBuffer tBuff = new StringBuffer(buff.toString());
		if (tBuff.length() > 0) {
			tBuff.setCharAt(0, Character.toUpperCase(buff.charAt(0)));
		}
		return tBuff.toString();
	}

	public void setString(String s) {
		this.buff = new StringBuffer(s);
	}

	public int keyPressed(int keyCode) {
		final int idx = buff.length() - 1;
		counter = 0;

		switch (keyCode) {
		case 4:
			if (idx < 0)
				return RESULT_CANCELED;
			buff.setLength(idx);
			history = keyCode;
			break;

		case 22:
			if (idx >= 0)
				history = keyCode;

			break;

		case 23:
		case -910:
			if (idx >= 0)
				return RESULT_CONFIRMED;

			break;

		default:
			// phone keypad: repeated presses of the same digit cycle through its letters
			if (keyCode >= '2' && keyCode <= '9') {
				char ch = 'A';
				int n = 3;
				switch (keyCode) {
				case '2':
					break;
				case '3':
					ch = 'D';
					break;
				case '4':
					ch = 'G';
					break;
				case '5':
					ch = 'J';
					break;
				case '6':
					ch = 'M';
					break;
				case '7':
					ch = 'P';
					n = 4;
					break;
				case '8':
					ch = 'T';
					break;
				case '9':
					ch = 'W';
					n = 4;
					break;
				}

				if (idx >= 0 && history == keyCode) {
					// Cycles within the key's letter group, e.g. '2' pressed after C gives
					// ((C-A+1)%3)+A = A; '7' and '9' have four letters each.
					buff.setCharAt(idx, (char) (((buff.charAt(idx) - ch + 1) % n) + ch));
				} else if (buff.length() < max) {
					buff.append(ch);
					history = keyCode;
				}
			}
			break;
		}

		return RESULT_NONE;
	}

	public void addChar(int c) {
		if (buff.length() < max) {
			buff.append((char) c);
			history = 22;
		}
	}

	public int virtualKeyIntpu(int key) {
		if (key == 23) {
			if (cursor < 26) {
				addChar('A' + cursor);
				key = -99;
			} else if (cursor < 36) {
				addChar('0' + (cursor - 26));
				key = -99;
			}

		} else if (key == 21) {
			// Adding 48 keeps the operand non-negative, so the cursor wraps over four rows of 12,
			// e.g. moving up from 5 gives 41.
			cursor = (cursor + 48 - 1) % 48;
			key = -99;
		} else if (key == 22) {
			cursor = (cursor + 48 + 1) % 48;
			key = -99;
		} else if (key == 19) {
			cursor = (cursor + 48 - 12) % 48;
			key = -99;
		} else if (key == 20) {
			cursor = (cursor + 48 + 12) % 48;
			key = -99;
		} else
			if ((key >= 'a' && key <= 'z') || (key >= '0' && key <= '9')) {
			key = -99;
		}

		// Returns -99 when the key was used here; key 23 on the CONFIRM row (cursor 36 and up) and
		// all unhandled keys come back unchanged.
		return key;
	}

	public int getCursor() {
		return cursor;
	}
}
