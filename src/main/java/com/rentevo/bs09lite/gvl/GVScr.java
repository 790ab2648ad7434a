/*
 * Loads a table of byte strings from a file holding a 2-byte little-endian count and then count +
 * 1 offsets, where string i runs from offset i up to offset i + 1. With count 2 and offsets 8, 11,
 * 15, string 0 is bytes 8 to 10 and string 1 is bytes 11 to 14.
 */
package com.rentevo.bs09lite.gvl;

public class GVScr {

    private byte[][] strByte;
    
    public GVScr(String fileName) {
        byte[]  data = GVUtil.readFile(fileName);
        int _count = (data[0]&0xFF) | (((data[1]&0xFF)<<8));
        strByte = new byte[_count][];
        for(int _i=0; _i<_count; _i++)
        {
            int idx=_i*2+2;
            int off1=(data[idx]&0xFF)|(((data[idx+1]&0xFF)<<8));
            int off2=(data[idx+2]&0xFF)|(((data[idx+3]&0xFF)<<8));
            
            strByte[_i] = new byte[off2-off1];
            System.arraycopy(data, off1, strByte[_i], 0, off2-off1);
        }
    }
    
    public String getStr(int n) {
        return new String(strByte[n],0,strByte[n].length);
    }
    
    public byte[] getStrByte(int n) {
        return strByte[n];
    }
}
