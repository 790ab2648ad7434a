/*
 * Reads a fixed-width binary table from a class resource: one byte for the column count, one width
 * byte per column, then rows packed back to back. Column offsets are running sums of the widths,
 * and rowLen is their total, so a cell starts at rowLen*row plus its column offset.
 */
package com.rentevo.bs09lite.gvl;

import java.io.DataInputStream;

public class GVArr {
	private byte columnSize[];
	private byte columnOff[];
	private byte data[];
	private int rowLen;
	
	public GVArr(String fileName) {
		try {
			DataInputStream is = new DataInputStream(getClass().getResourceAsStream(fileName));
			int columnNum = is.read();
			columnSize = new byte[columnNum];
			columnOff = new byte[columnNum];
			is.readFully(columnSize);
			int arraySize = is.available();
			data = new byte[arraySize];
			is.readFully(data);
			is.close();
			
			int off = 0;
			// Widths 1, 2 and 4 give offsets 0, 1 and 3 and a row length of 7.
			for (int i = 0;i < columnNum;++i) {
				columnOff[i] = (byte) off;
				off += (columnSize[i] & 0x00ff);
			}
			rowLen = off;
		} catch (Exception e) {
		}
	}
	
	public int getInt(int row, int column) {
		int retVal = 0;
		
		try {
			final int size = (columnSize[column] & 0x00ff);
			final int off = rowLen * row + (columnOff[column] & 0x00ff);
			
			// little-endian value of the cell
			for (int i = 0;i < size;++i) {
				// Bytes 0x34 then 0x12 in a two-byte column give 0x1234; a bad row or column
				// returns 0.
				retVal |= ((data[off + i] & 0x00ff) << (i * 8));
			}
		} catch (Exception e) {
		}
		
		return retVal;
	}
	
	public String getStr(int row, int column) {
		// Text cells are decoded with the default charset and trimmed of surrounding whitespace.
		return new String(data, rowLen * row + (columnOff[column] & 0x00ff), (columnSize[column] & 0x00ff)).trim();
	}
	
	public int getRowNum() {
		return data.length / rowLen;
	}
}
