/*
 * Round push button: a touch closer than radius to its centre, by GVUtil.getDistance, sets status
 * 1 and draws the pressed image until release or a miss resets status to 0.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVUtil;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class GPushButton implements GButton
{
	private int radius;	// radius
	public Image buttonImg[];
	public int x, y;
	private int cx, cy;	// center point
	private int status;
	public boolean isEnable;
	public boolean isAbled;
	
	public GPushButton(int[] pos)
	{
		x = pos[0];
		y = pos[1];
		// Images by index: 0 normal, 1 pressed effect, 2 disabled.
		buttonImg = new Image[3];
	}
	
	public void loadImage(String _fileName)
	{
		try
		{
			buttonImg[0] = Image.createImage(_fileName+".png");
			buttonImg[1] = Image.createImage(_fileName+"_effect.png");
			buttonImg[2] = Image.createImage(_fileName+"_disabled.png");
		}
		catch (IOException e)
		{
			
		}
		if(buttonImg[0] == null)
		{
			radius = 10;
		}
		else
		{
			radius = buttonImg[0].getWidth()/2;
		}
		// The centre assumes a square image; e.g. a 60-wide image at (10, 20) gives radius 30 and
		// centre (40, 50), and with no base image the radius is 10.
		cx = x + radius;
		cy = y + radius;
		
	}
	
	public void setRadius(int _radius)
	{
		radius = _radius;
	}
	
	public void draw()
	{
		if(isAbled && buttonImg[status] != null)
		{
			GVGraphics.drawImage(buttonImg[status], x, y);
		}
		
	}

	public boolean inRegion(int _x, int _y)
	{
		// A disabled button never hits, and its status is reset.
		if(isAbled)
		{
			if(GVUtil.getDistance(cx, cy, _x, _y) < radius)
			{
				status = 1;
				return true;
			}
		}
		
		status = 0;
		return false;
	}
	
	public void release()
	{
		status = 0;
	}
	
	public int getStatus()
	{
		return status;
	}
	
	public void setAble(boolean _disable)
	{
		isAbled = _disable;
	}

}
