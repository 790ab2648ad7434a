/*
 * Bitmap font whose glyph images come from a sprite file loaded after a palette color is set on
 * GVSpriteManager. A glyph is found by its byte code minus 33, after lowercase letters fold to
 * uppercase and codes 123 to 127 move down by 27. Every glyph advances fontW+fontGap; spaces use
 * spaceW, and apostrophe and period are one pixel narrower and drawn one pixel further left.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVSprite;
import com.rentevo.bs09lite.gvl.GVSpriteManager;
import com.rentevo.bs09lite.gvl.GVXFont;

import javax.microedition.lcdui.Image;

public class Font extends GVXFont{
    
	// Statics...
	//////////////////////////////////////////////////////////////////////////////////////            
    
	private final int PLTE_START = 37;
	
	// Member variable...
	//////////////////////////////////////////////////////////////////////////////////

    private int fontW;
    private int fontH;
    private int spaceW;

    private int fontGap;
    private Image fontImg;
    private Image[] fontImage;

	/**
	 * Uses a glyph gap of 0.
	 */
	public Font(String fileName, int nFontWidth, int nFontHeight, int nFontSpace, int color) 
	{
		fontW = nFontWidth;
		fontH = nFontHeight;
		spaceW = nFontSpace;
		fontGap = 0;
		convertColor(fileName, color);
	}

	public Font(String fileName, int nFontWidth, int nFontHeight, int nFontSpace, int nFontGap, int color) 
	{
		fontW = nFontWidth;
		fontH = nFontHeight;
		spaceW = nFontSpace;
		fontGap = nFontGap;
		convertColor(fileName, color);
	}
	
    /**
     * The palette color is set before the sprite file is loaded, and only the loaded sprite's
     * image array is kept.
     */
    private void convertColor(String fileName, int color)
    {
    	new GVSprite();		
		GVSpriteManager.setChangePal(color);
		
		fontImage = GVSpriteManager.loadSprFileB(fileName).sprImg;
    }

    public int charWidth(byte UniCode) 
    { 
        int nCharSize=0;
        
        // space.
        if( UniCode == ' ' ) {
        	nCharSize = spaceW;
        	
        } else {
            
            //소문자->대문자..
            if(UniCode>=97&&UniCode<=122)  {UniCode-=32 ;}
            else if(UniCode>122){UniCode -= 27 ;}// 기타텍스트
            
            int nOffset=0;
            switch( UniCode ) 
            {
        	    case (byte)0x27: // '.
        	    case (byte)0x2e: // .
        	    	nOffset = 1;
        	    	break;
            }
           
            // For example, with fontW=7 and fontGap=1, a letter is 8 pixels wide and a period is
            // 7.
            nCharSize = fontW + fontGap - nOffset;
        }
        return nCharSize;
    }
    
    public int charsWidth(byte[] text, int off, int len)
    {
    	int nWidth = 0;
    	int end = off + len;
    	// The caller must keep off+len within the array.
    	for(int i= off; i<end ; i++)
    	{
    		nWidth += charWidth(text[i]);
    	}
    	return nWidth;
    }
    
    protected void drawChar( byte UniCode,int textX,int textY) 
    {
    	if (UniCode!=' ')
        {
        	int nOffset=0;
            switch( UniCode ) 
            {
    	        case (byte)0x24: // $
    	        	break;
    	        case (byte)0x27: // '.
    	        case (byte)0x2e: // .    	        
                    nOffset = 1;
                    break;
            }
        
	        //소문자->대문자..
	        if(UniCode>=97&&UniCode<=122)  {UniCode-=32 ;}
        	else if(UniCode>122){UniCode -= 27 ;}// 기타텍스트
	 
	        // Examples: 'a' (97) folds to 'A' (65) and gives index 32, and '!' gives index 0.
	        // Codes below 33 give negative indices and are not drawn.
	        int nFontImgIdx = ((UniCode & 0xff) - 33);
	        if (nFontImgIdx >= 0)
	        {
	        	// Glyphs are drawn 2 pixels below textY.
	        	GVGraphics.drawImage((textX-nOffset),textY+2,fontImage[ nFontImgIdx ], 0);
	        }
        }
    }

    public void release()
    {
        fontImg=null;
    }

    public int stringWidth(String str) 
    {
        // getBytes uses the platform default encoding, so one byte is measured per encoded byte.
        byte[] chars = str.getBytes() ;
        return charsWidth(chars,0,chars.length);
    }

    public int getFontH() 
    {
        return fontH ;
    }

    public int getFontW()
    {
        return fontW ;
    }

    public int getSpaceW()
    {
        return spaceW ;
    }

}
