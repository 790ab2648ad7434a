package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVUtil;

/**
 * Reads and writes one byte buffer both bit by bit and byte by byte; read and write positions are
 * independent.
 */
public class CBBDataPackage
{
    byte[] dataBuffer;
    int m_nWriteBitPos = 0; // 쓰기시작할 곳의 비트 단위 위치.
    int m_nWriteBytePos = 0; // 쓰기시작할 곳의 바이트 단위 위치.

    int m_nReadBitPos = 0; // 읽기시작할 곳의 비트 단위 위치.
    int m_nReadBytePos = 0; // 읽기시작할 곳의 바이트 단위 위치.

    public CBBDataPackage()
    {
        dataBuffer = new byte[128];
    }

    public CBBDataPackage(int _bufferSize)
    {
        dataBuffer = new byte[_bufferSize];
    }

    public CBBDataPackage(byte[] data)
    {
        dataBuffer = data;
    }

    /**
     * The file is looked up with a leading slash added to the name.
     */
    public CBBDataPackage(String _fileName)
    {
        dataBuffer = GVUtil.readFile("/" + _fileName);
        if (dataBuffer != null)
        {
            m_nWriteBitPos = 0; // 쓰기시작할 곳의 비트 단위 위치.
            m_nWriteBytePos = 0; 
            m_nReadBitPos = 0; 
            m_nReadBytePos = 0;
        }
    }

    /**
     * Bits come least significant first: reading 3 bits from a byte holding 5 returns 5. The byte
     * position moves only at the next byte-level call.
     */
    public int readBits(int nSize)
    {
        int val = 0;
        for (int i = 0; i < nSize; i++)
        {
            val |= ((dataBuffer[m_nReadBytePos + m_nReadBitPos / 8] >> (m_nReadBitPos % 8)) & 1)
                    << i;

            m_nReadBitPos++;
        }

        return val;
    }

    /**
     * Bits are ORed in, so target bytes must start at zero; a reused buffer keeps old set bits.
     */
    void writeBits(int nSrc, int nSize)
    {
        for (int i = 0; i < nSize; i++)
        {
            dataBuffer[m_nWriteBytePos + m_nWriteBitPos / 8] |= (((nSrc >> i) & 1) << (m_nWriteBitPos % 8));

            m_nWriteBitPos++;
        }
    }

    byte readByte()
    {
        VariableControl();

        return dataBuffer[m_nReadBytePos++];
    }

    void writeByte(byte nSrc)
    {
        VariableControl();
        dataBuffer[m_nWriteBytePos] = nSrc;


        m_nWriteBytePos++;
    }

    /**
     * Copies nLen bytes; the unsigned conversion and the cast back leave each byte value
     * unchanged.
     */
    byte[] readBytes(int nLen)
    {
        VariableControl();
        byte[] rtn = new byte[nLen];

        for (int _i = 0; _i < nLen; _i++)
        {
            rtn[_i] = (byte)(unsignedByteToShort(dataBuffer[m_nReadBytePos + _i]));
        }
        m_nReadBytePos += nLen;

        return rtn;
    }

    void writeBytes(byte[] nSrc, int nLen)
    {
        VariableControl();
        for (int _i = 0; _i < nLen; _i++)
        {
            dataBuffer[m_nWriteBytePos + _i] = nSrc[_i];

        }

        m_nWriteBytePos += nLen;// 쓰기 버퍼의 마지막 바이트 위치를 이동.

    }

    public short unsignedByteToShort(byte _unsignedByte)
    {
        return (short)(_unsignedByte & 0xFF);
    }

    /**
     * Reads up to nLen bytes, stopping at a zero byte, then always skips one further byte as the
     * terminator.
     */
    public String readString(int nLen)
    {
        // string을 Read할 경우 \0 로 인한 문자열 끝을 자동으로 체크한다.
        boolean bFlag = true;
        int i = 0;
        VariableControl();

        try
        {
            while (bFlag)
            {
                if (dataBuffer[m_nReadBytePos + i] == 0)
                {
                    bFlag = false;
                    break;
                }
                i++;
                if (i == nLen) // 종료 문자(\0)가 발견되지 않음
                {
                    bFlag = false;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // new String decodes with the platform default charset.
        String rtn = new String(readBytes(i));

        m_nReadBytePos++; // 읽을 버퍼의 위치를 (\0 의 다음바이트) 로 이동.

        return rtn;
    }

    /**
     * Writes at most nLen of the string's default-charset bytes, followed by a zero terminator,
     * so readString(nLen) reads it back.
     */
    public void writeString(String pcSrcs, int nLen)
    {
        // string을 Write할 경우 \0 으로 문자열 끝을 표시한다.
        byte[] bytes = pcSrcs.getBytes();
        writeBytes(bytes, CBBGMath.bb_min(bytes.length, nLen));
        writeByte((byte)0);
    }

    /**
     * Rounds a pending bit position up to a whole byte: 10 bits used advance the byte position by
     * 2.
     */
    void VariableControl()
    {

        //비트 단위 위치가 남아 있는 경우 다음 바이트 경계로 맞춘다.
        //읽기 / 쓰기 버퍼의 위치를 올바르게 변경한다.

        if (m_nWriteBitPos > 0)
        {
            m_nWriteBytePos += (m_nWriteBitPos >> 3) + ((m_nWriteBitPos % 8 != 0) ? 1 : 0);
            m_nWriteBitPos = 0;
        }

        if (m_nReadBitPos > 0)
        {
            m_nReadBytePos += (m_nReadBitPos >> 3) + ((m_nReadBitPos % 8 != 0) ? 1 : 0);
            m_nReadBitPos = 0;
        }
    }

    public void setBuffer(byte[] data)
    {
        dataBuffer = data;
    }

    public byte[] getBuffer()
    {
        return dataBuffer;
    }

    /**
     * Drops the old buffer and positions; the new buffer is zero-filled, as writeBits requires.
     */
    public void Reset(int _bufferSize)
    {
        m_nWriteBitPos = 0;
        m_nWriteBytePos = 0; 
        m_nReadBitPos = 0; 
        m_nReadBytePos = 0;
        if (dataBuffer != null)
        {
            dataBuffer = null;
        }

        dataBuffer = new byte[_bufferSize];
    }
}
