/*
 * Stores the game's save records as files in the app's private storage, with an optional number
 * appended to the name to pick a slot. encryptSave scrambles the bytes with encryptData and hands
 * them to Save. decryptLoad reads them back with Load and runs decryptData, which returns null
 * when the file is missing or its checksum fails. The constructor records the instance in a static
 * field that getFile returns.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.android.MidpActivity;

public class CIFile
{
	/**
	 * Base file names. Overloads that take pFname append it in decimal, so "raiseB" with slot 3
	 * becomes "raiseB3"; -1 means no suffix.
	 */
	public static final String RECORD_NAME_OPTION							= "option";
	public static final String RECORD_NAME_MEMBER_DATA						= "member";
	public static final String RECORD_NAME_MODE_DATA						= "mode";
	public static final String RECORD_NAME_RAISE_MODE_DATA					= "rmode";
	public static final String RECORD_NAME_PLAYER_DATA						= "player";
	public static final String RECORD_NAME_PLAYER_EDITED_NAME_FILE			= "playernameflg";
	public static final String RECORD_NAME_SEASON_BACKUP_FILE				= "seasonbak";
	public static final String RECORD_NAME_MISSION_DB						= "mission";
	public static final String RECORD_NAME_RAISE_BATTER_DATA_FILE			= "raiseB";
	public static final String RECORD_NAME_RAISE_PITCHER_DATA_FILE			= "raiseP";
	public static final String RECORD_NAME_SEASON_MODE_DATA					= "smode";
	public static final String RECORD_NAME_SEASON_BATTER_BACKUP_FILE		= "seasonBbak";
	public static final String RECORD_NAME_SEASON_PITCHER_BACKUP_FILE		= "seasonPbak";
	
	/**
	 * Result codes: positive for success, save failures near -10, read failures from -100
	 * downward.
	 */
	public static final int ENCRYPT_SUCCESS					= 1;	
	public static final int ENCRYPT_FILE_NOT_EXIST			= -1;
	public static final int ENCRYPT_DRAW_POPUP				= -5;
	public static final int ENCRYPT_SAVE_FAIL				= -10;
	public static final int ENCRYPT_SAVE_MEMORY_SHORTAGE	= -11;
	public static final int ENCRYPT_READ_FAIL				= -100;
	public static final int ENCRYPT_READ_WEIRD_FILE			= -101;
	public static final int ENCRYPT_READ_MEMORY_SHORTAGE	= -102;
	public static final int ENCRYPT_READ_INCORRECT_SIZE		= -103;
	public static final int ENCRYPT_READ_INCORRECT_PHONE	= -104;
	public static final int ENCRYPT_READ_INCORRECT_CHECKSUM	= -105;
	

	public static final int ENCRYPT_FILE_SPACE_SHORTAGE		= -7;
	
    private static int m_nFile;
    private static CIFile me;
    
	public CIFile()
	{
		m_nFile = -1;
		// getFile returns whichever instance was constructed last, and null before any is
		// constructed.
		me = this;
	}



	//----------------------------------------------------------
	//----------------------------------------------------------
	public static CIFile getFile()
	{
		return me;
	}
	
	boolean IsExist(String _recordName)
	{
		return IsExist(_recordName, -1);
	}
	
    boolean IsExist(String _recordName, int pFname)
    {
    	if(pFname != -1)
    	{
    		_recordName = _recordName + pFname;
    	}

    	boolean isExist = false;
    	// fileList names only this app's private files, so the match is against what Save has
    	// written there.
    	String[] name = MidpActivity.mActivity.fileList();
    	for(int index=0; index < name.length; index++)	    		
    	{
    		if(name[index].equals(_recordName))
    		{
    			isExist = true;
    			break;
    		}
    	}    	
    	return isExist;
    }

    boolean encryptSave(byte[] pData, String _recordName)
    {
    	byte[] baData = encryptData(pData);
    	return Save(_recordName, baData, -1);
    }

    boolean encryptSave(byte[] pData, String _recordName, int pFname)
    {
    	byte[] baData = encryptData(pData);
    	return Save(_recordName, baData, pFname);
    }
    
    byte[] decryptLoad(String _recordName)
    {
	   	byte[] data = Load(_recordName, -1);
    	return decryptData(data);
    }

    byte[] decryptLoad(String _recordName, int pFname)
    {
	   	byte[] data = Load(_recordName, pFname);
    	return decryptData(data);
    }
    
    boolean Save(String _recordName, byte[] pData, int pFname)
    {
    	if(pFname != -1)
    	{
    		_recordName = _recordName + pFname;
    	}
    	
		BufferedOutputStream bos = null;
		
		try
		{
			// Mode 0 opens the file privately and replaces any earlier contents rather than
			// appending.
			bos = new BufferedOutputStream(MidpActivity.mActivity.openFileOutput(_recordName, 0));
			bos.write(pData, 0, pData.length);
			bos.flush();
		}
		catch(Exception e)
		{
			// Any failure, including a null pData, reports false; the finally block still closes
			// the stream.
			return false;
		}
		finally
		{
			try 
			{
				if(bos!=null)
				bos.close();

			} 
			catch (Exception e)
			{
				
			}
		}
		
    	return true;	
    }
    
    byte[] Load(String _recordName, int pFname)
	{
    	byte[] data=null;
    	
    	if(pFname != -1 )
    	{
    		_recordName = _recordName + pFname;
    	}
    	
    	try
    	{
    		// A missing file throws here and is swallowed, so the caller gets null, which
    		// decryptData also passes on as null.
    		InputStream is = MidpActivity.mActivity.openFileInput(_recordName);
    		
    		// Reads in 1 KB chunks until end of stream, so files of any length are collected
    		// whole.
    		byte[] buffer = new byte[1024];
            int readLen;
            
            ByteArrayOutputStream bo = new ByteArrayOutputStream(); 
    		
            while(true){
                readLen = is.read(buffer);
                if(readLen == -1){
                	break;
                }
                bo.write(buffer, 0, readLen);
            }
            
           is.close();
           
           data = bo.toByteArray();
           bo.close();

    	}
		catch(Exception e)
		{
		}
		
    	return data;
	}
    
    boolean Delete(String _recordName)
    {
    	return Delete(_recordName, -1);
    }

    boolean Delete(String _recordName, int pFname)
    {
    	if(pFname != -1 )
    	{
    		_recordName = _recordName + pFname;
    	}
		// Returns true whatever deleteFile reports, including when no such file existed.
		MidpActivity.mActivity.deleteFile(_recordName);
    	return true;
    }

    
    //-----------------------------------------------------------------------------
    
    boolean CreateDirectory(String szPath)
    {
    	return true;
    }
    
    
    
    //-----------------------------------------------------------------------------			
	public int GetFreeSpace()
	{
		return -1;
	}
	
	//-----------------------------------------------------------------------------	
	// XORs each byte with (rand * index), then appends rand and a checksum byte
	public byte[] encryptData(byte[] pSrc)
	{
		int arrLen = pSrc.length;
		// Only the low 8 bits of the random value are kept. It is stored at index arrLen so
		// decryptData can undo the XOR.
		byte rand = (byte) GVUtil.randomInt();

		byte[] saveArr = new byte[arrLen + 2];
		
		System.arraycopy(pSrc, 0, saveArr, 0, arrLen);
		
		saveArr[arrLen] = rand;
		
		byte checkSum = 12;
		
		for(int i = 0 ; i < arrLen ; i++)
		{
			byte v = saveArr[i];
			
			v = (byte) (v ^ (rand * i));
			
			// The checksum is taken over the scrambled bytes, seeded with 12, with each byte
			// shifted by 0, 1 or 2 bits in turn. Example: source {5, 7} with rand 3 gives 5^0=5
			// and checksum 12^5=9, then 7^3=4 and checksum 9^(4<<1)=1, so the output is {5, 4, 3,
			// 1}.
			checkSum = (byte) (checkSum ^ (v << (i % 3)));
			
			saveArr[i] = v;
		}
		
		saveArr[arrLen + 1] = checkSum;
		
		return saveArr;
	}

	//-----------------------------------------------------------------------------	
	public byte[] decryptData(byte[] pSrc)
	{
		if(pSrc != null)
		{
			// The last two bytes are the rand value and the checksum written by encryptData.
			int arrLen = pSrc.length - 2;
			byte[] savedArry = new byte[arrLen];
			
			byte rand = pSrc[arrLen];
			
			byte checkSum = 12;
			
			for(int i = 0 ; i < arrLen ; i++)
			{
				byte v = pSrc[i];
				
				// The checksum is updated before unscrambling because encryptData computed it over
				// scrambled bytes. Tracing {5, 4, 3, 1} gives checksum 1 and restores {5, 7}.
				checkSum = (byte) (checkSum ^ (v << (i % 3)));
				
				v = (byte) (v ^ (rand * i));
					
				// pSrc is overwritten in place, so the caller's array holds the unscrambled bytes
				// afterward, even when the checksum fails.
				pSrc[i] = v;
			}
			
			if(pSrc[arrLen + 1] != checkSum)
			{
				// A mismatch returns null, the same signal callers get for a missing file.
				return null;
			}
			else
			{
				System.arraycopy(pSrc, 0, savedArry, 0, arrLen);
				return savedArry;
			}
		}
		else
		{
			System.out.println("decryptData is null");
			return null;
		}
	}
}
