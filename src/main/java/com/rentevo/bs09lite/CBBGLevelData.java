/*
 * Keeps one fixed set of integer tuning values, stores them as a binary record through CIFile, and
 * hands them to callers through getters. The constructor either writes a default record, when
 * CIFile finds nothing stored under STR_FILE_LEVEL_DATA, or reads the stored one back. LevelData
 * turns the values into bytes and back with Data streams, so setLevelData and getLevelData must
 * visit the fields in the same order and with the same widths. The record is a static field shared
 * by every instance, so even the static getters depend on a constructor having run first.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;

/**
 * Each construction replaces both the static instance pointer and the static record, so the
 * getters always see the instance built last.
 */
public class CBBGLevelData {
   
   /*----------------------------------------------------------*
    *               리소스, 설정, 조정 관련 파일                     
    *----------------------------------------------------------*/
   public static LevelData                            m_tLevelData;
   /**
    * Resource path that only DefaultLoad reads, through GVUtil.readFile; nothing here writes to
    * it.
    */
   final String                                       STR_FILE_DEFAULT_LEVEL_DATA = "/d_level.dat";
   /**
    * Storage name that the constructor, Save and Load all pass to CIFile, so all three refer to
    * the same stored record.
    */
   final String                                       STR_FILE_LEVEL_DATA         = "leveldat";

   /**
    * Set only by the constructor; it stays null until the first instance exists.
    */
   private static CBBGLevelData                       me;
   
   /*----------------------------------------------------------*
    *               Public Fuction                                     
    *----------------------------------------------------------*/
   public static CBBGLevelData GetInstPtr() {
      return me;
   }
   
   /**
    * The record must exist before the branch, because Load measures the current layout through
    * m_tLevelData. On the default path, CreateDefaultData already calls Save itself, so the Save
    * on the next line writes the same bytes a second time.
    */
   public CBBGLevelData() {
      me = this;
      m_tLevelData = new LevelData();
      
      CIFile file = new CIFile();
      if (!file.IsExist(STR_FILE_LEVEL_DATA)) {
         m_tLevelData.CreateDefaultData();
         Save();
      }else{
         Load();
      }
   }
   
   /**
    * Serializes the whole record with getLevelData and returns whatever CIFile.encryptSave
    * reports. Nothing else is kept, so any change made through the fields is lost unless Save runs
    * afterwards.
    */
   public boolean Save() {
      CIFile file = new CIFile();
      return file.encryptSave(m_tLevelData.getLevelData(), STR_FILE_LEVEL_DATA);
   }

   /**
    * The current layout is 243 bytes: 5 ints (20), 4 ground shorts (8), 50 team bytes, 1 int (4),
    * 3 bytes, 8 error shorts (16), 24 ace shorts (48), 2 ints (8), 18 plus 24 change-rate bytes, 3
    * ints (12), 4 base shorts (8) and 12 special shorts (24). A stored copy of that length or
    * longer is parsed as is, and any bytes past 243 are ignored.
    */
   public boolean Load() {
      byte data[] = null;
      
      CIFile file = new CIFile();
      System.out.println("LevelData: load ");
      data = file.decryptLoad(STR_FILE_LEVEL_DATA);
      System.out.println("LevelData: data "+data.length);
      // A stored copy shorter than the current layout keeps defaults for the fields it lacks.
      boolean bShort = data.length < m_tLevelData.getLevelData().length;
      // Defaults are filled in before parsing, because setLevelData stops silently at the end of
      // the data and leaves the remaining fields untouched. For example, a 219-byte copy ends
      // right after m_nBaseAbil, so the twelve special bonus shorts keep 10, 15 and 20.
      if (bShort)
         m_tLevelData.CreateDefaultData();
      m_tLevelData.setLevelData(data);
      // Rewrites the merged record at the full length, so the next Load no longer takes the short
      // path.
      if (bShort)
         Save();
      return true;
   }
   
   /**
    * Overwrites the in-memory record with the bundled resource but saves nothing. If the resource
    * is shorter than 243 bytes, the fields past its end keep their current values.
    */
   public boolean DefaultLoad() {
      byte data[] = null;
      
      data = GVUtil.readFile(STR_FILE_DEFAULT_LEVEL_DATA);
      m_tLevelData.setLevelData(data);
      return true;
   }
   
   public int GetClientVer() {
      return m_tLevelData.m_nClientVer;
   }
   
   public int GetRunnerMoveSpeed() {
      return m_tLevelData.m_nRunnerMoveSpeed;
   }
   
   public int GetDefenderMoveSpeed() {
      return m_tLevelData.m_nDefenderMoveSpeed;
   }
   
   public int GetRunnerMoveBaseAbil() {
      return m_tLevelData.m_nRunnerMoveBaseAbil;
   }
   
   public int GetDefenderMoveBaseAbil() {
      return m_tLevelData.m_nDefednerMoveBaseAbil;
   }
   
   /**
    * nGround must be 0 to 3; any other index throws ArrayIndexOutOfBoundsException.
    */
   public int GetGroundResistance(int nGround) {
      return m_tLevelData.m_pnGroundResi[nGround];
   }
   
   /**
    * nTeam must be 0 to 9 and nAbil 0 to 4. The values are stored as signed bytes.
    */
   public int GetTeamAbil(int nTeam, int nAbil) {
      return m_tLevelData.m_ppnTeamAbil[nTeam][nAbil];
   }
   
   public int GetDefenderStunFrame() {
      return m_tLevelData.m_nDefenderStunFrame;
   }
   
   /**
    * nDifficult must be 0 to 2; the defaults rise from 20 to 50.
    */
   public int GetDeathBlowStun(int nDifficult) {
      return m_tLevelData.m_pnDeathBlowStun[nDifficult];
   }
   
   /**
    * nOrder must be 0 to 5 in this getter and in the three ace bonus getters below.
    */
   public int GetAcePitchCtrlBonus(int nOrder) {
      return m_tLevelData.m_pnAcePitchCtrlBonus[nOrder];
   }
   
   public int GetAcePitchSpeedBonus(int nOrder) {
      return m_tLevelData.m_pnAcePitchSpeedBonus[nOrder];
   }
   
   public int GetAceBattingBatBonus(int nOrder) {
      return m_tLevelData.m_pnAceBattingBatBonus[nOrder];
   }
   
   public int GetAceBattingPowerBonus(int nOrder) {
      return m_tLevelData.m_pnAceBattingPowerBonus[nOrder];
   }
   
   public int GetPitchSpeedStepDelta() {
      return m_tLevelData.m_nPitchSpeedStepDelta;
   }
   
   /**
    * nDifficult picks one of four {min, max} rows, and the result is a random magnitude from
    * GVUtil.randomInt with a random sign. For example, row 0 of the defaults, {100, 150}, gives a
    * value from that range, either positive or negated. Row 3, {0, 20}, can also give 0.
    */
   public int GetPitchPosErrorStep(int nDifficult) {
      int nMin = m_tLevelData.m_pnPitchPosErrorStep[nDifficult][0];
      int nMax = m_tLevelData.m_pnPitchPosErrorStep[nDifficult][1];
      int nError = GVUtil.randomInt(nMin, nMax);
      // A result of 1 from randomInt(2) keeps the value positive; any other result negates it.
      nError *= GVUtil.randomInt(2) == 1? 1 : -1;
      
      return nError;
   }
   
   /**
    * This getter and the other static ones read m_tLevelData, which is assigned only in the
    * constructor, so they need an instance to have been built first.
    */
   public static int GetWildPitchRate() {
      return m_tLevelData.m_nWildPitchRate;
   }
   
   public int GetDecPitchBallPoint() {
      return m_tLevelData.m_nDecPitchBallPoint;
   }
   
   /**
    * nState must be 0 to 7 and nDiff 0 to 2, matching the {8, 3} array. The batter table below has
    * only 6 states.
    */
   public int GetAcePitcherChangeRate(int nState, int nDiff) {
      return m_tLevelData.m_pnAcePitChangeRate[nState][nDiff];
   }
   
   public int GetAceBatterChangeRate(int nState, int nDiff) {
      return m_tLevelData.m_pnAceBatChangeRate[nState][nDiff];
   }
   
   public static int GetPitcherBaseHealth() {
      return m_tLevelData.m_nPitcherBaseHealth;
   }
   
   public static int GetPitchSpeedReviseRate() {
      return m_tLevelData.m_nPitchSpeedReviseRate;
   }
   
   /**
    * nKind must be 0 to 3.
    */
   public static int GetBaseAbil(int nKind) {
      return m_tLevelData.m_nBaseAbil[nKind];
   }

   
   /**
    * nKind must be 0 to 2 here and in the three special bonus getters that follow.
    */
   public int GetSpecialPitSpeedBonus(int nKind) {
      return m_tLevelData.m_nSpecialPitSpeedBonus[nKind];
   }
   
   public int GetSpecialPitCtrlBonus(int nKind) {
      return m_tLevelData.m_nSpecialPitCtrlBonus[nKind];
   }
   
   public int GetSpecialBatBatBonus(int nKind) {
      return m_tLevelData.m_nSpecialBatBatBonus[nKind];
   }
   
   public int GetSpecialBatPowerBonus(int nKind) {
      return m_tLevelData.m_nSpecialBatPowerBonus[nKind];
   }
   
   /**
    * A non-static inner class, so it can only be created through an enclosing instance, and its
    * CreateDefaultData calls that instance's Save. Array lengths here must equal the loop bounds
    * in setLevelData and getLevelData, or the byte layout shifts.
    */
   class LevelData {
      int            m_nClientVer;
      int            m_nRunnerMoveSpeed;
      int            m_nDefenderMoveSpeed;
      int            m_nRunnerMoveBaseAbil;
      int            m_nDefednerMoveBaseAbil;
      short            m_pnGroundResi[] = new short[4];
      /**
       * Array.newInstance with {10, 5} builds a 10-by-5 array, the same shape as new byte[10][5].
       */
      byte            m_ppnTeamAbil[][] = (byte[][]) Array.newInstance(byte.class, new int[] {10, 5});
      int            m_nDefenderStunFrame;
      byte            m_pnDeathBlowStun[] = new byte[3];
      short            m_pnPitchPosErrorStep[][] = (short[][]) Array.newInstance(short.class, new int[] {4, 2});  // [][MIN], [][MAX]
      short            m_pnAcePitchSpeedBonus[] = new short[6];
      short            m_pnAcePitchCtrlBonus[] = new short[6];
      short            m_pnAceBattingBatBonus[] = new short[6];
      short            m_pnAceBattingPowerBonus[] = new short[6];
      /**
       * Declared here but serialized later, after m_nPitcherBaseHealth, so declaration order tells
       * nothing about the byte layout.
       */
      int            m_nPitchSpeedStepDelta;
      int            m_nWildPitchRate;
      int            m_nDecPitchBallPoint;
      byte            m_pnAceBatChangeRate[][] = (byte[][]) Array.newInstance(byte.class, new int[] {6, 3});
      byte            m_pnAcePitChangeRate[][] = (byte[][]) Array.newInstance(byte.class, new int[] {8, 3});
      int            m_nPitcherBaseHealth;
      int            m_nPitchSpeedReviseRate;
      short            m_nBaseAbil[] = new short[4];
      short         m_nSpecialPitSpeedBonus[] = new short[3];
      short         m_nSpecialPitCtrlBonus[] = new short[3];
      short         m_nSpecialBatBatBonus[] = new short[3];
      short         m_nSpecialBatPowerBonus[] = new short[3];
      
      LevelData() {
      }
      
      /**
       * Reads the fields in layout order and swallows any exception, including EOFException on
       * short input. When that happens, the fields read before the failure hold new values and the
       * later ones keep their previous values.
       */
      public void setLevelData(byte []_loadData) {
         ByteArrayInputStream   bis = new ByteArrayInputStream(_loadData);
         DataInputStream      dis = new DataInputStream(bis);
         
         try {
            // DataInputStream reads big-endian values: 4 bytes per int, 2 per short, 1 per byte.
            m_nClientVer = dis.readInt();
            m_nRunnerMoveSpeed = dis.readInt();
            m_nDefenderMoveSpeed = dis.readInt();
            m_nRunnerMoveBaseAbil = dis.readInt();
            m_nDefednerMoveBaseAbil = dis.readInt();
            
            for(int i = 0; i < 4; i++)
               m_pnGroundResi[i] = dis.readShort();
            
            for(int i = 0; i < 10; i++)
               for(int j = 0; j < 5; j++)
                  m_ppnTeamAbil[i][j] = dis.readByte();
            
            m_nDefenderStunFrame = dis.readInt();
            
            for(int i = 0; i < 3; i++)
               m_pnDeathBlowStun[i] = dis.readByte();
            
            for(int i = 0; i < 4; i++)
               for(int j = 0; j < 2; j++)
                  m_pnPitchPosErrorStep[i][j] = dis.readShort();
            
            for(int i = 0; i < 6; i++)
               m_pnAcePitchSpeedBonus[i] = dis.readShort();

            for(int i = 0; i < 6; i++)
               m_pnAcePitchCtrlBonus[i] = dis.readShort();
            
            for(int i = 0; i < 6; i++)
               m_pnAceBattingBatBonus[i] = dis.readShort();
            
            for(int i = 0; i < 6; i++)
               m_pnAceBattingPowerBonus[i] = dis.readShort();
            
            // The wild pitch rate follows the ace batting power bonuses directly. The pitch speed
            // step delta comes much later, after the pitcher base health.
            m_nWildPitchRate = dis.readInt();
            m_nDecPitchBallPoint = dis.readInt();
            
            for(int i = 0; i < 6; i++)
               for(int j = 0; j < 3; j++)
                  m_pnAceBatChangeRate[i][j] = dis.readByte();
            
            for(int i = 0; i < 8; i++)
               for(int j = 0; j < 3; j++)
                  m_pnAcePitChangeRate[i][j] = dis.readByte();
            
            m_nPitcherBaseHealth = dis.readInt();
            m_nPitchSpeedStepDelta = dis.readInt();
            m_nPitchSpeedReviseRate = dis.readInt();
            m_nBaseAbil[0] = dis.readShort();
            m_nBaseAbil[1] = dis.readShort();
            m_nBaseAbil[2] = dis.readShort();
            m_nBaseAbil[3] = dis.readShort();
            
            m_nSpecialPitSpeedBonus[0] = dis.readShort();
            m_nSpecialPitSpeedBonus[1] = dis.readShort();
            m_nSpecialPitSpeedBonus[2] = dis.readShort();
         
            m_nSpecialPitCtrlBonus[0] = dis.readShort();
            m_nSpecialPitCtrlBonus[1] = dis.readShort();
            m_nSpecialPitCtrlBonus[2] = dis.readShort();
            
            m_nSpecialBatBatBonus[0] = dis.readShort();
            m_nSpecialBatBatBonus[1] = dis.readShort();
            m_nSpecialBatBatBonus[2] = dis.readShort();
         
            m_nSpecialBatPowerBonus[0] = dis.readShort();
            m_nSpecialBatPowerBonus[1] = dis.readShort();
            m_nSpecialBatPowerBonus[2] = dis.readShort();

         } catch(Exception e) {
            
         } finally {
            
            // Both streams are in memory, so closing them only releases the wrappers; the close
            // exceptions are ignored.
            try {
               dis.close();
               bis.close();
            } catch (IOException e) { }
            
         }
         
      }
      
      /**
       * Writes the same fields in the same order as setLevelData. The length depends only on the
       * array sizes, not on their contents, which is why Load can compare lengths.
       */
      public byte[] getLevelData() {
         ByteArrayOutputStream   bos = new ByteArrayOutputStream();
         DataOutputStream      dos = new DataOutputStream(bos);
         
         try {
            dos.writeInt(m_nClientVer);
            dos.writeInt(m_nRunnerMoveSpeed);
            dos.writeInt(m_nDefenderMoveSpeed);
            dos.writeInt(m_nRunnerMoveBaseAbil);
            dos.writeInt(m_nDefednerMoveBaseAbil);
            
            // writeShort keeps only the low 16 bits, so a short field can round-trip only values
            // from -32768 to 32767.
            for(int i = 0; i < 4; i++)
               dos.writeShort(m_pnGroundResi[i]);
            
            // writeByte keeps only the low 8 bits, and readByte returns a signed value; a team
            // value of 200, for example, would read back as -56.
            for(int i = 0; i < 10; i++)
               for(int j = 0; j < 5; j++)
                  dos.writeByte(m_ppnTeamAbil[i][j]);
            
            dos.writeInt(m_nDefenderStunFrame);
            
            for(int i = 0; i < 3; i++)
               dos.writeByte(m_pnDeathBlowStun[i]);
            
            for(int i = 0; i < 4; i++)
               for(int j = 0; j < 2; j++)
                  dos.writeShort(m_pnPitchPosErrorStep[i][j]);
            
            for(int i = 0; i < 6; i++)
               dos.writeShort(m_pnAcePitchSpeedBonus[i]);
            
            for(int i = 0; i < 6; i++)
               dos.writeShort(m_pnAcePitchCtrlBonus[i]);
            
            for(int i = 0; i < 6; i++)
               dos.writeShort(m_pnAceBattingBatBonus[i]);
            
            for(int i = 0; i < 6; i++)
               dos.writeShort(m_pnAceBattingPowerBonus[i]);
            
            dos.writeInt(m_nWildPitchRate);
            dos.writeInt(m_nDecPitchBallPoint);
            
            for(int i = 0; i < 6; i++)
               for(int j = 0; j < 3; j++)
                  dos.writeByte(m_pnAceBatChangeRate[i][j]);
            
            for(int i = 0; i < 8; i++)
               for(int j = 0; j < 3; j++)
                  dos.writeByte(m_pnAcePitChangeRate[i][j]);
            
            dos.writeInt(m_nPitcherBaseHealth);
            dos.writeInt(m_nPitchSpeedStepDelta);
            dos.writeInt(m_nPitchSpeedReviseRate);
            
            dos.writeShort(m_nBaseAbil[0]);
            dos.writeShort(m_nBaseAbil[1]);
            dos.writeShort(m_nBaseAbil[2]);
            dos.writeShort(m_nBaseAbil[3]);
            
            
            dos.writeShort(m_nSpecialPitSpeedBonus[0]);
            dos.writeShort(m_nSpecialPitSpeedBonus[1]);
            dos.writeShort(m_nSpecialPitSpeedBonus[2]);
      
            dos.writeShort(m_nSpecialPitCtrlBonus[0]);
            dos.writeShort(m_nSpecialPitCtrlBonus[1]);
            dos.writeShort(m_nSpecialPitCtrlBonus[2]);
             
            dos.writeShort(m_nSpecialBatBatBonus[0]);
            dos.writeShort(m_nSpecialBatBatBonus[1]);
            dos.writeShort(m_nSpecialBatBatBonus[2]);
      
            dos.writeShort(m_nSpecialBatPowerBonus[0]);
            dos.writeShort(m_nSpecialBatPowerBonus[1]);
            dos.writeShort(m_nSpecialBatPowerBonus[2]);

            // The byte array is built before the finally block closes the streams, so the closing
            // does not affect the returned data.
            return bos.toByteArray();
         } catch(Exception e) {
            
         } finally {
            
            try {
               dos.close();
               bos.close();
            } catch (IOException e) { }
            
         }
         
         // Reached only if a write threw. In that case Save passes null on to CIFile, and Load's
         // length check would fail on it.
         return null;
      }
      
      /**
       * Replaces every array with a new literal of the same length and sets every scalar, then
       * saves right away. The method always returns true.
       */
      boolean CreateDefaultData() {
         m_nClientVer         = 0;
         m_nRunnerMoveSpeed   = 400;
         m_nDefenderMoveSpeed = 380;
         m_nRunnerMoveBaseAbil   = 1000;
         m_nDefednerMoveBaseAbil   = 1000;
         
         // These four entries line up with GetGroundResistance indexes 0 to 3.
         m_pnGroundResi = new short[] {
            300,
            200,
            250,
            350,
         };
         
         m_ppnTeamAbil = new byte[][] {
            {3,2,3,2,3},
            {2,4,1,3,3},
            {4,2,2,3,3},
            {3,2,3,2,2},
            {4,5,2,1,2},
            {5,3,2,3,2},
            {2,2,5,3,2},
            {3,3,3,3,3},
            {2,2,4,3,3},
            {4,4,2,1,1},
         };
         
         m_nDefenderStunFrame = 10;
         
         m_pnDeathBlowStun = new byte[] {
            20,
            35,
            50,
         };
         
         // Rows are GetPitchPosErrorStep difficulty indexes. The error range narrows from {100,
         // 150} in row 0 to {0, 20} in row 3.
         m_pnPitchPosErrorStep = new short[][] {
            {100, 150  },
            {50,  100 },
            {20,  50 },
            {0,  20 },
         };
         
         m_pnAcePitchSpeedBonus = new short[] {
            2,
            2,
            3,
            3,
            4,
            4,
         };
         
         m_pnAcePitchCtrlBonus = new short[] {
            2,
            2,
            3,
            3,
            4,
            4,
         };
         
         m_pnAceBattingBatBonus = new short[] {
            300,
            200,
            300,
            200,
            400,
            500,
         };
         
         m_pnAceBattingPowerBonus = new short[] {
            300,
            200,
            300,
            200,
            400,
            500,
         };
         
         // The assignment order here does not matter; only the serialization order fixes the
         // layout.
         m_nPitchSpeedStepDelta = 20;
         
         m_nWildPitchRate = 2;
         
         m_nPitchSpeedReviseRate = 18;
         
         m_nDecPitchBallPoint = 10;
         
         m_pnAcePitChangeRate = new byte [][] {
            {10, 30, 50},
            {10, 30, 50},
            {10, 30, 50},
            {10, 30, 50},
            {10, 30, 50},
            {10, 30, 50},
            {10, 30, 50},
            {10, 30, 50},
         };
         
         
         m_pnAceBatChangeRate = new byte [][] {
            {10, 30, 50},
            {10, 30, 50},
            {10, 30, 50},
            {10, 30, 50},
            {10, 30, 50},
            {10, 30, 50},
         };
         
         m_nPitcherBaseHealth = 300;
         
         m_nBaseAbil = new short[] {
            1000,
            500,
            500,
            1000,
         };
         
         m_nSpecialPitSpeedBonus = new short[] { 10, 15, 20, };
         m_nSpecialPitCtrlBonus = new short[] { 10, 15, 20, };
         m_nSpecialBatBatBonus = new short[] { 10, 15, 20, };
         m_nSpecialBatPowerBonus = new short[] { 10, 15, 20, };
         
         // Calls the enclosing CBBGLevelData.Save, so the defaults are persisted immediately, even
         // when Load will overwrite most of them right after.
         Save();
         
         return true;
      }
   }
}
