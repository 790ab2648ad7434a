/*
 * Draws a directional pad and turns a touch point into a code 0 to 4 (none, up, down, left,
 * right), which is also the index of the image drawn. Tile mode splits the pad into a 6x6 grid
 * whose cell codes come from regionMetrix; cross mode splits the area into four triangles along
 * its two diagonals. loadImage must follow the constructor to size the pad and build its regions.
 * inRegion then holds the code in status until release or a miss clears it.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class GDPadButton implements GButton
{
	// button type define
	public final static byte MODE_TILE = 0;
	public final static byte MODE_CROSE_AREA = 1;
	// ///////////////////////////////
	
	// for cross - button only
	private int offX, offY;
	private int baseX, heightY;
	private int yIntercept1, yIntercept2;
	// ////////////////////////////////
	
	
	private Image buttonImg[];
	private int regionData[][];
	private int regionUnit;
	public int x1, y1;
	public int width, height;
	private int status;
	public boolean isEnable;
	public boolean isAbled;
	
	private byte dPadMode;
	// status for each tile of the 6x6 grid
	private byte[] regionMetrix =
		{
			3, 1, 1, 1, 1, 1,
			3, 3, 1, 1, 4, 4,
			3, 3, 0, 0, 4, 4, 
			3, 3, 0, 4, 4, 4, 
			3, 2, 2, 2, 4, 4, 
			2, 2, 2, 2, 2, 4, 
		};
	
	public GDPadButton(int[] pos, byte _mode)
	{
		x1 = pos[0];
		y1 = pos[1];
		isEnable = true;
		dPadMode = _mode;
		buttonImg = new Image[5];
		if(dPadMode == MODE_TILE)
		{
			// Only tile mode needs the 36 cell rectangles (left, top, width, height), so
			// regionData stays null in cross mode.
			regionData = new int[36][4];			
		}
	}
	
	public void loadImage(String _fileName)
	{
		try
		{
			// The five images are indexed by status: base, then up, down, left, right.
			buttonImg[0] = Image.createImage(_fileName+".png");
			buttonImg[1] = Image.createImage(_fileName+"_up.png");
			buttonImg[2] = Image.createImage(_fileName+"_down.png");
			buttonImg[3] = Image.createImage(_fileName+"_left.png");
			buttonImg[4] = Image.createImage(_fileName+"_right.png");
		}
		catch (IOException e)
		{
			
		}
		
		width = buttonImg[0].getWidth();
		height = buttonImg[0].getHeight();
		// The pad size comes from the base image; e.g. a 120-pixel-wide image gives 20-pixel grid
		// cells.
		regionUnit = width / 6;
		
		if(dPadMode == MODE_TILE)
		{
			makeRegionData();	
		}
		else
		{
			initRegion(x1, y1, width, height+15);
		}
		
	}
	
	public void draw()
	{
		if(isAbled && buttonImg[status] != null)
		{
			GVGraphics.drawImage(buttonImg[status], x1, y1);
		}
	}

	public boolean inRegion(int _x, int _y)
	{
		if(dPadMode == MODE_TILE)
		{
			for(int i=0; i<36; i++)
			{
				if
				( 
					(_x >= regionData[i][0]) &&
					(_y > regionData[i][1]) &&
					(_x < regionData[i][0]+regionData[i][2]) &&
					(_y <= regionData[i][1]+regionData[i][3])
				)
				{	
					// Cells are tested in row-major order and the first match wins; e.g. with
					// 20-pixel cells, a touch at (x1+45, y1+50) falls in cell 14 (column 2, row 2)
					// and gives 0.
					status = regionMetrix[i];
					return true;
				}	
			} 
		}
		else if
		(
			inArea(_x, _y)
		)
		{
			// Coordinates are shifted so that both diagonals start from the area's top-left
			// corner.
			status = getDemension(_x-offX, _y-offY);
			return true;
		}
		
		status = 0;
		return false;
	}
	
	public int getDimension()
	{
		int dim = 0;
		
		
		
		
		return dim;
	}
	
	
	public void release()
	{
		status = 0;
	}
	
	public int getStatus()
	{
		return status;
	}
	
	public void makeRegionData()
	{
		for(int i=0; i<36; i++)
		{
			regionData[i][0] = x1 + regionUnit*(i%6);
			regionData[i][1] = y1 + regionUnit*(i/6);
			regionData[i][2] = regionUnit;
			regionData[i][3] = regionUnit;
		}
	}
	
	public void setAble(boolean _disable)
	{
		isAbled = _disable;
	}
	
	
	public void initRegion(int _x, int _y, int _width, int _height)
	{
		offX = _x;
		offY = _y;

		// diagonal from left top to right bottom
		yIntercept1 = 0;
		// diagonal from left bottom to right top
        yIntercept2 = _height;

        // slope of both diagonals is heightY / baseX
        baseX = _width;
        heightY = _height;
	}

	private boolean isAboveThanIntercept1(int _x, int _y)
	{
		// Screen y grows downward, so a y smaller than the line's value means the point is above
		// the top-left to bottom-right diagonal; the division truncates toward zero.
		int _a = (heightY * _x / baseX) + yIntercept1;
		return _y < _a;
	}
	private boolean isAboveThanIntercept2(int _x, int _y)
	{
		int _a = (-heightY * _x / baseX) + yIntercept2;
		return _y < _a;
	}
	
	private int getDemension(int _x, int _y)
	{
		boolean _r1, _r2;
		int demension;
		
		_r1 = isAboveThanIntercept1(_x, _y);
		_r2 = isAboveThanIntercept2(_x, _y);

        
        // With baseX 120 and heightY 135, the point (110, 60) gives line values 123 and 12, so r1
        // is true, r2 is false, and the result is 4 (right).
        if(_r1)								// upper right half
        {
        	demension =  _r2 ? 1 : 4;	// up : right
        } 
        else
        {
        	demension =  _r2 ? 3 : 2;	// left : down
        }
		
		return demension;
	}
	
	public boolean inArea(int _x, int _y)
	{
		return
		( 
				(_x >= offX) &&
				(_y > offY) &&
				(_x < offX + baseX) &&
				(_y <= offY + heightY)
		);
	}
}
