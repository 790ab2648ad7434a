package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;

import java.io.IOException;

import javax.microedition.android.MidpActivity;
import javax.microedition.lcdui.Image;

public class CIandOutro
extends CBBRunnable
{	
	public static final int STATE_CI = 0;
	public static final int STATE_OUTRO = 1;
	public static final int STATE_SOUND_ENABLE = 2;
	
	
	private int state;
	private int counter;
	
	private Image imgCI;
	private Image copyrightImg;
	private Image urlImg;
	
	private Image imgSound;
	private Image imgYes;
	private Image imgNo;
	
	public CIandOutro(int _state)
	{		
		state = _state;
		Initialize();
	}
	
	
	public void Initialize()
	{	
		try
		{
			// Any state other than STATE_CI loads the closing images, so the sound prompt's images
			// exist only when starting in STATE_CI.
			if(state == STATE_CI)
			{
				imgCI = Image.createImage("/ci.bmp");
				
				imgSound 	= Image.createImage("/sound_enable.png");
				imgYes 		= Image.createImage("/yes.png");
				imgNo		= Image.createImage("/no.png");						
				
				MidpActivity.mActivity.hideAdMobBanner();
			}
			else
			{
				copyrightImg  	= Image.createImage("/copyright.png");		
				urlImg	= Image.createImage("/url.png");			
			}
		}
		catch(IOException e)
		{
			// A failed load leaves that image and every later one null, and the object is still
			// marked initialized.
			e.toString();
		}

		m_bIntialized = true;
	}
	

	public void ReleaseObj()
	{
		if(imgCI != null)
		{
			imgCI = null;
		}
		
		if(copyrightImg != null)
		{
			copyrightImg = null;
		}
		
		if(urlImg != null)
		{
			urlImg = null;
		}
		
		if(imgSound != null)
		{
			imgSound = null;
		}
		
		if(imgYes != null)
		{
			imgYes = null;
		}
		
		if(imgNo != null)
		{
			imgNo = null;
		}
		
		
		m_bIntialized = false;
	}
	
	
	public void KeyPressed(int _key)
	{
		if(state == STATE_SOUND_ENABLE)
		{
			if(_key == 23)
			{
				// Either answer stores the choice, then saves and applies the options before
				// leaving. Other keys are ignored until one of these two arrives.
				CBBGStatic.m_pcOption.m_nSound = 1;
				CBBGStatic.m_pcOption.Save();
				CBBGStatic.m_pcOption.Apply();
				
				GameCanvas.canvas.ChangeRunnable(259);
			}
			else if(_key == 4)
			{
				CBBGStatic.m_pcOption.m_nSound = 0;
				CBBGStatic.m_pcOption.Save();
				CBBGStatic.m_pcOption.Apply();
				
				GameCanvas.canvas.ChangeRunnable(259);
			}
		}
	}
	
	
	public void Run()
	{
		// The post-increment makes the switch happen on the 41st call. Once in STATE_SOUND_ENABLE
		// nothing here fires, so that screen waits for a key.
		if(counter++ >= 40)
		{
			if(state == STATE_CI)
			{
				state = STATE_SOUND_ENABLE;
				
				GKeyPad.getInstance().changeKeyPadType((byte) 2);
			}
			else if(state == STATE_OUTRO)
			{
				GameCanvas.canvas.ChangeRunnable(1280);
			}
		}
	}
	
	
	public void onDraw()
	{		
		if(state == STATE_CI)
		{
			GVGraphics.fillRect(0, 0, GVGraphics.GetWidth(), GVGraphics.GetHeight(), 0xffffff);			
			GVGraphics.drawImage(imgCI, GVGraphics.GetWidth() / 2, GVGraphics.GetHeight() / 2, 3);
		}
		else if(state == STATE_SOUND_ENABLE)
		{
			drawSoundEnable();
		}
		else
		{
			GVGraphics.fillRect(0, 0, GVGraphics.GetWidth(), GVGraphics.GetHeight(), 0x101010);
			GVGraphics.drawImage(urlImg, GVGraphics.GetWidth() / 2, GVGraphics.GetHeight() / 2, 3);			
			GVGraphics.drawImage(copyrightImg, GVGraphics.GetWidth() / 2, GVGraphics.GetHeight() - 3, 33);			
		}
	}
	
	
	public void drawSoundEnable()
	{
		GameCanvas.drawMenuBack();
		CBBGStatic.SelectBFont(0);

		GVGraphics.drawImage(imgSound, GVGraphics.lcdCx, GVGraphics.lcdCy, 3);
		
		GVGraphics.drawImage(imgYes, 20, GVGraphics.lcdHeight - 38, 4);			
		GVGraphics.drawImage(imgNo, GVGraphics.lcdWidth - 18, GVGraphics.lcdHeight - 38, 8);
	}
		
		
	public void Resume() {}
	public void Suspend() {}
}
