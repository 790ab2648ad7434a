/*
 * Reads a string table file into one byte array per entry and strips inline markup from each
 * entry. The file starts with a little-endian int count and an int total text length, followed by
 * count offsets measured from the end of that header, and then the text. Entry i runs from
 * offset[i] to offset[i+1], and the last entry runs to totalLength. The results stay in static
 * fields shared by all callers.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVUtil;

public class CBBStringLoader{

	public static int count;

	private static byte[][] strByte;

	private static int[] offset;

	public static byte[][] LoadBBS(String fileName) {

		int idx = 0;

		final byte[] data = GVUtil.readFile(fileName);

		count = readInt(data, idx);
		idx += 4;
		final int totalLength = readInt(data, idx);
		idx += 4;

		offset = new int[count];
		strByte = new byte[count][];

		for (int i = 0; i < count; i++) {

			offset[i] = readInt(data, idx);

			idx += 4;

		}

		// For example, with count 2, offsets 0 and 5 and totalLength 9, the header is 16 bytes, so
		// entry 0 takes bytes 16-20 and entry 1 takes bytes 21-24.
		for (int i = 0; i < count - 1; i++) {

			strByte[i] = new byte[offset[i + 1] - offset[i]];

			System.arraycopy(data, offset[i] + idx, strByte[i], 0, offset[i + 1]
					- offset[i]);
		}

		strByte[count - 1] = new byte[totalLength - offset[count - 1]];

		System.arraycopy(data, offset[count - 1] + idx, strByte[count - 1], 0,
				totalLength - offset[count - 1]);

		for (int i = 0; i < count; i++) {

			strByte[i] = cleanSript(strByte[i]);

		}
	
		return strByte;

	}

	/**
	 * Removes '!' codes in place by shifting the rest left: '!!' keeps one '!', '!C', '!R' and
	 * '!L' vanish, '!c' drops eight bytes from the '!', and '!N' becomes '|'. Each '!' must be
	 * followed by at least one byte. Returns null when nothing remains.
	 */
	private static byte[] cleanSript(byte[] str) {

		final int length = str.length;

		int skipBytes = 0;

		for (int i = 0; i < length; i++) {

			if (str[i] != '!')
				continue;

			byte nextChar = str[i + 1];

			switch (nextChar) {

			case '!':
				skipBytes += 1;
				System.arraycopy(str, i + 1, str, i, length - 1 - (i + 1));
				break;

			case 'C':
			case 'R':
			case 'L':
				skipBytes += 2;
				System.arraycopy(str, i + 2, str, i, length - 1 - (i + 2));
				break;

			case 'c':
				skipBytes += 8;
				System.arraycopy(str, i + 8, str, i, length - 1 - (i + 8));
				break;
			case 'N':

				skipBytes += 1;
				str[i + 1] = '|';

				System.arraycopy(str, i + 1, str, i, length - 1 - (i + 1));

				break;

			}

		}

		byte[] returnData = null;

		if (length - skipBytes > 0) {

			returnData = new byte[length - skipBytes];
			System.arraycopy(str, 0, returnData, 0, returnData.length - 1);

		}

		return returnData;
	}

	public void release() {
		if (strByte != null) {
			for (int i = 0; i < strByte.length; i++) {
				strByte[i] = null;
			}
			strByte = null;
		}

		return;
	}

	/**
	 * Reads little-endian, so the bytes 0x10 0x00 0x00 0x00 give 16.
	 */
	public static int readInt(byte[] buffer, int offset) {
		int nW = 0;
		nW = (buffer[offset + 3] & 0xff) << 24;
		nW += (buffer[offset + 2] & 0xff) << 16;
		nW += (buffer[offset + 1] & 0xff) << 8;
		nW += (buffer[offset + 0] & 0xff);
		return nW;
	}

}
