/*
 * Provides static helpers over one shared Graphics target and one bitmap font. They cover
 * primitives, clipping, anchored and clipped images, numbers drawn from digit images, wrapped and
 * paged bitmap text, placeholder substitution, and an in-memory builder for uncompressed 8-bit
 * indexed PNGs. setGraphics must run before any method that draws or clips, because each of those
 * dereferences the static g. setFont must run before the text drawers, which use the static font
 * without a null check; only the metric getters fall back to 0. The wrapping routines share one
 * algorithm: '|' forces a break, and otherwise a line ends after the last space that still fits.
 * create, writeInt, writeHeader and calc_crc work through one static buffer and write cursor, so
 * one build must finish before another starts.
 */
package com.rentevo.bs09lite.gvl;

import android.graphics.Typeface;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GVGraphics
{
	/**
	 * Operation codes, some of which share a value: DEFAULT and COPY are both 0, ENLARGE and ZOOM
	 * are both 16, and BLEND16 and BLEND256 both equal BLEND. A switch over these codes can
	 * therefore list only one constant from each pair.
	 */
	public static final byte DrawOP_DEFAULT			= 0;
	public static final byte DrawOP_COPY			= 0;
	public static final byte DrawOP_BLEND			= 1;
	public static final byte DrawOP_ADD 			= 2;
	public static final byte DrawOP_SUB 			= 3;
	public static final byte DrawOP_VOID 			= 4;
	public static final byte DrawOP_SHADOW			= 5;
	public static final byte DrawOP_LIGHTEN			= 6;
	public static final byte DrawOP_DARKEN			= 7;
	public static final byte DrawOP_DIFFERENT       = 8;
	public static final byte DrawOP_NEGATIVE
	 = 9;
	public static final byte DrawOP_GRAY			= 10;
	public static final byte DrawOP_RGB				= 11;	
	public static final byte DrawOP_RGBHALF			= 12;
	public static final byte DrawOP_RGBADD			= 13;
	public static final byte DrawOP_RGBMULTI		= 14;
	
	public static final byte DrawOP_OUTLINE			= 15;
	public static final byte DrawOP_ENLARGE			= 16;	
	public static final byte DrawOP_ZOOM			= 16;
	public static final byte DrawOP_FLIP			= 17;
	public static final byte DrawOP_FX				= 18;
	public static final int  DrawOP_MAX				= 19;

	public static final byte DrawOP_BLEND16			= 1;
	public static final byte DrawOP_BLEND256		= 1;
	
	/**
	 * Flip codes, where HV and VH share 2. In create, FLIP_H has the same value as DrawOP_DEFAULT
	 * (0) and takes the unchanged-copy branch, while FLIP_V (1) takes the row-reversing branch.
	 */
	public static final int FLIP_H		= 0;
	public static final int FLIP_V		= 1;
	public static final int FLIP_HV		= 2;
	public static final int FLIP_VH		= 2;
	public static final int FLIP_MAX	= 3;
	
/**
 * Colours in 0xRRGGBB form with no alpha byte, as taken by setColor and the colour overloads.
 */
public static final int RED			= 0xff0000;
public static final int GREEN		= 0x00ff00;
public static final int BLUE			= 0x0000ff;
public static final int YELLOW		= 0xffff00;
public static final int WHITE		= 0xffffff;
public static final int BLACK		= 0x000000;
public static final int LIGHT_GRAY	= 0xaaaaaa;
public static final int DARK_GRAY	= 0x555555;

/**
 * Anchor bits that callers combine with |. drawChars and drawClipImage test them bitwise, and
 * drawImage passes them straight to the Graphics target.
 */
public static final int LEFT		= 4;
public static final int RIGHT		= 8;
public static final int HCENTER		= 1;
public static final int BOTTOM		= 32;
public static final int TOP			= 16;
public static final int VCENTER		= 2;

	/**
	 * Every drawing and clipping helper dereferences this field, so it must be set through
	 * setGraphics first.
	 */
	public static 		Graphics	g;
	public static 		int 		lcdWidth;
	public static 		int 		lcdHeight;
	public static 		int 		lcdCx,lcdCy;
	/**
	 * Used by every text drawer without a null check; only the width and height getters guard
	 * against null.
	 */
	private static 		GVXFont 	font;
	// clip area saved by clipRect
	private static int 	preClipX;
	private static int 	preClipY;
	private static int 	preClipWidth;
	private static int 	preClipHeight;	
	
	/**
	 * Offsets that centre a UI_WIDTH by UI_HEIGHT layout on the real screen. setLCDSize sets both,
	 * and only the Y offset has a setter.
	 */
	public static int 		m_nScrOffX;
	public static int     m_nScrOffY;
	private static final int UI_WIDTH = 240;  
	private static final int UI_HEIGHT = 320; 
	
	public static int GetScrOffY(){return m_nScrOffY;}
	
	public static int GetScrOffX(){return m_nScrOffX;}
	
	public static void SetScrOffY(int y){m_nScrOffY = y;}
	/**
	 * Must run before anything reads the centre or the offsets. A 480 by 800 screen gives centre
	 * 240,400, an X offset of (480-240)/2 = 120 and a Y offset of (800-320)/2 = 240. A screen
	 * smaller than 240 by 320 gives negative offsets.
	 */
	public static void setLCDSize(int _width, int _height)
	{
		lcdWidth = _width;
		lcdHeight = _height;
		lcdCx = lcdWidth>>1;
		lcdCy = lcdHeight>>1;
		m_nScrOffY = (lcdHeight - UI_HEIGHT ) / 2;
		m_nScrOffX = (lcdWidth - UI_WIDTH ) / 2;
	}
		
	public static int GetWidth()	{ return lcdWidth;}
	public static int GetHeight()	{ return lcdHeight;}
	
	public static void setFont( GVXFont _font )
	{
		GVGraphics.font = _font; 
	}

	public static GVXFont getFont(){
		return font;
	}

	/**
	 * Expects a font to be set, because release is called before the reference is cleared.
	 * Afterwards the metric getters return 0, and the text drawers cannot be used until setFont
	 * runs again.
	 */
	public static void removeFont()
	{
		font.release();
		font = null;
	}
	public static Graphics getGraphics()
	{ 		
		return g;
	}

	
	/**
	 * Resolves imgName to a root resource with a .png suffix, so "title" loads "/title.png". Any
	 * failure is printed and yields null, so callers must check the result.
	 */
	public static Image createImage(String imgName)
	{
		Image im = null;
		try
		{
			im = Image.createImage("/"+imgName+".png");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return im;
	}
	
	
	/**
	 * Parses the chunk layout that create writes and rebuilds the image through create, with
	 * imgKind as its flips argument. If the pixel data is not in create's stored form and imgKind
	 * is 0, it decodes buf as given.
	 */
	public static Image createMirrorImage( byte[] buf, int offset,int imgKind ) throws Exception
	{
		GVInputPacket dip = new GVInputPacket(buf);
// Offset 16 lies past the 8-byte signature and the header chunk's length and type fields; width is
// stored there, followed by height.
int index = 16;
try
{
	
	int wid = dip.readBigInt(index);
	index += 4;
	int hei = dip.readBigInt(index);
	index += 4;
	// Skips the five remaining header bytes and the header chunk's 4-byte CRC, landing on the
	// palette chunk's length.
	index += 9;
	

	int size = dip.readBigInt(index);
	index += 4;
	dip.readString(index, 4);
	index += 4;
	
	// Copies the palette plus the 4 bytes that follow it, which are the palette chunk's CRC.
	// create writes them back verbatim, and that CRC stays valid because the palette bytes are
	// unchanged.
	byte[] pal = new byte[ size + 4]; 
	for ( int i = 0 ; i < pal.length ; i ++ )
	{
		pal[i] = dip.readByte(index++);
	}

	// Skips the next chunk's length and type fields. The byte read next and the 5-byte step assume
	// that chunk carries one data byte followed by its CRC.
	index += 8;
	
	int transparency = dip.readByte(index);
	index += 5;

	// The data chunk's length minus 11 gives the count of raw scanline bytes. The 11 bytes are 2
	// of zlib header, 5 of stored-block header and 4 of Adler-32.
	byte[] idata = new byte[dip.readBigInt(index) - 11];

	// Offsets 8 to 10 from the length field are the first data bytes. These three values are the
	// zlib header and stored-block marker that create writes, so only pixel data built that way is
	// rebuilt here.
	if ( dip.readByte( index+8 ) == 120 &&
		 dip.readByte( index+9 ) == -38 &&
		 dip.readByte( index+10 ) == 1 )
	{
		// Steps past the length, the type, the 3 checked bytes and the 4 bytes of LEN and NLEN,
		// reaching the first filter byte.
		index += 15;
		

		for ( int i = 0 ; i < idata.length ; i ++ )
		{
			idata[i] = dip.readByte(index++);

		}
		// size/3 turns palette bytes into an entry count, and the zero offsets make create read
		// idata from its start.
		return GVGraphics.create( wid,hei,size/3, idata, pal, transparency , imgKind, 0,0);
	}
	else
	{
		// When the data is not in stored form, a non-zero imgKind returns null, while imgKind 0
		// falls through to decoding the original bytes.
		if ( imgKind != 0 )
		{
			System.out.println("Error! compressed");
			return null;
		}
	}
}
catch(Exception e)
{
	// Any exception while parsing returns null at once, without trying the fallback decode.
	return null;
}
	try{
	return Image.createImage(buf,0, buf.length);
	}catch(Exception e){}
	return null;
	}
	
	
	/**
	 * An index of 0 or less decodes the file as stored. A positive index first copies alternate
	 * palette number index over the live palette.
	 */
	public static Image createPalImage(String imgName, int index)
	{
		Image img = null;
		try{
			
			byte[] imgData = GVUtil.readFile( imgName );
			if ( index > 0 )
			{
				// Both 16-bit fields are little-endian: bytes 45-46 hold one palette's length, and
				// bytes 47-48 hold where the live palette sits. Alternate palettes start at byte
				// 49, so a length of 48 with index 2 reads from 49 + 48 = 97.
				int iPalLength = (( 0xff & imgData[46]) << 8 | (0xff & imgData[45]));
				int iPalOffset = (( 0xff & imgData[48]) << 8 | (0xff & imgData[47]));
					System.arraycopy(imgData, ((index-1)* iPalLength)+49, imgData,iPalOffset ,  iPalLength);
			}
				
			img = Image.createImage(imgData, 0, imgData.length);
			// Requests a garbage collection once the image is decoded and imgData is no longer
			// needed.
			System.gc();
		}catch(Exception e){}
		return img;
	}
	
	
	
	public static void setGraphics( Graphics srcG )
	{
		GVGraphics.g		= srcG;
	
	}
	
	/**
	 * Replaces the clip rather than intersecting it. Only one saved clip is kept, so a second call
	 * before restoreClip overwrites it, and restoreClip returns only to the clip saved by the
	 * latest call.
	 */
	public static void clipRect( int x , int y , int width , int height )
	{
		preClipX		=	g.getClipX();
		preClipY		=	g.getClipY();
		preClipWidth	=	g.getClipWidth();
		preClipHeight	=	g.getClipHeight();
		g.setClip( x , y , width , height );
	}
	
	public static void restoreClip(){
		g.setClip( preClipX , preClipY , preClipWidth , preClipHeight );
	}
	
	
	public static void translate(int x , int y ){
		g.translate(x,y);
	}
	
	public static void drawLine(  int x1, int y1, int x2, int y2)
	{
		g.drawLine(x1,y1,x2,y2);
	}

	public static void drawLine(  int x1, int y1, int x2, int y2, int color )
	{
		g.setColor(color);
		g.drawLine(x1,y1,x2,y2);
	}
	
	/**
	 * Draws exactly len pixels with an inclusive end, so x 10 with len 5 covers 10 to 14. A len of
	 * zero or less draws nothing and leaves the colour unchanged.
	 */
	public static void drawHLine( int x, int y, int len, int color )
	{
		if ( len > 0 )
		{
			g.setColor(color);
			g.drawLine(x,y,x+len-1,y);
		}
	}
	
	
	/**
	 * Vertical counterpart of drawHLine, with the same inclusive end and the same len guard.
	 */
	public static void drawVLine( int x, int y, int len,int color )
	{		
		if ( len > 0 )
		{
			g.setColor(color);
			g.drawLine(x,y,x,y+len-1);
		}
	}
	
	public static void drawRect( int x , int y , int width , int height )
	{
		g.drawRect( x , y , width , height);
	}
	
	/**
	 * Subtracts 1 from each size so the far edges land on x+width-1 and y+height-1, matching
	 * drawHLine. The four-argument drawRect passes the sizes unchanged.
	 */
	public static void drawRect( int x , int y , int width , int height ,int color)
	{
		g.setColor(color);
		g.drawRect( x , y , width-1 , height-1);
	}

	public static void fillRect( int x , int y , int width , int height )
	{		
		g.fillRect(x,y,width,height );
	}
	
	public static void fillRect( int x , int y , int width , int height ,int color)
	{		
		g.setColor(color);
		g.fillRect(x,y,width,height );
	}
	

	public static void drawArc(int x, int y, int width, int height, int ang, int deg, int color)
	{
		g.setColor(color);
		g.drawArc( x, y, width, height,ang,deg);
	}
	public static void fillArc(int x, int y, int width, int height, int ang, int deg, int color)
	{
		g.setColor(color);
		g.fillArc(x, y, width, height,ang, deg);
	}
	
	

	/**
	 * Draws the whole outline in c2, then overdraws the top edge at full width and the left edge
	 * at height-1 in c1. The top and left therefore take c1, while the right and bottom keep c2.
	 */
	public static void draw3DRect(int x,int y,int width,int height,int c1,int c2)
	{
		g.setColor(c2);
		g.drawRect( x, y, width-1, height-1 );
		drawHLine( x, y, width, c1);
		drawVLine( x, y, height-1, c1);
	}
	
	
	/**
	 * r is capped at 2 and shortens every edge by r at both ends; with width 10 and r 2, the top
	 * line spans x+2 to x+7. With r 2 a single pixel is then added one step in from each corner,
	 * while r 1 leaves the four corner pixels blank.
	 */
	public static void drawRoundRect(int x, int y, int width, int height,int r,int color)
	{
		if ( r > 2){
			r = 2;
		}
		drawHLine( x+r, y, width-r*2, color );
		drawHLine( x+r, y+height-1, width-r*2, color );
		drawVLine( x, y+r, height-r*2, color );
		drawVLine( x+width-1, y+r, height-r*2, color );
		if ( r == 2 )
		{
			fillRect( x+1, y+1, 1, 1, color);
			fillRect( x+width-2,y+1, 1, 1, color);
			fillRect( x+1, y+height-2, 1, 1, color);
			fillRect( x+width-2, y+height-2, 1, 1, color);
		}
	}
	/**
	 * Leaves all four corner pixels blank. The right and bottom edges take c2 and the top and left
	 * edges take c1, and no two lines overlap.
	 */
	public static void draw3DRoundRect(int x,int y,int width,int height,int c1,int c2)
	{
		drawVLine( x+width-1, y+1, height-2,c2);
		drawHLine( x+1, y+height-1, width-2,c2);
		drawHLine( x+1, y, width-2,c1);
		drawVLine( x, y+1, height-2, c1);
	}
	
	/**
	 * Fills the interior inset by one pixel on every side, then lets drawRoundRect add the border,
	 * so r shapes only the outline.
	 */
	public static void fillRoundRect(int x, int y, int width, int height,int r,int color)
	{
			fillRect( x+1, y+1, width-2, height-2, color);
			drawRoundRect(x,y,width,height,r,color);
	}
	
	/**
	 * Takes the image last, unlike drawImage(Image, int, int); both anchor the image at its top
	 * left.
	 */
	public static void drawImage(int x,int y, Image  img){
		g.drawImage(img ,x, y, TOP | LEFT);
	}
	public static void drawImage(int x,int y, Image  img, int anchor){
		g.drawImage(img ,x, y, anchor);
	}
	/**
	 * Sets the current color to be used for rendering graphics primitives.
	 * @param rgb color specified as an int in the form 0x00RRGGBB
	 */ 
	public static void setColor(int rgb)
	{
		g.setColor( rgb );
	}
	/**
	 * Sets the current color from separate red, green and blue components.
	 * @param red red component
	 * @param green green component
	 * @param blue blue component
	 */ 
	public static void setColor(int red,int green, int blue)
	{
		g.setColor(red,green,blue);
	}

	public static void setARGBColor( int argb )
	{
		g.setARGBColor(argb);
	}
	/**
	 * Builds an indexed-color PNG in memory from raw pixel data and a palette,
	 * and decodes it into an Image.
	 * 
	 * @throws Exception
	 */
	public static Image create(int width, int height,int palette,byte[] idata,byte[] pal ,int trans, int  flips ,int palOffset,int imgOffset) throws Exception
	{	 
		// Stays null if anything throws, because the catch below swallows every exception.
		Image image = null;
	       
		int  ii, compsize, adler1, adler2,keepi;
		int paletteBytes = palette * 3;
		// Each scanline is one filter-type byte plus one byte per pixel, so 16 by 4 pixels give a
		// lineSize of 17 and a rawSize of 68.
		int lineSize = ( width + 1 );
		int rawSize = lineSize * height;
		try{
		// The 80 bytes cover every fixed part: the 29-byte template and its CRC, and the palette
		// chunk's length, type and CRC. They also cover the data chunk's length and type, 2 zlib
		// bytes, 5 stored-block bytes, the Adler-32, the data chunk's CRC and the 12-byte closing
		// chunk.
		pngsize =  paletteBytes + rawSize + 80;	
	  
 // tRNS chunk
	if ( trans > -1 )
		pngsize += 13	+trans;

	 // The transparency chunk adds 12 bytes of length, type and CRC plus trans+1 data bytes. data
	 // is the shared static buffer that the write helpers also use.
	 data = new byte[pngsize];
	 
	 // The template supplies everything up to the end of the header data except the size bytes.
	 System.arraycopy( PNG_header , 0 , data , 0 , PNG_header.length );
	 	    
	    // Only the low byte of each size is stored and the three upper bytes stay zero from the
	    // template, so width and height must be under 256.
	    data[19] = (byte) width;
	    data[23] = (byte) height;

	    dataptr=29;

		 // This CRC covers the header chunk's 4 type bytes and 13 data bytes, offsets 12 to 28.
		 writeInt( calc_crc(data,12,17) );
		 writeInt( palette*3 );
		 // crcfrom marks the chunk type, because a chunk's CRC covers the type and data but not
		 // the length field.
		 crcfrom = dataptr;
		 writeHeader("PLTE"); 
		 // pal must hold palette*3 bytes followed by a 4-byte palette CRC. Both are copied and the
		 // pointer steps past them, so no CRC is computed here; this is why createMirrorImage
		 // passes the palette with its CRC attached.
		 System.arraycopy( pal,0,  data,  dataptr,  pal.length );

		 dataptr+=palette*3+4;

		if(trans>-1){
			
			// trans bytes of 0xff followed by one 0 make entries 0 to trans-1 opaque and entry
			// trans fully transparent. For example, trans 3 gives length 4 and alpha values ff ff
			// ff 00.
			writeInt(trans+1);
			crcfrom = dataptr;
	        writeHeader("tRNS");
	        for(ii=0;ii<trans;ii++) data[dataptr++]=(byte)0xff;
	        data[dataptr++]=0;
	        writeInt(calc_crc(data,crcfrom,dataptr-crcfrom));
		}

		compsize = (width + 1) * height;
	    // The chunk length adds 11 bytes: 2 of zlib header, 5 of stored-block header and 4 of
	    // Adler-32.
	    writeInt(compsize + 11);
	    crcfrom = dataptr;

	    writeHeader("IDAT");

	    // After the zlib header comes a final stored block: block type 1, then LEN little-endian,
	    // then NLEN as its complement. LEN is 16 bits, so compsize must stay under 65536. A
	    // compsize of 68 gives 44 00 BB FF.
	    data[dataptr++] = (byte) 0x78;
	    data[dataptr++] = (byte) 0xDA;
	    data[dataptr++] = (byte) 0x01;
	    data[dataptr++] = (byte) (compsize & 0xff);
	    data[dataptr++] = (byte) ((compsize >>> 8) & 0xff);
	    // Before the increment, data[dataptr-2] is the low LEN byte; on the next step it is the
	    // high one.
	    data[dataptr] = (byte) ~data[dataptr - 2];
	    dataptr++;
	    data[dataptr] = (byte) ~data[dataptr - 2];
	    dataptr++;

	
	    // Adler-32 starts from a = 1 and b = 0.
	    adler1 = 0x01;
	    adler2 = 0x00;

	    // keepi marks the first scanline byte, so the checksum below reads back exactly the bytes
	    // written.
	    keepi = dataptr;
	    switch ( flips)
	    {
	    case DrawOP_DEFAULT:	// copy
	    	// idata is copied as is, so it must already carry a filter byte before each row and
	    	// supply the compsize bytes that the checksum reads.
	    	System.arraycopy( idata , 0 , data , dataptr ,  idata.length );
	    	dataptr += idata.length;
			break;
	    // Reverses the pixel order within each row, giving a left-right mirror. Source rows have a
	    // stride of width+1 with the filter byte first. curi starts at the row's last pixel,
	    // (ii+1)*(width+1)-1 plus imgOffset, and steps back width times, so the filter byte is
	    // skipped. For width 3, row 0 reads idata[3], [2], [1] and row 1 reads [7], [6], [5].
	    case FLIP_V:
	    {
	    	int m = 0;
		    	for(ii=0;ii<height;ii++) {
			    int srci = ((ii+1) * width )+ imgOffset;
			    int curi = srci + m;
			    // Each output row gets filter type 0, so the mirrored bytes decode as raw palette
			    // indices.
			    data[dataptr++]=0;
			    for(int j=0;j<width;j++,curi--) data[dataptr++]=idata[curi];
			    m++;
		    }
	    }
		break;
	    }

	    // Each step folds one byte into a and b modulo 65521.
	    for (ii = 0 ; ii < compsize ; ii++) {
	        adler1 += (int)data[keepi+ii]&0xff;
	        adler2 += adler1;
	        adler1 %= 65521;
	        adler2 %= 65521;
	     }

	    // The checksum is stored big-endian as b followed by a.
	    data[dataptr++] = (byte) ((adler2 >> 8) & 0xff);
	    data[dataptr++] = (byte) (adler2 & 0xff);
	    data[dataptr++] = (byte) ((adler1 >> 8) & 0xff);
	    data[dataptr++] = (byte) (adler1 & 0xff);

	    // The data chunk's CRC runs from its type field to the end of the checksum.
	    writeInt(calc_crc(data, crcfrom,dataptr - crcfrom));
	    System.arraycopy( PNG_End , 0 , data , dataptr , PNG_End.length );
	    dataptr += PNG_End.length; 
		// Decodes only the dataptr bytes actually written.
		image = Image.createImage(data, 0, dataptr);

	}catch(Exception  e){}

		return image;
	}
	

	
/**
 * Writes the low 32 bits big-endian at dataptr and advances it by 4. Taking a long lets calc_crc's
 * unsigned result pass in without a cast.
 */
public static void writeInt(long crc) {
    data[dataptr++] = (byte) ((crc >>> 24) & 0xff);
    data[dataptr++] = (byte) ((crc >>> 16) & 0xff);
    data[dataptr++] = (byte) ((crc >>> 8) & 0xff);
    data[dataptr++] = (byte) (crc & 0xff);
}
/**
 * Stores the first four chars of t as one byte each, so t needs at least four characters.
 */
public static void writeHeader(String t){
		for ( int i = 0 ; i < 4 ; i ++ ) data[dataptr++] = (byte) t.charAt(i);		
	}

/**
 * Builds the 256-entry table for the reflected CRC-32, running eight shift-and-xor steps per
 * entry.
 */
public static void make_crc_table()
{
    int n, k, c;
    crc_table = new int[256];
    for (n = 0; n < 256; n++) {
        c = n;
        for (k = 8; --k >= 0; ) {
            c = ((c & 1) != 0) ? (0xedb88320 ^ (c >>> 1)) : (c >>> 1);
        }
        crc_table[n] = c;
    }}
/**
 * Builds the table on first use, starts from all ones, folds in len bytes from off and inverts the
 * result. Masking with 0xffffffffL returns it as an unsigned value from 0 to 2^32-1.
 */
public static long calc_crc(byte[] buf, int off, int len)
    {
        int c = -1;
        if (crc_table == null) make_crc_table();
        while (--len >= 0) {
        	c = crc_table[(c ^ buf[off++]) & 0xff] ^ (c >>> 8);
       	}
        return (  c^((int)0xffffffff)) & 0xffffffffL;
    }
	
	// font metrics
	public static int getFontHeight()
	{ 
		return (font != null ? font.getFontH() : 0 );
		
	}
	
	public static int getFontWidth()
	{
		return (font != null ? font.getFontW() : 0);
		
	}

	public static int getStringWidth( String str )
	{
		return (font != null ? font.stringWidth(str) : 0 );				
	}
	public static int getStringWidth( byte[] str )
	{
		return (font != null ? font.charsWidth(str,0,str.length) : 0 );				
	}
	
	/**
	 * Draws digits right to left so that the number's right edge sits at x. Digit i has its left
	 * edge at x-(width+term)*i-width, and its glyph is cut from a strip at nc*width. With width 8,
	 * term 1, x 100 and num 305, the 5 lands at 92, the 0 at 83 and the 3 at 74. The do-while
	 * still draws one glyph when num is 0.
	 */
	public static void drawNum( Image img,int x, int y,int width, int height, int num, int term ) 
	{
		int  i =0, nc;
		do {
			nc = (num % 10);
			drawClipImage(img, x-((width+term)*i++)-width ,y,width, height, nc*width,0 );
			num /= 10;
		} while (num!=0);
	}
	
	/**
	 * Same layout as the strip version, but each digit is sprite frame idx plus the digit.
	 */
	public static  void drawNum( GVSprite spr, int x, int y, int width, int num, int term, int idx )
	{
		int  i =0;
		do {
			int   nc = (num % 10);
			GVSpriteManager.drawImg( spr, x-((width+term)*i++)-width ,y, idx+ nc );
			num /= 10;
		} while (num!=0);
	}
	
	/**
	 * Digit images sit at img[idx] to img[idx+9], and the spacing uses img[idx]'s width for every
	 * digit.
	 */
	public static  void drawNum( Image img[], int x, int y, int num, int term , int idx)
	{
		int  i =0, nc;
		int width = img[idx].getWidth();
		do {
			nc = (num % 10);
			drawImage( img[idx+nc], x-((width+term)*i++)-width ,y );
			num /= 10;
		} while (num!=0);
	}
	
	/**
	 * Right-aligns the decimal text at x with the bitmap font, one pixel below y. The sign is
	 * stripped first, and the minus is drawn left of wherever x ends up.
	 */
	public static  void drawNum( int x, int y, int num,boolean isComma )
	{
		int i =0, drawNum;
		String s;
		boolean isNumMinus = false;
		if ( num < 0 )
		{
			num *= -1;
			isNumMinus = true;
		}
		
		int textY = y+1;
		if ( isComma )
		{
			// Digits go right to left, each right-anchored at x, and x then moves left by that
			// digit's width plus 1. Before every third digit a comma is drawn with its left edge
			// at the new x, so 12345 becomes 12,345.
			do {
				drawNum = (num % 10);
				if ( i != 0 && i%3 == 0 ){
					x -= font.charWidth((byte)',');
					font.drawChar( (byte)',' ,x,textY);
				}
				s = drawNum + "";
				drawString(s, x, textY, TOP | RIGHT );
				i++;
				x -= font.charWidth((byte)s.charAt(0))+1;

				num /= 10;
			} while (num!=0);
			
			
		}else{
			drawString( num+"", x, textY, TOP | RIGHT );
			// x moves to the text's left edge so that the minus sign goes just before it.
			x -= getStringWidth( (num+"").getBytes() );
		}
		
		if ( isNumMinus )
		{
			font.drawChar((byte)'-', x - font.charWidth((byte)'-'), textY);
		}
	 }
	
	/**
	 * Draws num right to left from the digit images ppImgNum[idx] to [idx+9], each with its left
	 * edge at x. A min other than -1 draws exactly min digits, padding with leading zeros; -1
	 * draws as many digits as num has.
	 */
	public static void DrawNumber( int x,int y,int gap,int num, int min, int idx,Image[] ppImgNum, boolean bAvr ,int eAlign)
	{
		int i=0;
		int k=0;
		int width = ppImgNum[idx].getWidth();
		int szH =  ppImgNum[idx].getHeight() -2 ;
		
		int devider = 1;
		int xPosDot = 0;
		
		int nLoop = 0;
		int nTotalWidthd = 0;
		if ( min != -1 )
		{
			// bAvr shows num with a decimal point: devider drops low digits, and xPosDot selects
			// where the dot goes. For num 1234 and min 3, devider is 10, so the digits 3, 2 and 1
			// are drawn with the dot between 1 and 2, giving 1.23.
			if ( bAvr )
			{
				nLoop = 99999;
				if ( num > nLoop)
				{
					devider = 1000;
					xPosDot = 3;
				}
				else if ( num > 9999)
				{
					devider = 100;
					xPosDot = 2;
				}
				else if ( num >999)
				{
					devider = 10;
					xPosDot = 1;
				}else{
					// min 3 divides num by 10 and puts the dot before the last digit drawn, so 456
					// shows as 0.45.
					if ( min == 0 ){
						min = 3;
					}else  if ( min == 3 ){
						num /= 10;
						xPosDot = 1;
					}					
				}
				// From here nLoop counts down from 2, once per digit. When it equals xPosDot, the
				// dot goes to the left of the digit just drawn.
				nLoop = 2;
			}
			
			// Alignment shifts the start to the right by a total width of min*(width+gap)-gap,
			// plus 3 for the dot. LEFT adds all of it, and any other value except RIGHT adds half,
			// including the 0 the overloads pass. RIGHT keeps x.
			if ( eAlign != RIGHT )
			{
				for ( i = 0 ; i < min ; i ++ )
				{
					nTotalWidthd +=  width+gap;
				}
				nTotalWidthd -= gap;
				
				if ( bAvr )
					nTotalWidthd += 3;
				if ( eAlign == LEFT )
					x += nTotalWidthd;	
				else
					x += nTotalWidthd >> 1;
			}
			
			
			for ( i = 0 ; i < min ; i ++ )
			{
				// k picks the digit at devider's place; devider 100 with num 1234 gives (1234 %
				// 1000) / 100 = 2.
				k = (num%(devider*10))/devider;
				k += idx;
				drawImage( ppImgNum[k], x, y );
				
				if ( bAvr )
				{
					if ( nLoop == xPosDot )
					{
						// A single white pixel on the image's bottom row (y+height-1) serves as
						// the dot, and x moves 3 further left to make room for it.
						fillRect(  x-3, y+szH+1, 1, 1, 0xffffff );
						x -= 3;
					}
					nLoop--;
				}

				x -= width+gap;
				devider *= 10;
			}
		}
		else
		{
			if ( eAlign != RIGHT )
			{
				
				// Counts num's digits, at least one because devider 1 always passes; the width
				// kept is one digit-step less than the count times width+gap.
				while ( (num/devider) > 0 || devider ==1 )
				{
					k = (num%(devider*10))/devider;
					devider*=10;
					nTotalWidthd += width+gap;
				}
				nTotalWidthd -= width+gap;
				
				devider = 1;
				
				if ( eAlign == LEFT )
					x += nTotalWidthd;	
				else
					x += nTotalWidthd >> 1;
			}
	
			
			// Loops until devider exceeds num, so 0 still shows one digit.
			while ( (num/devider) > 0 || devider ==1 )
			{
				k = (num%(devider*10))/devider;
				k += idx;
				drawImage( ppImgNum[k], x, y );
				
				x -= width+gap;
				devider*=10;
			}
		}
	}
	

	
	/**
	 * eAlign 0 matches neither LEFT nor RIGHT, so the number is shifted by half its width.
	 */
	public static  void DrawNumber( int x,int y,int gap,int num, int min, int idx,Image[] ppImgNum, boolean bAvr )
	{
		DrawNumber( x, y, gap, num, min, idx, ppImgNum, bAvr,0 );
	}
	
	public static  void DrawNumber( int x,int y,int gap,int num, int min, int idx,Image[] ppImgNum )
	{
		DrawNumber( x, y, gap, num, min, idx, ppImgNum, false,0 );
	}
	
	/**
	 * Counts wrapped lines by the same rules as getMultiStringLine, then rounds up to whole pages:
	 * 7 lines at 3 per page give 2 + 1 = 3.
	 */
	public static int getTotalPage( byte[] sStr, int btWidth,int nlineCount )
	{
		int nStart=0;
		int nLastIndex=0;
		int nPageCnt = 0;
		int i;
		// Scans a growing prefix from nStart. i may reach the end, so the last line is counted
		// when nStart+i equals the length.
		for ( i = 0 ; nStart+i <= sStr.length ; i ++ )
		{
			if ( nStart+i < sStr.length && 
					sStr[nStart+i] == '|' )
			{
				nPageCnt++;
				nStart+=i+1;
				i=0;nLastIndex = 0;
				continue;
			}
			// When the prefix gets too wide, the line ends after the last space seen, consuming
			// nLastIndex+1 bytes, or one byte when no space was seen. A space that then starts the
			// next line is skipped.
			if ( font.charsWidth( sStr , nStart , i ) > btWidth )
			{
				i = nLastIndex+1;
				nPageCnt++;
				nStart+=i;
				i=0;nLastIndex = 0;

				if ( sStr[nStart] == ' ' )
					nStart++;
				continue;
			}

			if ( nStart+i == sStr.length )
			{
				nPageCnt++;
			}
			else
			{
				if ( sStr[nStart+i] == ' ' )
				{
					nLastIndex = i;
				}
			}
		}
		return (nPageCnt/nlineCount) + ( nPageCnt%nlineCount > 0 ? 1 : 0 );
	}

	public static int getTotalPage( String sStr, int btWidth,int nlineCount )
	{
		return getTotalPage( sStr.getBytes(), btWidth, nlineCount );
	}
	
	/**
	 * '|' always breaks a line, and a trailing '|' adds an empty last line, so "ab|" counts 2.
	 * Only spaces count as break points here, not periods as in drawMultiString.
	 */
	public static int getMultiStringLine( byte[] sStr, int btWidth )
	{
		int nStart=0;
		int nLastIndex=0;
		int nLineCnt = 0;
		int i;
		for ( i = 0 ; nStart+i <= sStr.length ; i ++ )
		{	
			
			if ( nStart+i < sStr.length && 
					sStr[nStart+i] == '|' )
			{
				nLineCnt++;
				nStart+=i+1;
				i=0;nLastIndex = 0;
				continue;
			}
			if ( font.charsWidth( sStr , nStart , i ) > btWidth )
			{
				i = nLastIndex+1;
				nLineCnt++;
				nStart+=i;
				i=0;nLastIndex = 0;

				if ( sStr[nStart] == ' ' )
					nStart++;
				continue;
			}

			if ( nStart+i == sStr.length )
			{
				nLineCnt++;
			}
			else
			{
				if ( sStr[nStart+i] == ' ' )
				{
					nLastIndex = i;
				}
			}
		}
		return nLineCnt;
	}
	
	public static int getMultiStringLine( String sStr, int btWidth )
	{
		return getMultiStringLine( sStr.getBytes(), btWidth );
	}
	
	/**
	 * HCENTER wins over RIGHT, and BOTTOM wins over VCENTER; with neither, the text starts at x
	 * with its top at y. Glyphs are then drawn one by one, each advancing x by its own width.
	 */
	public static void drawChars(byte[] str,int offset, int len, int x, int y, int anchor) {
	 
		if ( (anchor & HCENTER) != 0 )
		 {			
			x -= font.charsWidth(str, offset, len) / 2;
		 }
		 else if ( (anchor & RIGHT) != 0 )
		 {			
			x -= font.charsWidth(str, offset, len);
		 }
		 
		 if ( (anchor & BOTTOM) != 0 ) 
		 {		
			y -= getFontHeight();
		 }
		 else if ( (anchor & VCENTER) != 0 )
		 {
			 	y -= getFontHeight()/2;
		 }
		 
		int i = offset + len;
		int x2 = x;
		for(int j = offset; j < i; j++)
		{
			font.drawChar(str[j], x2, y);				
			x2 += font.charWidth(str[j]);
		}
	}
	
	public static void drawChar(byte chr,int x, int y)
	{	
		font.drawChar(chr, x, y);
	}
	
	public static void drawString(String str, int x, int y, int anchor) 
	{
		drawString(str.getBytes(), x, y, anchor);
	}

	public static void drawString(byte[] str, int x, int y, int anchor) 
	{
		drawChars(str,0, str.length, x, y, anchor);
	}
	
	/**
	 * Draws through the Graphics target's own text call with the given size, colour and typeface,
	 * bypassing the bitmap font.
	 */
	public static void drawSystemString(String str, int x, int y, int size, int color, Typeface typeface, int anchor)
	{
		g.drawString(str, x, y, size, color, typeface, anchor);
	}
	
	/**
	 * Each line is drawn fontHeight+lineGab below the previous one, at the same x and anchor.
	 * Spaces and periods both count as break points here, so the wrapping can differ from
	 * getMultiStringLine and drawPage.
	 */
	public static void  drawMultiString( final byte[] str, final int x, final int y, final int width, final int lineGab,final  int anchor )
	{
		int nStart=0;
		int nCnt = 0;
		int nLastIndex=0;
		int fontHeightGab = font.getFontH() + lineGab;
		int i;
		for ( i = 0 ; nStart+i <= str.length ; i ++ )
		{
			if ( nStart+i < str.length && 
					str[nStart+i] == '|' )
			{
				drawChars(str, nStart, i, x, y + (nCnt++) * fontHeightGab , anchor);
				nStart+=i+1;
				i=0;nLastIndex = 0;
				continue;
			}
			if ( font.charsWidth( str , nStart , i ) > width )
			{
				i = nLastIndex+1;
				drawChars(str, nStart, i, x, y + (nCnt++) * fontHeightGab, anchor);
				nStart+=i;
				i=0;nLastIndex = 0;

				if ( str[nStart] == ' ' )
					nStart++;
				continue;
			}

			if ( nStart+i == str.length )
			{
				drawChars(str, nStart, i, x, y + (nCnt++)* fontHeightGab, anchor );
			}
			else
			{
				if ( str[nStart+i] == ' ' ||  str[nStart+i] == '.' )
				{
					nLastIndex = i;
				}
			}
		}
	}
	
	/**
	 * Uses a default line gap of 2 pixels.
	 */
	public static void drawMultiString( final byte[] str, final int x, final int y, final int width, final int anchor )
	{
		drawMultiString( str, x, y, width, 2, anchor);
	}
	public static void drawMultiString( final String str, final int x, final int y, final int width,final int lineGab, final  int anchor )
	{
		drawMultiString( str.getBytes(), x, y, width, lineGab, anchor);
	}
	
	public static void drawMultiString( final String str, final int x, final int y, final int width, final  int anchor )
	{
		drawMultiString( str, x, y, width, 2, anchor);
	}
	
public static void drawPage( final byte[] str, final int x, final int y, final int width,final int lineCount, final int page, final int lineGab, final int anchor )
{
		int nStart=0;
		int nCnt = 0;
		int nLastIndex=0;
		int fontHeightGab = font.getFontH() + lineGab;
		int i;
		
		for ( i = 0 ; nStart+i <= str.length ; i ++ )
		{
			if ( nStart+i < str.length && 
					str[nStart+i] == '|' )
			{
				if ( nCnt/lineCount == page )
					drawChars(str, nStart, i, x, y + (nCnt-(page*lineCount)) * fontHeightGab , anchor);
				nStart+=i+1;
				i=0;nLastIndex = 0;
				nCnt++;
				continue;
			}
			if ( font.charsWidth( str , nStart , i ) > width )
			{
				i = nLastIndex+1;
				if ( nCnt/lineCount == page )
					drawChars(str, nStart, i, x, y + (nCnt-(page*lineCount)) * fontHeightGab, anchor);
				nStart+=i;
				i=0;nLastIndex = 0;
				nCnt++;
				if ( str[nStart] == ' ' )
					nStart++;
				continue;
			}

			if ( nStart+i == str.length )
			{
				if ( nCnt/lineCount == page )
					drawChars(str, nStart, i, x, y + (nCnt-(page*lineCount))* fontHeightGab, anchor );
				nCnt++;
			}
			else
			{
				if ( str[nStart+i] == ' ' )
				{
					nLastIndex = i;
				}
			}
		}
	}
	
	public static void drawPage( final String str, final int x, final int y, final int width,final int lineCount, final int page, final int lineGab, final int anchor )
	{
		drawPage( str.getBytes(), x, y, width, lineCount,page,  lineGab, anchor);
	}
	public static void drawPage( final String str, final int x, final int y, final int width,final int lineCount, final int page, final int anchor )
	{
		drawPage( str, x, y, width, lineCount,page,  2,   anchor);
	}
	public static void drawPage( final byte[] str, final int x, final int y, final int width,final int lineCount, final int page, final int anchor )
	{
		drawPage( str, x, y, width, lineCount,page,  2,   anchor);
	}


	/**
	 * Draws the w by h cell whose top-left is at (_x,_y) in image so that it appears at (x,y), by
	 * narrowing the clip to the cell and shifting the image by the source offset. The previous
	 * clip is kept in locals and restored, so clipRect's saved area is left untouched.
	 */
	public static  void drawClipImage( Image image ,int x, int y, int w, int h, int _x,int _y )
	{
		final int clipx =  g.getClipX();
		final int clipy =  g.getClipY();
		final int clipW =  g.getClipWidth();
		final int clipH =  g.getClipHeight();
		g.clipRect(x , y , w , h );
		g.drawImage(image, x - _x, y - _y, TOP | LEFT);
		g.setClip( clipx, clipy , clipW,clipH);
	}
	
	/**
	 * Converts the anchor to a top-left offset: HCENTER subtracts w/2 (w 20 gives -10), RIGHT
	 * subtracts w, VCENTER subtracts h/2 and BOTTOM subtracts h. Unlike drawChars, this method
	 * tests VCENTER before BOTTOM.
	 */
	public static void drawClipImage( Image image ,int x, int y, int w, int h, int _x,int _y , int anchor)
	{
		int anx = 0;
		int any = 0;
		
		if ( (anchor & HCENTER) != 0 )
		{			
			anx = -(w>>1);
		}
		else if ( (anchor & RIGHT) != 0 )
		{			
			anx = -w;
		}
		if ( (anchor & VCENTER) != 0 )
		{			
			any = -(h>>1);
		}
		else if ( (anchor & BOTTOM) != 0 )
		{			
			any = -h;
		}
		
		drawClipImage(image,x+anx,y+any,w,h,_x,_y );
	}

	private static Image imgAlphaTile;
	/**
	 * Fills a width by height array with one ARGB value and builds an image that keeps its alpha.
	 * If that fails, the tile is set to null.
	 */
	public static void setAlphaTile(int _width, int _height, int _color)
	{
		try
		{
			int _length = _width * _height;
			int[] _imgInt = new int[_length];
	
			for ( int _i=0;_i<_length;_i++) _imgInt[_i] = _color;
	
			imgAlphaTile = Image.createRGBImage(_imgInt, _width, _height, true);
		}
		catch (Exception e)
		{
			System.out.println("Exception setAlphaTile: " + e.toString());
			imgAlphaTile = null;
		}
	}
	
	/**
	 * Fills with a fixed ARGB value through fillARGBRect, which resets alpha afterwards.
	 */
	public static void fillRectAlpha(int x, int y, int width, int height)
	{
		fillARGBRect(x, y, width, height,0x77010101);
	}

	public static void drawImage( Image  image, int x, int y)
	{
		g.drawImage(image ,x, y, TOP | LEFT);
	}

	public static void drawImage( Image  image, int x, int y, int _aline)
	{
		g.drawImage(image ,x, y,_aline);
		
	}	
	
	/**
	 * Centres the bitmap in the w by h box, rounding odd margins up. With w 10, a 5-wide image
	 * gets margin 6 and lands at x+3, and a 6-wide image gets margin 5 and lands at x+2+1 = x+3.
	 */
	public static void drawImgAtCenter( Image pBitMap, int x, int y, int w, int h )
	{	
		int nVMargin = h - pBitMap.getHeight() + 1;
		int nHMargin = w - pBitMap.getWidth() + 1;	
		
		g.drawImage( pBitMap, nHMargin/2 + x + nHMargin%2, nVMargin/2 + y + nVMargin%2, TOP | LEFT );
	}	
	
	/**
	 * Replaces each %d, %a or %s in order with the next non-null source. A null source removes its
	 * placeholder without advancing, so the next placeholder reuses that slot. The buffer is sized
	 * as sourceStr plus every source, so each placeholder leaves two spare bytes at the end; trim
	 * strips these zeros along with any outer whitespace.
	 */
	public static String makeString( byte[] sourceStr, String source1 ,
														String source2 ,
														String source3 ,
														String source4,
														String source5,
														String source6)
	{
		int i=0, j=0, k=0;
		int cnt=0;
		int totalLength = sourceStr.length;
		byte[][] sorceLength = new byte[6][];
		byte[] data;
		if ( source1 != null )
		{
			sorceLength[0] = source1.getBytes();
			totalLength += sorceLength[0].length;
		}		
		if ( source2 != null )
		{
			sorceLength[1] = source2.getBytes();
			totalLength += sorceLength[1].length;
		}
		if ( source3 != null )
		{
			sorceLength[2] = source3.getBytes();
			totalLength += sorceLength[2].length;
		}
		if ( source4 != null )
		{
			sorceLength[3] = source4.getBytes();
			totalLength += sorceLength[3].length;
		}
		if ( source5 != null )
		{
			sorceLength[4] = source5.getBytes();
			totalLength += sorceLength[4].length;
		}
		if ( source6 != null )
		{
			sorceLength[5] = source6.getBytes();
			totalLength += sorceLength[5].length;
		}
		
		data = new byte[totalLength];
		int copyLength;
		try
		{
			// replace each %d, %a or %s with the next given source
			for ( i = 0 ; i < sourceStr.length-1 ; i ++ )
			{
				// Stops one byte short of the end so that i+1 stays valid; a '%' in the last byte
				// is copied as plain text.
				if ( sourceStr[i] == '%' && ( sourceStr[i+1] == 'd' || sourceStr[i+1] == 'a' || sourceStr[i+1] == 's' ) )
				{
						// Copies the literal text between the previous placeholder, whose end is
						// marked by k, and this one.
						copyLength = (i-k);
						System.arraycopy( sourceStr, k, data, cnt, copyLength) ;
						k = i+2;
						cnt+=copyLength;
						if ( sorceLength[j] != null )
						{
							System.arraycopy( sorceLength[j], 0, data, cnt, sorceLength[j].length) ;
							cnt += sorceLength[j].length;
							j++;	
						}
				}		
			}
			
			// Copies whatever follows the last placeholder.
			copyLength = sourceStr.length-k;
			System.arraycopy(sourceStr, k, data, cnt, copyLength );
		}
			catch (Exception e){
				e.printStackTrace();
			}

			// For example, "Lv %d" with "12" fills 5 of 7 bytes, and trim drops the two trailing
			// zeros to return "Lv 12".
			return new String( data ).trim();
		}
	

	/**
	 * Byte version of the same substitution with three sources. Slots 3 to 5 stay null, so a
	 * fourth or later placeholder is dropped. The result is not trimmed, so trailing zero bytes
	 * remain for every placeholder and every unused source.
	 */
	public static byte[] makeString( byte[] sourceStr, byte[] source1 ,
			byte[] source2 ,
			byte[] source3 )
	{
		
		int i=0, j=0, k=0;
		int cnt=0;
		int totalLength = sourceStr.length;
		byte[][] sorceLength = new byte[6][];
		byte[] data;
		if ( source1 != null )
		{
			sorceLength[0] = source1;
			totalLength += sorceLength[0].length;
		}		
		if ( source2 != null )
		{
			sorceLength[1] = source2;
			totalLength += sorceLength[1].length;
		}
		if ( source3 != null )
		{
			sorceLength[2] = source3;
			totalLength += sorceLength[2].length;
		}
	
		
		data = new byte[totalLength];
		int copyLength;
		try
		{
			// replace each %d, %a or %s with the next given source
			for ( i = 0 ; i < sourceStr.length-1 ; i ++ )
			{
				if ( sourceStr[i] == '%' && ( sourceStr[i+1] == 'd' || sourceStr[i+1] == 'a' || sourceStr[i+1] == 's' ) )
				{
						copyLength = (i-k);
						System.arraycopy( sourceStr, k, data, cnt, copyLength) ;
						k = i+2;
						cnt+=copyLength;
						if ( sorceLength[j] != null )
						{
							System.arraycopy( sorceLength[j], 0, data, cnt, sorceLength[j].length) ;
							cnt += sorceLength[j].length;
							j++;	
						}
				}		
			}
			
			copyLength = sourceStr.length-k;
			System.arraycopy(sourceStr, k, data, cnt, copyLength );
		}
			catch (Exception e){
				e.printStackTrace();
			}

			return data;
	}
	
	public static String makeString( byte[] sourceStr, String source1 ,
														String source2 ,
														String source3 ,
														String source4,
														String source5 )
	{
		return makeString( sourceStr,source1,source2,source3,source4,source5,null);
	}
	
	public static String makeString( byte[] sourceStr, String source1 ,
														String source2 ,
														String source3 ,
														String source4)
	{
		return makeString( sourceStr,source1,source2,source3,source4,null,null);
	}

	public static String makeString( byte[] sourceStr, String source1 ,
														String source2 ,
														String source3)
	{
		return makeString( sourceStr,source1,source2,source3,null,null,null);
	}
	
	public static String makeString( byte[] sourceStr, String source1 ,
														String source2 )
	{
		return makeString( sourceStr,source1,source2,null,null,null,null);
	}
	
	public static String makeString( byte[] sourceStr, String source1)
	{
		return makeString( sourceStr,source1,null,null,null,null,null);
	}

	/**
	 * Places the far edges at x+width-1 and y+height-1, like the colour overload of drawRect. The
	 * ARGB colour stays set afterwards, whereas fillARGBRect resets alpha.
	 */
	public static void drawARGBRect(int x, int y, int width, int height,int argb)
	{
		g.setARGBColor( argb );
		g.drawRect( x, y, width-1, height-1 );
	}
	
	public static void fillARGBRect(int x, int y, int width, int height,int argb)
	{
		g.setARGBColor( argb );	
		g.fillRect( x, y, width, height );
		// Resets alpha to opaque so that later primitives are not drawn translucent.
		g.setAlpha( 255 );
	}
	
	public static void drawARGBArc(int x, int y, int width, int height, int ang, int deg, int argb)
	{
		g.setARGBColor( argb );
		g.drawArc( x, y, width, height,ang,deg);
	}
	
	public static void fillARGBArc(int x, int y, int width, int height, int ang, int deg, int argb)
	{
		g.setARGBColor( argb );	
		g.fillArc( x, y, width, height,ang,deg);
		}
	
	public static void fillARGBRoundRect( int x, int y, int width, int height, int arcRadius , int argb )
	{
		g.fillRoundRect(x, y, width, height, arcRadius, arcRadius , argb);
	}

	public static void drawImage( Image  image, int x, int y, int _aline, int _alpha)
	{
		g.drawImage(image ,x, y,_aline, _alpha);
	}
	
	/**
	 * draw enlarged image
	 * @param image image will be enlarged
	 * @param x destination x
	 * @param y destination y
	 * @param dx horizontal scale ratio
	 * @param dy vertical scale ratio
	 * @param anchor
	 */
	public static void drawEnlargedImage(  Image image, int x, int y, float dx, float dy ,int anchor )
	{
		g.drawEnlargedImage(image,x,y,dx,dy,anchor);
	}
	
	
	/**
	 * Working state for create: the buffer, the write cursor, the planned size and the start of
	 * the chunk whose CRC is still pending. writeInt and writeHeader advance dataptr.
	 */
	private static byte[] data ,PNG_header;
	private static int dataptr;
	private static int pngsize, crcfrom;
	/**
	 * Built on the first calc_crc call.
	 */
	private static int[] crc_table;
 				
	
	static{
		// The 29-byte template ends with the header chunk's data; the bytes left zero here include
		// the size bytes that create fills in.
		PNG_header = new byte[29];
		PNG_header[0] = -119;
	    PNG_header[1] = 80;
	    PNG_header[2] = 78;
	    PNG_header[3] = 71;
	    PNG_header[4] = 13;
	    PNG_header[5] = 10;
	    PNG_header[6] = 26;
	    PNG_header[7] = 10;
	    
	    PNG_header[11] = 13;	    PNG_header[12] = 73;
	    PNG_header[13] = 72;	    PNG_header[14] = 68;
	    PNG_header[15] = 82;
	    PNG_header[24] = 8;			    PNG_header[25] = 3;
	    
	}
	
	/**
	 * Closing chunk appended verbatim after the data chunk; its first four bytes form the length
	 * field and stay zero.
	 */
	private static byte[] PNG_End = new byte[12];
	
	static{
		PNG_End[4] =    73 ;
		PNG_End[5] =    69;
		PNG_End[6] =    78;
		PNG_End[7] =    68;
		PNG_End[8] = -82;	//0xAE;	
		PNG_End[9] = 66;
		PNG_End[10] = 96;
		PNG_End[11] = -126;//0x82;
	}

}
