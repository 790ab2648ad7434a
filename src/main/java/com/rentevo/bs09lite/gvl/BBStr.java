/*
 * Holds a table of strings as byte arrays indexed by ID, decoding an entry with the platform's
 * default charset on each getStr call; release drops every row.
 */
package com.rentevo.bs09lite.gvl;

public class BBStr {
    private byte[][] strByte;

    
    public String getStr(int sID) {
        return new String(strByte[sID], 0, strByte[sID].length);
    }
    
    public byte[] getStrByte(int sID) {
        return strByte[sID];
    }
    
    public void setStrData(byte[][] _str)
    {
        strByte = _str;
    }
    
    public void release() {
        if (strByte != null) {
            for (int _i = 0; _i < strByte.length; ++_i) {
                strByte[_i] = null;
            }
            strByte = null;
        }
    }
}
