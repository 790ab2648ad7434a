/*
 * Builds an outgoing packet in memory as little-endian fields that GVInputPacket and GVInputStream
 * read back. initCommand clears the buffer and writes the 2-byte command, so it starts each
 * packet. The write methods then append in call order, and toByteArray returns the bytes built so
 * far.
 */
package com.rentevo.bs09lite.gvl;

import java.io.ByteArrayOutputStream;

public class GVOutputPacket {
    
    private ByteArrayOutputStream baos = new ByteArrayOutputStream();
    
    public void reset() {
        baos.reset();
    }

    public byte[] toByteArray() {
        return baos.toByteArray();
    }
    
    /**
     * Command 0x0501 is written as 01 05.
     */
    public void initCommand(int command) {
        baos.reset();
        
        baos.write((byte)((command >>>  0) & 0xFF));
        baos.write((byte)((command >>>  8) & 0xFF));
    }
    
    public void writeBoolean(boolean v) {
        baos.write(v ? (byte)1 : (byte)0);
    }
    
    public void writeByte(byte v) {
        baos.write(v);
    }
    
    /**
     * The shift widens v to int with its sign, and the mask keeps only the wanted byte: -2 is
     * written as FE FF.
     */
    public void writeShort(short v) {
        baos.write((byte)((v >>>  0) & 0xFF));
        baos.write((byte)((v >>>  8) & 0xFF));
    }
    
    public void writeInt(int v) {
        baos.write((byte)((v >>>  0) & 0xFF));
        baos.write((byte)((v >>>  8) & 0xFF));
        baos.write((byte)((v >>> 16) & 0xFF));
        baos.write((byte)((v >>> 24) & 0xFF));
    }
    
    public void writeLong(long v) {
        baos.write((byte)((v >>>  0) & 0xFF));
        baos.write((byte)((v >>>  8) & 0xFF));
        baos.write((byte)((v >>> 16) & 0xFF));
        baos.write((byte)((v >>> 24) & 0xFF));
        baos.write((byte)((v >>> 32) & 0xFF));
        baos.write((byte)((v >>> 40) & 0xFF));
        baos.write((byte)((v >>> 48) & 0xFF));
        baos.write((byte)((v >>> 56) & 0xFF));
    }
    
    /**
     * Bytes come from the platform default encoding, and the 4-byte prefix counts bytes, not
     * characters.
     */
    public void writeString(String str) {
        byte[] temp = str.getBytes();
        writeInt(temp.length);
        for (int i = 0; i < temp.length; ++i) {
            baos.write(temp[i]);
        }
    }
    
    /**
     * Fixed width: pads with zero bytes or cuts off, so "abc" with len 5 gives 61 62 63 00 00, and
     * "abcdef" with len 3 gives 61 62 63.
     */
    public void writeString(String str, int len) {
        byte[] temp = str.getBytes();
        for (int i = 0; i < len; ++i) {
            if (i < temp.length) {
                baos.write(temp[i]);
            } else {
                baos.write(0);
            }
        }
    }
    
    public void writeData(byte[] src) {
        int length = src.length;
        
        baos.write(src, 0, src.length);
    }
    
    public void writeData(byte[] src, int off, int len) {
        baos.write(src, off, len);
    }
    
    public void printPacket() {
        byte[] data = baos.toByteArray();
        
        System.out.print("packet = ");
        for (int i = 0; i < data.length; ++i) {
            System.out.print("["+ i + "]" + data[i] + " ");
        }
    }
}
