/*
 * Reads the byte array from getD() as a table. Byte 0 is the column count, the following bytes
 * give each column's width, and fixed-width rows come after. SettingArray must run before getInt,
 * because getInt relies on the widths and offsets it computes.
 */
package com.rentevo.bs09lite;

public class CArray extends CDataObj
{
    void SettingArray()
    {
        columnNum = getD()[0];
        p_columnSize = new byte[columnNum];
        p_columnOff = new byte[columnNum];
        int off = 0;
        for (int i = 0; i < columnNum; i++)
        {
            p_columnSize[i] = getD()[i + 1];
            p_columnOff[i] = (byte) off;
            off += ((int) p_columnSize[i]) & 0xff;
        }
        rowLen = off;
    }

    // Reads a little-endian value of the column's byte size.
    int getInt(int row, int column)
    {
        int size;
        int off;
        size = ((int) p_columnSize[column]) & 0xff;
        // Rows start after the 1 + columnNum header bytes. For example, widths 1 and 2 give rowLen
        // 3, so row 2 column 1 starts at 3*2 + 1 + 1 + 2 = 10.
        off = rowLen * row + (((int) p_columnOff[column]) & 0xff) + 1 + columnNum;
        int retVal = 0;
        for (int i = 0; i < size; i++)
        {
            retVal |= (((int) (getD()[off + i])) & 0xff) << i * 8;
        }
        return retVal;
    }
};
