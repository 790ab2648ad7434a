/*
 * Exchanges ranking requests and replies with a server over a socket, one request and one reply
 * per call. connectRanking opens the connection and the request buffer. Each request starts with
 * init, appends padded text and little-endian fields, then flush sends the body behind a 2-byte
 * length and readPacket reads one length-prefixed reply into inputData. The get* methods decode
 * that last reply in place. All connection and packet state is static, so every instance shares
 * one connection and one reply.
 */
package com.rentevo.bs09lite.gvl;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

public class GVRanking {
    
    /**
     * Widths of the zero-padded text fields written by writeString(String, int), and of the rank
     * byte in each reply record.
     */
    private final static int PHONE_NUMBER_LEN   = 12;
    private final static int PHONE_MODEL_LEN    = 10;
    private final static int CHANNEL_LEN        = 8;
    private final static int RANKING_LEN        = 1;
    
    /**
     * Values of the ack byte at POS_ACK in a reply; checkUserName returns that byte as it is.
     */
    private final static int NO_DATA            = -3;
    private final static int ACK_EXIST_USER_NAME= -4;
    private final static int ACK_DB_ERROR       = -2;
    private final static int ACK_ERROR          = -1;
    private final static int ACK_OK             = 1;


    // protocol
    private final static int BB2007S_CS_PUT_RANKING_TOTAL                   = 0x0100;
    /**
     * Each client request code (CS) pairs with the server reply code one higher (SC).
     */
    private final static int BB2007S_SC_PUT_RANKING_TOTAL                   = 0x0101;

    private final static int BB2007S_CS_PUT_RANKING_CHANNEL                 = 0x0102;
    private final static int BB2007S_SC_PUT_RANKING_CHANNEL                 = 0x0103;

    private final static int BB2007S_CS_GET_RANKING_TOTAL_NORMAL            = 0x0104;
    private final static int BB2007S_SC_GET_RANKING_TOTAL_NORMAL            = 0x0105;

    private final static int BB2007S_CS_GET_RANKING_TOTAL_SEASON            = 0x0106;
    private final static int BB2007S_SC_GET_RANKING_TOTAL_SEASON            = 0x0107;

    private final static int BB2007S_CS_GET_RANKING_TOTAL_MY_LEAGUE_PITCHER = 0x010A;
    private final static int BB2007S_SC_GET_RANKING_TOTAL_MY_LEAGUE_PITCHER = 0x010B;

    private final static int BB2007S_CS_GET_RANKING_TOTAL_MY_LEAGUE_HITTER  = 0x0108;
    private final static int BB2007S_SC_GET_RANKING_TOTAL_MY_LEAGUE_HITTER  = 0x0109;

    private final static int BB2007S_CS_GET_RANKING_CHANNEL_NORMAL          = 0x010C;
    private final static int BB2007S_SC_GET_RANKING_CHANNEL_NORMAL          = 0x010D;

    private final static int BB2007S_CS_GET_RANKING_CHANNEL_SEASON          = 0x010E;
    private final static int BB2007S_SC_GET_RANKING_CHANNEL_SEASON          = 0x010F;

    private final static int BB2007S_CS_GET_RANKING_CHANNEL_MY_LEAGUE_PITCHER = 0x0112;
    private final static int BB2007S_SC_GET_RANKING_CHANNEL_MY_LEAGUE_PITCHER = 0x0113;

    private final static int BB2007S_CS_GET_RANKING_CHANNEL_MY_LEAGUE_HITTER  = 0x0110;
    private final static int BB2007S_SC_GET_RANKING_CHANNEL_MY_LEAGUE_HITTER  = 0x0111;

    private final static int BB2007S_CS_CHECK_USER_NAME                 = 0x0500;
    private final static int BB2007S_SC_CHECK_USER_NAME                 = 0x0501;
    private final static int BB2007S_CS_SAVE_SINGLE_DATA                = 0x0200;
    private final static int BB2007S_SC_SAVE_SINGLE_DATA                = 0x0201;

    // position
    private final static int POS_COMMAND            = 0;
    /**
     * Offsets within inputData, which excludes the length header: command at 0-1, ack at 2, my
     * ranking at 3-6, record count at 7, records from 8.
     */
    private final static int POS_ACK                = POS_COMMAND               + 2;
    private final static int POS_MY_RANKING         = POS_ACK                   + 1;
    private final static int POS_RANKING_NUM        = POS_MY_RANKING            + 4;
    private final static int POS_RANKING_DATA       = POS_RANKING_NUM           + 1;


    /**
     * 17 and 15 equal the record size that getRanking computes, 12 + 1 + 2 × fieldNb, for fieldNb
     * 2 and 1.
     */
    private static final int[] DATA_FIELD_SIZE = {  17, //BB2007S_CS_GET_RANKING_TOTAL_NORMAL
                                                    17, //BB2007S_CS_GET_RANKING_TOTAL_SEASON
                                                    15, //BB2007S_CS_GET_RANKING_TOTAL_MY_LEAGUE_PITCHER
                                                    15, //BB2007S_CS_GET_RANKING_TOTAL_MY_LEAGUE_HITTER
                                                  };

    private static StreamConnection socket;
    private static DataInputStream dataInputStream;
    private static DataOutputStream dataOutputStream;

    /**
     * Holds the request being built. connectRanking creates it, so init and the write methods
     * throw NullPointerException before a connection and after close.
     */
    private static ByteArrayOutputStream baos;

    private static byte outputData[];
    private static byte buffer[];
    private static byte inputData[];

    private static int command;
    /**
     * Ack byte of the last reply, set by readPacket and tested by the request methods.
     */
    private static int ack_value;

    private static boolean bNetworkConnected = false;


    /**
     * Any failure while opening closes whatever was already opened and returns false.
     */
    public boolean connectRanking(int GID, int VER, String url, int port) {
        boolean bRet = false;
        try {
            socket = (StreamConnection)Connector.open("socket://" + url + ":" + port);
            dataInputStream = socket.openDataInputStream();
            dataOutputStream = socket.openDataOutputStream();
            baos = new ByteArrayOutputStream();

            bRet = true;
        } catch (Exception e) {
            close();

            bRet = false;
        }
        return bRet;
    }

    /**
     * Each field is nulled only if its close does not throw; the result is always true.
     */
    public boolean close() {
        if (dataInputStream != null) {
            try {
                dataInputStream.close();
                dataInputStream = null;
            } catch (Exception e) {
            }
        }

        if (baos != null) {
            try {
                baos.close();
                baos = null;
            } catch (Exception e) {
            }
        }

        if (dataOutputStream != null) {
            try {
                dataOutputStream.close();
                dataOutputStream = null;
            } catch (Exception e) {
            }
        }

        if (socket != null) {
            try {
                socket.close();
                socket = null;
            } catch (Exception e) {
            }
        }

        System.gc();

        return true;
    }


    /**
     * Sends the phone number and the password as two 12-byte padded fields and returns the reply's
     * ack byte, such as ACK_OK or ACK_EXIST_USER_NAME. 0 means the request could not be sent or
     * the reply not read.
     */
    public int checkUserName(String _phoneNumber, String _password) {
        int _rtn = 0;

        try {
            init(BB2007S_CS_CHECK_USER_NAME);

            writeString(_phoneNumber,               PHONE_NUMBER_LEN);
            writeString(_password,                  PHONE_NUMBER_LEN);

            if (flush() && readPacket()) {
                _rtn = ack_value;
            }
        } catch (Exception e) {
        }

        return _rtn;
    }


    /**
     * The body holds the command, the 12-byte phone number, an 8-byte channel only for channel
     * ranking, five shorts in the order win, lose, seasonWin, batterFame, pitcherFame, the 10-byte
     * model and homerunDistance. That is 36 bytes, or 44 with the channel, and flush makes it 38
     * or 46 on the wire. The result is true only if the reply's ack is ACK_OK.
     */
    public boolean sendPutRanking(  String phoneNumber, String phoneModel, boolean channelRanking, String channel, 
                                    int win, int lose, int seasonWin, int pitcherFame, int batterFame, int homerunDistance) {

        boolean bRet = false;

        int i = (channelRanking ? BB2007S_CS_PUT_RANKING_CHANNEL : BB2007S_CS_PUT_RANKING_TOTAL); 

        try {

            init(i);

            writeString(    phoneNumber,    PHONE_NUMBER_LEN);

            if (channelRanking) {
                writeString(    channel,        CHANNEL_LEN);
            }

            // Each cast keeps only the low 16 bits: 70000 (0x11170) is sent as 70 11, which reads
            // back as 4464.
            writeShort((short)  win);
            writeShort((short)  lose);
            writeShort((short)  seasonWin);
            writeShort((short)  batterFame);
            writeShort((short)  pitcherFame);
            writeString(        phoneModel,     PHONE_MODEL_LEN);

            writeShort((short)  homerunDistance);

            if (flush() && readPacket() && ack_value == ACK_OK) {
                bRet = true;
            }
        } catch (Exception e) {
        }
        return bRet;
    }


    /**
     * Kinds 0 to 3 select the normal, season, my-league pitcher and my-league hitter lists. A true
     * result means the reply in inputData carried ACK_OK and can be read with getMyRanking,
     * getRankingNum and the record getters.
     */
    public boolean requireRanking(String phoneNumber, boolean channelRanking, int rankingKind, String channel) {

        boolean bRet = false;

        // Any other rankingKind leaves com1 at 0, so a request with command 0 is sent.
        int com1 = 0;


        if (channelRanking) {
            switch (rankingKind) {

                case 0:
                    com1 = BB2007S_CS_GET_RANKING_CHANNEL_NORMAL;
                    break;

                case 1:
                    com1 = BB2007S_CS_GET_RANKING_CHANNEL_SEASON;
                    break;

                case 2:
                    com1 = BB2007S_CS_GET_RANKING_CHANNEL_MY_LEAGUE_PITCHER;
                    break;

                case 3:
                    com1 = BB2007S_CS_GET_RANKING_CHANNEL_MY_LEAGUE_HITTER;
                    break;
            }

        } else {

            switch (rankingKind) {

                case 0:
                    com1 = BB2007S_CS_GET_RANKING_TOTAL_NORMAL;
                    break;

                case 1:
                    com1 = BB2007S_CS_GET_RANKING_TOTAL_SEASON;
                    break;

                case 2:
                    com1 = BB2007S_CS_GET_RANKING_TOTAL_MY_LEAGUE_PITCHER;
                    break;

                case 3:
                    com1 = BB2007S_CS_GET_RANKING_TOTAL_MY_LEAGUE_HITTER;
                    break;
            }
        }

        try {
            init(com1);

            writeString(phoneNumber, PHONE_NUMBER_LEN);

            if (channelRanking) {
                writeString(channel, CHANNEL_LEN);
            }

            if (flush() && readPacket() && ack_value == ACK_OK) {
                bRet = true;
            }

        } catch (Exception e) {
        }

        return bRet;
    }


    /**
     * Starts a save request. The caller then appends fields with the public write methods and
     * sends them with flushNetworkDataPacket.
     */
    public void initNetworkDataPacket() {
        init(BB2007S_CS_SAVE_SINGLE_DATA);
    }


    /**
     * Sends the request built since initNetworkDataPacket; true only when a reply arrives and its
     * ack is ACK_OK.
     */
    public boolean flushNetworkDataPacket() {
        boolean bRet = false;

        if (flush() && readPacket() && ack_value == ACK_OK) {
            bRet = true;
        }

        return bRet;
    }

    /**
     * Appends the 2-byte command without clearing baos. flush resets the buffer after each send,
     * so init has to start each request right after connectRanking or a previous flush.
     */
    public void init(int v) {
        baos.write((byte)((v >>> 0) & 0xFF));
        baos.write((byte)((v >>> 8) & 0xFF));
    }

    public void writeByte(byte v) {
        baos.write(v);
    }

    public final void writeShort(short v) {
        baos.write((byte)((v >>> 0) & 0xFF));
        baos.write((byte)((v >>> 8) & 0xFF));
    }

    public final void writeInt(int v) {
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
     * The result is exactly len bytes, padded with zeros or cut off. A null str throws, and the
     * request methods catch that and return failure.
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

    /**
     * Prefixes the body with its total length including the 2-byte header: a 14-byte body is sent
     * as 16 bytes headed 10 00. baos is reset before sending, so the next init starts a fresh
     * packet. Exceptions here are swallowed; the result tells whether the packet was sent.
     */
    private boolean flush() {
     try {
         buffer = baos.toByteArray();
         baos.reset();

         int totalLength = buffer.length + 2;
         outputData = new byte[totalLength];

         outputData[0] = (byte)((totalLength >>> 0) & 0xFF);
         outputData[1] = (byte)((totalLength >>> 8) & 0xFF);

         System.arraycopy(buffer, 0, outputData, 2, buffer.length);

         dataOutputStream.write(outputData, 0, totalLength);
         dataOutputStream.flush();

         buffer = null;
         outputData = null;
         return true;
     } catch (Exception e) {
         return false;
     }
    }

    /**
     * Blocks until a full reply arrives. The 2-byte length counts itself, so a header of 10 00 is
     * followed by 14 bytes. Any exception, including end of stream or a length below 2 that gives
     * a negative array size, closes the connection and returns false, so connectRanking must be
     * called again.
     */
    private boolean readPacket() {

        boolean bRet = false;

        try {

            // Polls every 200 ms while the input stream is null.
            while (dataInputStream == null) {
             Thread.sleep(200);
            }

            int len = 0;
            final int HEADER_LENGTH = 2;
            int length = 0;

            byte[] readTemp = new byte[2];

            dataInputStream.readFully(readTemp, 0, 2);

            int len1 = readTemp[0];
            int len2 = readTemp[1];

            length = ((len1 & 0xFF) << 0 | (len2 & 0xFF) << 8);

            inputData = new byte[length - HEADER_LENGTH];

            for (int i = 0; i < inputData.length; ++i) {
             inputData[i] = 0;
            }

            dataInputStream.readFully(inputData, 0, length - HEADER_LENGTH);

            // Only the command and the ack are decoded now; the rest of inputData stays until the
            // next reply replaces it.
            command = readShort(POS_COMMAND);
            ack_value = readByte(POS_ACK);

            bRet = true;
        } catch (Exception e) {
            bRet = false;

            close();
        }

        return bRet;
    }

    private final byte readByte(int pos) {
        return (byte)inputData[pos];
    }

    private final short readShort(int pos) {
        int s1 = inputData[pos];
        int s2 = inputData[pos + 1];

        return (short)((s1 & 0xFF) << 0 | (s2 & 0xFF) << 8);
    }

    private final int readInt(int pos) {
        int ch1 = inputData[pos];
        int ch2 = inputData[pos + 1];
        int ch3 = inputData[pos + 2];
        int ch4 = inputData[pos + 3];

        return ((ch1 & 0xFF) << 0 | (ch2 & 0xFF) << 8 | (ch3 & 0xFF) << 16 | (ch4 & 0xFF) << 24);
    }

    private final long readLong(int pos) {
        long v1 = (long)readInt(pos);
        long v2 = (long)readInt(pos + 4);
        return ((v1 & 0xFFFFFFFFL) | (v2 & 0xFFFFFFFFL) << 32);
    }

    private final String readString(int pos, int len) {
        String str = new String(inputData, pos, len);

        return str.trim();
    }


    /**
     * Offset 3 is POS_MY_RANKING, and the 4 bytes there are little-endian.
     */
    public int  getMyRanking() {
        return (int)readInt(3);
    }


    /**
     * readByte returns a signed byte, so a count above 127 comes back negative.
     */
    public int getRankingNum() {
        return (int)readByte(POS_RANKING_NUM);
    }


    /**
     * Each record is REPEAT_SIZE bytes: a rank byte, the 12-byte phone number and fieldNb shorts.
     * With fieldNb 2 a record is 17 bytes, so record 1 begins at 8 + 17 = 25.
     */
    public int getRanking(int fieldNb, int index) {
        final int REPEAT_SIZE = PHONE_NUMBER_LEN + RANKING_LEN + (2 * fieldNb);

        return (int)readByte(POS_RANKING_DATA + (REPEAT_SIZE * index));
    }


    /**
     * With fieldNb 2, record 1's phone number is bytes 26 to 37, with its padding trimmed.
     */
    public String getPhoneNumber(int fieldNb, int index) {
        final int REPEAT_SIZE = PHONE_NUMBER_LEN + RANKING_LEN + (2 * fieldNb);

        return (String)readString(POS_RANKING_DATA + RANKING_LEN + (REPEAT_SIZE * index), PHONE_NUMBER_LEN);
    }


    /**
     * valueIndex picks a short after the phone number: with fieldNb 2, record 1's values sit at 38
     * and 40. The value is signed, so anything above 32767 reads negative.
     */
    public int getValue(int fieldNb, int index, int valueIndex) {
        final int REPEAT_SIZE = PHONE_NUMBER_LEN + RANKING_LEN + (2 * fieldNb);
        
        return (int)readShort(POS_RANKING_DATA + RANKING_LEN + PHONE_NUMBER_LEN + (REPEAT_SIZE * index) + (valueIndex * 2));
    }
}
