/*
 * Single shared touch keypad that owns thirteen on-screen buttons and turns touch points into key
 * codes. The active keypad type picks a row of keyEnableData, which enables or disables each
 * button. The type also decides how getToucheRisionID maps a touch: simple screens answer from the
 * whole screen, other types take the first button hit in ID order. initialize must run before
 * drawing, touch handling or changeKeyPadType, because the button array is built there. Press and
 * drag both store the mapped key in currentRegion; release resets every button and returns
 * KEY_NONE.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;

public class GKeyPad
{
	// states
	public final static byte DEFAULT = 0;
	public final static byte SELECTED = 1;
	public final static byte DISABLED = 2;
	// /////////////////////////////////
	private boolean isDragged;
	
	private boolean isKeyPadHidden;
	private int currentRegion;
	
	//Key Pad Types
	public final static byte KEY_PAD_TYPE_ANYTOUCH = 0;
	public final static byte KEY_PAD_TYPE_MENU = 1;
	public final static byte KEY_PAD_TYPE_YESNO = 2;
	public final static byte KEY_PAD_TYPE_PLAYER_INFO = 3;
	public final static byte KEY_PAD_TYPE_BATTER = 4;
	public final static byte KEY_PAD_TYPE_PITCHER = 5;
	public final static byte KEY_PAD_TYPE_SUPPER_BATTER = 6;	
	public final static byte KEY_PAD_TYPE_SUPPER_PITCHER = 7;
	public final static byte KEY_PAD_TYPE_SUPPER_PITCH_POSITION = 8;
	public final static byte KEY_PAD_TYPE_SUPPER_BATTER_WITH_BUNT = 9;
	public final static byte KEY_PAD_TYPE_BASE_RUNNING =10;
	public final static byte KEY_PAD_TYPE_TOSS_BALL = 11;
	public final static byte KEY_PAD_TYPE_NONE = 12;
	
	private byte keyPadType;
	private byte keyPadHistory;
	
	// Button id define
	public final static byte KEY_NONE = 0;
		
	public final static byte ID_DPAD = 0;
	public final static byte ID_STAR = 1;
	public final static byte ID_RECT = 2;
	public final static byte ID_CROSS = 3;
	public final static byte ID_ROUND = 4;
	public final static byte ID_MENU = 5;
	public final static byte ID_TIME = 6;
	public final static byte ID_RUNNER1 = 7;
	public final static byte ID_RUNNER2 = 8;
	public final static byte ID_RUNNER3 = 9;
	public final static byte ID_BASE1 = 10;
	public final static byte ID_BASE2 = 11;
	public final static byte ID_BASE3 = 12;
	public final static byte ID_END = 13;
	
	// key definition
	public final static byte KEY_UP = 1;
	public final static byte KEY_DOWN = 2;
	public final static byte KEY_LEFT = 3;
	public final static byte KEY_RIGHT = 4;
	
	public final static byte KEY_STAR = 5;
	public final static byte KEY_RECT = 6;
	public final static byte KEY_CROSS = 7;
	public final static byte KEY_ROUND = 8;
	public final static byte KEY_MENU = 9;
	public final static byte KEY_TIME = 10;
	
	public final static byte KEY_RUNNER1 =11;
	public final static byte KEY_RUNNER2 =12;
	public final static byte KEY_RUNNER3 =13;
	
	public final static byte KEY_BASE1 = 14;
	public final static byte KEY_BASE2 = 15;
	public final static byte KEY_BASE3 = 16;
	//////////////////////////////
	
	private static GKeyPad keypad = new GKeyPad();
	
	private GButton buttons[];
	/**
	 * Holds screen positions for buttons ID_DPAD through ID_RUNNER3 only; there are no rows for
	 * the base buttons.
	 */
	private int loacation[][];
	
	/**
	 * Rows are indexed by KEY_PAD_TYPE_* (0 to 12) and columns by button ID (0 to 12), in the
	 * order setButtonFunctionality reads them; e.g. the batter row enables the d-pad, rect, cross,
	 * round, menu and the three runner buttons.
	 */
	private boolean [][] keyEnableData;
	
	public static GKeyPad getInstance()
	{
		return keypad;
	}
	
	/**
	 * Runs once, when the class is first initialised through the static keypad field, so the
	 * GVGraphics screen sizes in loacation are read at that moment.
	 */
	private GKeyPad()
	{
		loacation = new int[][]
		{
			{ 0, GVGraphics.lcdHeight - 132 },		// d-pad
			{ GVGraphics.lcdWidth-63, GVGraphics.lcdHeight -147 },	// star button
			{ GVGraphics.lcdWidth-129, GVGraphics.lcdHeight -130 },	// rect button
			{ GVGraphics.lcdWidth-147, GVGraphics.lcdHeight -63 },	// cross button
			{ GVGraphics.lcdWidth-90, GVGraphics.lcdHeight -90 },	// round button
			{ GVGraphics.lcdWidth-45, -10 },	// menu button
			{ GVGraphics.lcdWidth-45, 30 },		// time button
			
			{ GVGraphics.lcdWidth - 55, GVGraphics.lcdHeight - 198},	// runner
			{ GVGraphics.lcdCx - 34, GVGraphics.lcdHeight - 223},	// runner
			{ -15, GVGraphics.lcdHeight - 198},					// runner
		};
		
		keyEnableData = new boolean[][]
        {
			{	// any touch
				false, false, false, false, false, false, false, false, false, false, false, false, false,
			},
			{	// menu
				true, false, false, true, true, false, false, false, false, false, false, false, false,
			},
			{	// yes no
				false, false, false, false, false, false, false, false, false, false, false, false, false,
			},
			{	// player info
				false, false, false, false, false, true, true, false, false, false, false, false, false,
			},
			{	// battter
				true, false, true, true, true, true, false, true, true, true, false, false, false,
			},
			{	// pitcher
				true, false, false, true, true, true, true, false, false, false, true, true, true,
			},
			{	// batter - no lock on
				true, true, true, true, true, true, false, true, true, true, false, false, false,
			},
			{	// pitcher - no lock on
				true, true, false, true, true, true, true, false, false, false, true, true, true,
			},
			{	// pitch position - no lock on
				true, false, false, true, true, true, false, false, false, false, false, false, false,
			},
			{	// batter - with bunt
				true, true, true, true, true, true, false, true, true, true, false, false, false
				
			},
			{	// base running
				true, false, false, true, true, false, false, false, false, false, false, false, false, 
			},
			{	// ball tossing
				true, false, false, true, true, false, false, false, false, false, false, false, false,
			},
			{	// no touch
				false, false, false, false, false, false, false, false, false, false, false, false, false,
			}
	        
        };
		keypad = this;
	}
	
	public byte getKeyPadType()
	{
		return keyPadType;
	}
	
	public void initialize()
	{
		buttons = new GButton[ID_END];
		
		// The d-pad uses cross mode, so its hit test follows the image's diagonals rather than a
		// grid.
		buttons[ID_DPAD] = new GDPadButton(loacation[ID_DPAD], GDPadButton.MODE_CROSE_AREA);
		buttons[ID_DPAD].loadImage("default");
		
		buttons[ID_STAR] = new GPushButton(loacation[ID_STAR]);
		buttons[ID_STAR].loadImage("star");
		buttons[ID_RECT] = new GPushButton(loacation[ID_RECT]);
		buttons[ID_RECT].loadImage("rect");
		buttons[ID_CROSS] = new GPushButton(loacation[ID_CROSS]);
		buttons[ID_CROSS].loadImage("cross");
		buttons[ID_ROUND] = new GPushButton(loacation[ID_ROUND]);
		buttons[ID_ROUND].loadImage("round");
		buttons[ID_MENU] = new GPushButton(loacation[ID_MENU]);
		buttons[ID_MENU].loadImage("menu");
		buttons[ID_TIME] = new GPushButton(loacation[ID_TIME]);
		buttons[ID_TIME].loadImage("time");
		
		buttons[ID_RUNNER1] = new GPushButton(loacation[ID_RUNNER1]);
		buttons[ID_RUNNER1].loadImage("runner");
		buttons[ID_RUNNER2] = new GPushButton(loacation[ID_RUNNER2]);
		buttons[ID_RUNNER2].loadImage("runner");
		buttons[ID_RUNNER3] = new GPushButton(loacation[ID_RUNNER3]);
		buttons[ID_RUNNER3].loadImage("runner");
		
		// Base buttons reuse the runner positions and image; no row of keyEnableData enables both
		// groups, and only one group is drawn per type.
		buttons[ID_BASE1] = new GPushButton(loacation[ID_RUNNER1]);
		buttons[ID_BASE1].loadImage("runner");
		buttons[ID_BASE2] = new GPushButton(loacation[ID_RUNNER2]);
		buttons[ID_BASE2].loadImage("runner");
		buttons[ID_BASE3] = new GPushButton(loacation[ID_RUNNER3]);
		buttons[ID_BASE3].loadImage("runner");
		
		
	}
	
	public void drawVertualKeyPad()
	{
		if(!isKeyPadHidden)
		{
			// Each button's draw still skips it unless setAble enabled it; the menu and time
			// buttons are never drawn here.
			buttons[ID_DPAD].draw();
			buttons[ID_STAR].draw();
			buttons[ID_RECT].draw();
			buttons[ID_CROSS].draw();
			buttons[ID_ROUND].draw();
			
			if
			(
				(keyPadType == KEY_PAD_TYPE_BATTER) ||
				(keyPadType == KEY_PAD_TYPE_SUPPER_BATTER) ||
				(keyPadType == KEY_PAD_TYPE_SUPPER_BATTER_WITH_BUNT)
			)
			{
				buttons[ID_RUNNER1].draw();
				buttons[ID_RUNNER2].draw();
				buttons[ID_RUNNER3].draw();
			}
			else if
			(
				(keyPadType == KEY_PAD_TYPE_PITCHER) ||
				(keyPadType == KEY_PAD_TYPE_SUPPER_PITCHER) ||
				(keyPadType == KEY_PAD_TYPE_SUPPER_PITCH_POSITION)
			)
			{
				buttons[ID_BASE1].draw();
				buttons[ID_BASE2].draw();
				buttons[ID_BASE3].draw();
			}
		}
	}
	
	public void hideKeyPad()
	{
		isKeyPadHidden = true;
	}
	
	public void showKeyPad()
	{
		isKeyPadHidden = false;
	}
	
	public boolean isKeyPadHidden()
	{
		return isKeyPadHidden;
	}
	
	public boolean isDragged()
	{
		return isDragged;
	}
	
	public void setDragged(boolean _isDragged)
	{
		isDragged = _isDragged;
	}
	
		
	/**
	 * Returns the key code for the touch, or KEY_NONE (0) when nothing matches.
	 */
	public int keyPressed(int x, int y)
	{
		currentRegion = getToucheRisionID(x, y);
		return currentRegion;
	}
			
	
	public int keyReleased(int x, int y)
	{
		// Clearing every status returns each button to its base image, whatever was pressed or
		// dragged over.
		for(int i=0; i<buttons.length; i++)
			buttons[i].release();
		
		currentRegion = KEY_NONE;
		return currentRegion;
	}
	
	public int keyDragged(int x, int y)
	{
		currentRegion = getToucheRisionID(x, y);
		return currentRegion;
	}
	
	private int getToucheRisionID(int x, int y)
	{
		int rID;
		
		if(keyPadType == KEY_PAD_TYPE_NONE)
		{
			rID = KEY_NONE;
		}
		else if(keyPadType == KEY_PAD_TYPE_ANYTOUCH)
		{
			rID = KEY_ROUND;
		}
		else if(keyPadType == KEY_PAD_TYPE_YESNO)
		{
			// The left half of the screen acts as round and the right half as cross; e.g. with
			// lcdCx at 120, x 119 gives KEY_ROUND and x 120 gives KEY_CROSS.
			rID = (x < GVGraphics.lcdCx) ? KEY_ROUND : KEY_CROSS;
		}
		else if(keyPadType == KEY_PAD_TYPE_PLAYER_INFO)
		{
			// Push buttons only hit when enabled, and the player info row enables menu and time;
			// any other touch acts as round.
			if(buttons[ID_MENU].inRegion(x, y)) {
				rID = KEY_MENU;
			} else if(buttons[ID_TIME].inRegion(x, y)) {
				rID = KEY_TIME;
			} else { 
				rID = KEY_ROUND;
			}
		}
		else
		{
			// Types other than the four above test the buttons, unless the pad is hidden.
			if(isKeyPadHidden)
			{
				rID = KEY_NONE;				
			}
			else
			{
				rID = KEY_NONE;
				// Buttons are tried in ID order and the first hit wins; each test also sets that
				// button's status, which chooses the image it draws.
				for(int i=0; i<buttons.length; i++)
				{
					// The offset KEY_STAR-ID_STAR is 4, so e.g. ID_ROUND 4 becomes KEY_ROUND 8 and
					// ID_BASE3 12 becomes KEY_BASE3 16; the d-pad status 1 to 4 already equals
					// KEY_UP to KEY_RIGHT.
					if(buttons[i].inRegion(x, y)) {
						// d-pad reports its direction, other buttons map id to key
						rID = i!=ID_DPAD ? i+(KEY_STAR-ID_STAR) : buttons[i].getStatus();
						break;
					}
				}
			}
			
		}
		
		return rID;
	}

	/**
	 * data must hold at least 13 entries, one per button ID in order.
	 */
	public void setButtonFunctionality(boolean[] data) 
	{
		buttons[ID_DPAD].setAble(data[0]);
		buttons[ID_STAR].setAble(data[1]);
		buttons[ID_RECT].setAble(data[2]);
		buttons[ID_CROSS].setAble(data[3]);
		buttons[ID_ROUND].setAble(data[4]);
		
		buttons[ID_MENU].setAble(data[5]);
		buttons[ID_TIME].setAble(data[6]);

		buttons[ID_RUNNER1].setAble(data[7]);
		buttons[ID_RUNNER2].setAble(data[8]);
		buttons[ID_RUNNER3].setAble(data[9]);

		buttons[ID_BASE1].setAble(data[10]); 	// 10
		buttons[ID_BASE2].setAble(data[11]);	// 11
		buttons[ID_BASE3].setAble(data[12]);	// 12
	}
	
	public void changeKeyPadType(byte _type)
	{
		// The pad is shown first and then hidden again only for any-touch and yes/no, whose
		// touches are mapped without buttons; _type must be 0 to 12 to index keyEnableData.
		keyPadType = _type;
		showKeyPad();
		switch(_type)
		{
			case KEY_PAD_TYPE_ANYTOUCH:
			case KEY_PAD_TYPE_YESNO:
				hideKeyPad();
				break;
			default:
				break;
		}
		
		setButtonFunctionality(keyEnableData[_type]);
	}
	
	public void backToPreviosKeyPadType()
	{
		// keyPadHistory is 0 (any touch) until saveKeyPadHistory runs.
		changeKeyPadType(keyPadHistory);
	}
	
	public void saveKeyPadHistory()
	{
		// Only one earlier type is kept, so a second save overwrites it.
		keyPadHistory =  keyPadType;
	}
	
}
