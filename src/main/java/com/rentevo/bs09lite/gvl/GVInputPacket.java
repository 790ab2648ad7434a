/*
 * Decodes fields from a received byte array, low byte first, matching what GVOutputPacket writes.
 * The next* methods read at curPosition and move it past the field, so they must be called in the
 * packet's field order. The read* methods take an absolute offset and leave curPosition alone, so
 * the two styles can be mixed on one array. Reading past the end throws
 * ArrayIndexOutOfBoundsException.
 */
package com.rentevo.bs09lite.gvl;

import javax.microedition.lcdui.Image;

public class GVInputPacket {
    
    public byte[] data;
    public int curPosition;
    
    /**
     * Keeps a reference to _data rather than a copy, and starts reading at offset 0.
     */
    public GVInputPacket(byte[] _data) {
        curPosition = 0;
        data = _data;
    
    }
    
    /**
     * Only the byte value 1 gives true; 0, 2 and every other value give false.
     */
    public boolean nextBoolean() {
        return (data[curPosition++] == 1);
    }
    
    public byte nextByte() {
        return (byte)data[curPosition++];
    }
    
    /**
     * Low byte first: bytes 34 12 give 0x1234 (4660), and FF FF gives -1 because the result is a
     * signed short.
     */
    public short nextShort() {
        int ch1 = data[curPosition++];
        int ch2 = data[curPosition++];
        return (short)((ch1 & 0xFF) << 0 | (ch2 & 0xFF) << 8);
    }
    
    public int nextInt() {
        int ch1 = data[curPosition++];
        int ch2 = data[curPosition++];
        int ch3 = data[curPosition++];
        int ch4 = data[curPosition++];
        return ((ch1 & 0xFF) << 0 | (ch2 & 0xFF) << 8 | (ch3 & 0xFF) << 16 | (ch4 & 0xFF) << 24);
    }
    
    /**
     * The first four bytes are the low half, as in readLong(int).
     */
    public long nextLong() {
        long v1 = (long)nextInt();
        long v2 = (long)nextInt();
        return (v1 & 0xFFFFFFFFL) | (v2 & 0xFFFFFFFFL) << 32;
    }
    
    /**
     * The 4-byte length comes from nextInt, and the text is decoded with the platform default
     * encoding and not trimmed. If decoding throws, null is returned but curPosition still moves
     * past len bytes, so later reads stay aligned.
     */
    public String nextString() {
        int len = nextInt();
        String str = null;
        try {
            str = new String (data, curPosition, len);
        } catch (Exception e) {}
        curPosition += len;
        
        return str;
    }
    
    /**
     * trim drops the zero padding that GVOutputPacket.writeString(String, int) adds: "abc" in a
     * 5-byte field comes back as "abc".
     */
    public String nextString(int len) {
        String str = null;
        try {
            str = new String (data, curPosition, len);
        } catch (Exception e) {}
        curPosition += len;
        
        return (str != null) ? str.trim() : null;
    }
    
    public byte[] nextData(int size) {
        byte[] ret = new byte[size];
        System.arraycopy(data, curPosition, ret, 0, size);
        curPosition += size;
        
        return ret;
    }
    
    /**
     * The 2-byte length is unsigned, so an image can hold up to 65535 bytes.
     */
    public Image nextImage() {
        int len = nextShort() & 0xFFFF;
        Image img = Image.createImage(data, curPosition, len);
        curPosition += len;
        
        return img;
    }
    
    /**
     * curPosition moves only if Image.createImage returns; if decoding throws, the cursor stays at
     * the image start.
     */
    public Image nextImage(int len) {
        Image img = Image.createImage(data, curPosition, len);
        curPosition += len;
        
        return img;
    }

    
    
    
    public boolean readBoolean(int pos) {
        return (data[pos] == 1);
    }
    
    public byte readByte(int pos) {
        return (byte)data[pos];
    }
    
    public short readShort(int pos) {
        int s1 = data[pos];
        int s2 = data[pos + 1];
        return (short)((s1 & 0xFF) << 0 | (s2 & 0xFF) << 8);
    }
    
    public int readInt(int pos) {
        int ch1 = data[pos];
        int ch2 = data[pos + 1];
        int ch3 = data[pos + 2];
        int ch4 = data[pos + 3];
        return ((ch1 & 0xFF) << 0 | (ch2 & 0xFF) << 8 | (ch3 & 0xFF) << 16 | (ch4 & 0xFF) << 24);
    }
    
    /**
     * Big-endian, unlike readInt: bytes 00 00 01 02 at pos give 258.
     */
    public int readBigInt(int pos) {
        int ch4 = data[pos];
        int ch3 = data[pos + 1];
        int ch2 = data[pos + 2];
        int ch1 = data[pos + 3];
        return ((ch1 & 0xFF) << 0 | (ch2 & 0xFF) << 8 | (ch3 & 0xFF) << 16 | (ch4 & 0xFF) << 24);
    }
    
    public long readLong(int pos) {
        long v1 = (long)readInt(pos);
        long v2 = (long)readInt(pos + 4);
        return ((v1 & 0xFFFFFFFFL) | (v2 & 0xFFFFFFFFL) << 32); 
    }
    
    public String readString(int pos, int len) {
        String str = new String(data, pos, len);
        
        return str.trim();
    }
    
    public void printPacket() {
        System.out.print("packet = ");
        for (int i = 0; i < data.length; ++i) {
            System.out.print("["+ i + "]" + data[i] + " ");
        }
    }
}
