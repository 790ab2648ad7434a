/*
 * Keeps one base runner's state: the initial, current, facing, destination, forced and last-faced
 * bases, plus flags for forced return, reaching home, being out, holding back and being the
 * batter, a super-runner order and a speed value. Plain getters and setters expose most fields.
 * SetRunnerData and GetRunnerData convert the whole state to and from a byte array and must keep
 * the same field order. GetNextBase and GetPrevBase step the current base forward or back,
 * stopping at 4 and at 1.
 */
package com.rentevo.bs09lite;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CBBGRunnerData
{

    //! Base
    int m_nInitBase       ;         // Static
    int m_nCurBase        ;         // Current Base
    int m_nFaceBase       ;         // Face Base     // Set Animation Run Status , FaceBase->SRC_BASE
    /**
     * No accessor exists for this field; only the two byte-array methods read or write it.
     */
    int m_nDestBase       ;         // DestBase
                                                   // Use Animation(SRC->DEST)
    int m_nLastFaceBase   ;         // Use Animation
    //! Other
    int m_nForceBase      ;         // If ForceBase Set to None Then Set Hold Back
    boolean   m_bForceReturn  ;         // This Value is Use Tag Out
    // Status
    boolean   m_bEnter        ;         //! If this Value is true Then Runner inside HomeBase
    boolean   m_bOut          ;
    //! Base Status
    boolean   m_bHoldBack     ;         // Hold Back Base this Value is true it will Past Base
    boolean   m_bBatter       ;

    /**
     * -1 marks an ordinary runner and IsSuper tests exactly that value, so any real order must be
     * a value other than -1.
     */
    int       m_nSuper = -1   ;         // If it's super runner then Set Order

    // Runner Ability
    int       m_nSpeed        ;         // Speed Ability
  
    public int GetInitBase()
    {
        return m_nInitBase;
    }
    public int GetCurBase()
    {
        return m_nCurBase;
    }

    public  int GetFaceBase()
    {
        return m_nFaceBase;
    }
    public  int GetForceBase()
    {
        return m_nForceBase;
    }
    public  int GetLastFaceBase()
    {
        return m_nLastFaceBase;
    }

    public  boolean IsForceReturn()
    {
        return m_bForceReturn;
    }
    public  boolean IsEnterHome()
    {
        return m_bEnter;
    }
    public  boolean IsOut()
    {
        return m_bOut;
    }
    public  boolean IsHoldBack()
    {
        return m_bHoldBack;
    }
    public  boolean IsBatter()
    {
        return m_bBatter;
    }
    public  boolean IsSuper()
    {
        return m_nSuper != -1;           //! If value is not -1 then Super Runner
    }
    public  int GetSuperOrder()
    {
        return m_nSuper;
    }
    public  int GetSpeedAbil()
    {
        return m_nSpeed;
    }

    public  void SetInitBase(int nBase)
    {
        m_nInitBase = nBase;
    }
    public void SetFaceBase(int nBase)
    {
        m_nFaceBase = nBase;
    }
    public  void SetForceBase(int nBase)
    {
        m_nForceBase = nBase;
    }
    public  void SetForceReturn(boolean bForceReturn)
    {
        m_bForceReturn = bForceReturn;
    }
    public  void SetEnterHome(boolean bEnter)
    {
        m_bEnter = bEnter;
    }
    public  void SetOut(boolean bOut)
    {
        m_bOut = bOut;
    }
    public  void SetHoldBack(boolean bHoldBack)
    {
        m_bHoldBack = bHoldBack;
    }
    public  void SetBatter(boolean bBatter)
    {
        m_bBatter = bBatter;
    }
    public  void SetSuperOrder(int nIdx)
    {
        m_nSuper = nIdx;
    }
    public  void SetSpeedAbil(int nSpeed)
    {
        m_nSpeed = nSpeed;
    }

    /**
     * Reads fields in the exact order GetRunnerData writes them: six ints, five booleans, then two
     * ints, 37 bytes in all; reordering either side shifts every later field.
     */
    void SetRunnerData(byte[] _runnerData)
    {

    	  ByteArrayInputStream bis = new ByteArrayInputStream(_runnerData);
          DataInputStream dis = new DataInputStream(bis);

          // A short or empty array throws at the first missing read and the exception is
          // swallowed, so fields read before it take the new values and the rest keep their
          // previous ones.
          try
          {
              m_nFaceBase  = dis.readInt();
              m_nDestBase  = dis.readInt();
              m_nLastFaceBase    = dis.readInt();
              m_nForceBase = dis.readInt();
              m_nCurBase   = dis.readInt();
              m_nInitBase  = dis.readInt();

              m_bForceReturn      = dis.readBoolean();
              m_bEnter		      = dis.readBoolean();
              m_bOut	          = dis.readBoolean();
              m_bHoldBack         = dis.readBoolean();
              m_bBatter           = dis.readBoolean();
              m_nSuper     = dis.readInt();
              m_nSpeed     = dis.readInt();

          }
          catch(Exception e)
          {

          }
          finally
          {
              try
              {
                  dis.close();
                  bis.close();
              }
              catch(IOException ex)
              {

              }
          }
    }

    // 저장
    byte[] GetRunnerData()
    {
        // Stays null if any write throws, so callers get null rather than a partial array.
        byte[] dataArray = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try
        {
            // ! 런내 패턴 데이터를 저장
            // Base
            dos.writeInt( m_nFaceBase   );
            dos.writeInt( m_nDestBase   );
            dos.writeInt( m_nLastFaceBase     );
            dos.writeInt( m_nForceBase  );
            dos.writeInt( m_nCurBase    );
            dos.writeInt( m_nInitBase   );
            // Other
            dos.writeBoolean( m_bForceReturn    );

            // Status
           dos.writeBoolean( m_bEnter	);
            dos.writeBoolean( m_bOut      );
            // Base Status
            dos.writeBoolean( m_bHoldBack );
            dos.writeBoolean( m_bBatter   );
            //Super Runner
            dos.writeInt( m_nSuper    );
            // Runner Ability
            dos.writeInt( m_nSpeed    );
            // Taken only after the last write, so a successful call returns all 37 bytes.
            dataArray = bos.toByteArray();
        }
        catch(Exception e)
        {

        }
        finally
        {
            try
            {
                dos.close();
                bos.close();
            }
            catch(IOException ex)
            {

            }
        }
        return dataArray;
    }

    byte GetNextBase()
    {
         byte nBase = 0x00;

        // Values of 4 or more are returned unchanged: current 2 gives 3, while current 4 stays 4.
        nBase =  m_nCurBase < 4 ?
            (byte) (m_nCurBase + 1) : (byte) m_nCurBase;

        return nBase;
    }
    byte GetPrevBase()
    {
        byte nBase = 0x00;

        // The lower stop is 1: current 3 gives 2, while current 1 or 0 is returned unchanged.
        nBase =  m_nCurBase > 1 ?
                (byte) (m_nCurBase - 1) : (byte) m_nCurBase;

        return nBase;
    }
}
