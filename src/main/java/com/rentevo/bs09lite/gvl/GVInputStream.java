/*
 * Reads the same little-endian fields as GVInputPacket, but straight from a stream, so each call
 * consumes bytes and calls must follow the sender's layout. Variable-size reads use readFully,
 * which blocks until every byte arrives or throws EOFException if the stream ends first. close
 * releases the wrapped stream and nulls it.
 */
package com.rentevo.bs09lite.gvl;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public class GVInputStream {

    public DataInputStream dataInputStream;
    
    public final boolean debug = false;
    
    
    public GVInputStream(InputStream in) {
        this.dataInputStream = new DataInputStream(in);
    }
    
    public boolean readBoolean() throws IOException {
        boolean rst = dataInputStream.readBoolean();
        return rst;
    }
    
    public byte readByte() throws IOException {
        byte rst = dataInputStream.readByte();
        return rst;
    }
    
    /**
     * Two single bytes are joined low byte first, unlike DataInputStream.readShort, which is
     * big-endian: bytes 01 02 give 0x0201 (513).
     */
    public short readShort() throws IOException {
        int ch1 = dataInputStream.readByte();
        int ch2 = dataInputStream.readByte();
        return (short)((ch1 & 0xFF) << 0 | (ch2 & 0xFF) << 8);
    }
    
    public int readInt() throws IOException {
        int ch1 = dataInputStream.readByte();
        int ch2 = dataInputStream.readByte();
        int ch3 = dataInputStream.readByte();
        int ch4 = dataInputStream.readByte();
        
        return ((ch1 & 0xFF) << 0 | (ch2 & 0xFF) << 8 | (ch3 & 0xFF) << 16 | (ch4 & 0xFF) << 24);
    }
    
    /**
     * The only big-endian integer read: DataInputStream.readInt takes bytes 00 00 01 02 as 258,
     * where readInt above gives 0x02010000.
     */
    public int readBigInt() throws IOException {
        return dataInputStream.readInt();
    }
    
    /**
     * The first int read is the low half of the result, as GVOutputPacket.writeLong writes it.
     */
    public long readLong() throws IOException {
        long v1 = (long)readInt();
        long v2 = (long)readInt();
        
        return ((v1 & 0xFFFFFFFFL) | (v2 & 0xFFFFFFFFL) << 32);
    }
    
    /**
     * The length prefix is a little-endian int, as GVOutputPacket.writeString writes it. Unlike
     * GVInputPacket.nextString(), the result is trimmed, so leading and trailing spaces and
     * control characters are removed.
     */
    public String readString() throws IOException {
        int len = readInt();
        
        byte[] bytes = new byte[len];
        dataInputStream.readFully(bytes, 0, len);
        String str = new String(bytes, 0, len);
        bytes = null;
        
        return str.trim();
    }
    
    public String readString(int len) throws IOException {
        byte[] bytes = new byte[len];
        dataInputStream.readFully(bytes, 0, len);
        String str = new String(bytes, 0, len);
        bytes = null;
        
        return str.trim();
    }
    
    public byte[] readData(int size) throws IOException {
        byte[] ret = new byte[size];
        dataInputStream.readFully(ret);
        
        return ret;
    }
    
    public void skip(int size) throws IOException {
        dataInputStream.skipBytes(size);
    }
    
    /**
     * The 2-byte length is masked to 0..65535, so a length whose short value is negative still
     * gives a usable array size.
     */
    public Image readImage() throws IOException {
        // get length
        int len = readShort() & 0xFFFF;
        
        // read image
        byte[] data = new byte[len];
        dataInputStream.readFully(data, 0, len);
        
        // create image
        Image img = Image.createImage(data, 0, len);
        data = null;
        
        return img;
    }
    
    
    public Image readImage(int len) throws IOException {
        // read image
        byte[] data = new byte[len];
        dataInputStream.readFully(data, 0, len);
        
        // create image
        Image img = Image.createImage(data, 0, len);
        data = null;
        
        return img;
    }


    /**
     * Exceptions from closing are swallowed; once the field is nulled, a second close does
     * nothing.
     */
    public void close() {
        try {
            if (dataInputStream != null) {
                dataInputStream.close();
                dataInputStream = null;
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * True only when bytes can be read now without blocking; false does not mean the stream has
     * ended.
     */
    public synchronized boolean available() throws IOException {
        return (dataInputStream.available() > 0);
    }
}
