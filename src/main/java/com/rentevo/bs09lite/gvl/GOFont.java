/*
 * Bitmap font that loads a PNG glyph strip, recolours it at load time, and measures and draws text
 * one byte per glyph. convertColor patches the first palette entry and the chunk checksum before
 * the image is decoded. drawChar then cuts a fontW-wide cell from the strip for each byte.
 * charWidth and drawChar treat narrow glyphs the same way: the advance shrinks by twice
 * skipPixels, and the glyph is drawn skipPixels further left.
 */
package com.rentevo.bs09lite.gvl;

import javax.microedition.lcdui.Image;

public class GOFont extends GVXFont {
	private final int PLTE_START = 37;
	private Image fontImg;

	private int fontW;
	private int fontH;
	private int spaceW;
	private int fontGap;
	private int skipPixels;

	public GOFont(String fileName, int nFontWidth, int nFontHeight, int nFontSpace, int skipPx, int color) {
		fontW = nFontWidth;
		fontH = nFontHeight;
		spaceW = nFontSpace;
		fontGap = 1;
		skipPixels = skipPx;
		convertColor(fileName, color);
	}

	public GOFont(String fileName, int nFontWidth, int nFontHeight, int nFontSpace, int nFontGap, int skipPx, int color) {
		fontW = nFontWidth;
		fontH = nFontHeight;
		spaceW = nFontSpace;
		fontGap = nFontGap;
		skipPixels = skipPx;
		convertColor(fileName, color);
	}

	// rewrites the first palette colour of the PNG and recomputes the PLTE chunk CRC
	private void convertColor(String fileName, int color) {
		try {
			byte[] imgData = GVUtil.readFile(fileName);
			byte r = (byte) ((color >> 16) & 0x00FF);
			byte g = (byte) ((color >> 8) & 0x00FF);
			byte b = (byte) ((color >> 0) & 0x00FF);
			// The palette bytes are rewritten and the CRC recomputed only when the requested
			// colour differs from the stored one.
			if (imgData[PLTE_START + 4] != r || imgData[PLTE_START + 5] != g || imgData[PLTE_START + 6] != b) {
				imgData[PLTE_START + 4] = r;
				imgData[PLTE_START + 5] = g;
				imgData[PLTE_START + 6] = b;
				// Only the low byte of the chunk length is read; adding 4 covers the chunk type,
				// so a two-colour palette (length 6) gives 10 checksummed bytes and a CRC written
				// at PLTE_START+10.
				int plteEnd = imgData[PLTE_START - 1] + 4;
				long crc = GVGraphics.calc_crc(imgData, PLTE_START, plteEnd);
				imgData[PLTE_START + plteEnd + 0] = (byte) ((crc >> 24) & 0x00ff);
				imgData[PLTE_START + plteEnd + 1] = (byte) ((crc >> 16) & 0x00ff);
				imgData[PLTE_START + plteEnd + 2] = (byte) ((crc >> 8) & 0x00ff);
				imgData[PLTE_START + plteEnd + 3] = (byte) ((crc >> 0) & 0x00ff);
			}
			// If reading or decoding throws, the exception is swallowed and fontImg stays null.
			this.fontImg = Image.createImage(imgData, 0, imgData.length);
		} catch (Exception e) {
		}
	}

	public int charWidth(byte UniCode) {
		if (UniCode == ' ') {
			return spaceW;
		}

		int offX = 0;

		switch (UniCode) {
		case 'I':
		case 'i':
		case '\'':
			offX = skipPixels << 1;
			break;
		}

		// With fontW 7, gap 1 and skipPixels 2, a normal glyph advances 8 pixels and 'I' advances
		// 4.
		return fontW + fontGap - offX;
	}

	public int charsWidth(byte[] UniCode, int start, int len) {
		int w = 0;
		for (int i = start, ep = start + len; i < ep; ++i) {
			w += charWidth(UniCode[i]);
		}
		return w;
	}

	
	 protected void drawChar(byte UniCode, int x, int y) {
	        if (UniCode != ' ') {
	            int offX;
	            switch (UniCode) {
	                case '\'':
	                case 'I':
	                case 'i':
	                    offX = skipPixels;
	                    break;
	                default:
	                    offX = 0;
	                    
	            }
	            // The strip starts at character code 33, so '!' sits at source x 0 and 'A' (65) at
	            // 32*fontW.
	            GVGraphics.drawClipImage(fontImg, x - offX, y + 0, fontW, fontH, (UniCode - 33) * fontW, 0);
	        }
	 }

	public void release() {
		fontImg = null;
	}

	public int stringWidth(String str) {
		byte chArr[] = str.getBytes();
		return charsWidth(chArr, 0, chArr.length);
	}

	public int getFontH() {
		return fontH;
	}

	public int getFontW() {
		return fontW;
	}

	public int getSpaceW() {
		return spaceW;
	}
}
