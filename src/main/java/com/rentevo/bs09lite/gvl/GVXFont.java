package com.rentevo.bs09lite.gvl;

/**
 * Base of the bitmap fonts that GVGraphics draws text with. Characters are single bytes.
 */
public abstract class GVXFont {

    public abstract int charWidth(byte ch);

    public abstract int charsWidth(byte[] text, int off, int len);

    protected abstract void drawChar(byte ch, int x, int y);

    public abstract void release();

    public abstract int stringWidth(String str);

    public abstract int getFontH();

    public abstract int getFontW();
}
