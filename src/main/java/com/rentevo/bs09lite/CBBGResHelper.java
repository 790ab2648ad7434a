/*
 * Builds sprite resource file names from a base name, an optional number with zero padding and an
 * extension, then loads the sprite through GVSpriteManager. The image, frame and animation counts
 * of the loaded sprite are copied into a new BBGtoolData. LoadResPzxPal and LoadResPzx assemble
 * the name and pass it to LoadGbxPzxPal or LoadGbxPzx. The per-role, per-screen and item methods
 * below only choose a base name, file number and palette index, then call one of those two.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVSprite;
import com.rentevo.bs09lite.gvl.GVSpriteManager;

///////////////////////////////////////////////////////////////////////
//Helper
///////////////////////////////////////////////////////////////////////

public class CBBGResHelper
{
    /**
     * Both names get the same stem and differ only in extension, e.g. LoadResPzxPal("x", 7, -1, p)
     * builds "x7.pzx" and "x7.mpl".
     */
    private static final String STR_FILE_EXT_PZX = ".pzx";
    private static  final String STR_FILE_EXT_PAL = ".mpl";

	//! 일반적인 PZX(모든 그래픽이 들어가 있는) + 팔레트. 팔레트가 없는 경우에는 nPalIdx가 -1로 들어온다.
    public static BBGtoolData LoadResPzxPal(String pszFilename, int nOrder, int nCipher, int nPalIdx)
    {
                StringBuffer strFile = new StringBuffer(pszFilename);
                StringBuffer strPal = new StringBuffer(pszFilename);
           
            int nOrderCipher = 0;


            // A negative nOrder leaves the base name bare, e.g. "batter" becomes "batter.pzx";
            // callers pass -1 for unnumbered files.
            if(nOrder >= 0)
            {
                if(nCipher != -1)
                {
                    // Zeros are appended only while the counter, which starts at bb_log(nOrder) +
                    // 1, is below nCipher; passing -1 as nCipher skips padding.
                    nOrderCipher = CBBGMath.bb_log(nOrder) + 1;

                    for(int i = nOrderCipher ; i < nCipher; i++)
                    {
                        strFile.append("0");
                        strPal.append("0");
                    }
                }
                strFile.append(nOrder);
                strPal.append(nOrder);
            }

            strFile.append(STR_FILE_EXT_PZX);
            strPal.append(STR_FILE_EXT_PAL);




        return LoadGbxPzxPal(strFile.toString(), strPal.toString(), nPalIdx);
    }

    public static BBGtoolData LoadGbxPzxPal(String pszFile, String pszPalFile, int nPalIdx)
    {
        BBGtoolData pData = new BBGtoolData();
        GVSprite pMgr = new GVSprite();
         // Called before loadSprFileB, with -1 passed through when the caller has no palette.
         GVSpriteManager.setChangePal(nPalIdx);
         // A slash is prefixed to the name, and the counts are read straight from the returned
         // sprite, so a null return throws on the next lines.
         GVSprite p =GVSpriteManager.loadSprFileB("/" + pszFile);
        
        pData.pMgr = p;
        pData.szImg = p.totalImgNum;
        pData.szFrm = p.totalFrameNum;
        pData.szAni = p.totalAniNum;
        
        return pData;
    }

    public static BBGtoolData LoadGbxPzx(String pszFile)
    {
        BBGtoolData pData = new BBGtoolData();
        GVSprite pMgr = new GVSprite();
         GVSprite p =  GVSpriteManager.loadSprFileB("/" + pszFile);
        pData.pMgr = p;
        
        pData.szImg = p.totalImgNum;
        pData.szFrm = p.totalFrameNum;
        pData.szAni = p.totalAniNum;
        
        return pData;
    }

    public static BBGtoolData LoadResPzx(String pszFilename, int nOrder, int nCipher)
    {
    		   StringBuffer strFile = new StringBuffer(pszFilename);
            int nOrderCipher = 0;


            if(nOrder >= 0)
            {
                if(nCipher != -1)
                {
                    nOrderCipher = CBBGMath.bb_log(nOrder) + 1;

                    for(int i = nOrderCipher ; i < nCipher; i++)
                    {
                        strFile.append("0");
                    }
                }

                strFile.append(nOrder);
            }

            strFile.append(STR_FILE_EXT_PZX);

       

        return LoadGbxPzx(strFile.toString());
    }

    /////////////////////////////////////////////////////////////////////

    // Pitcher
    public static BBGtoolData LoadResPitcher(int nTeamIdx, boolean bOver, int nSkin)
    {
        return LoadResPzxPal(bOver? "pitcher_over" : "pitcher_side", -1, -1, nTeamIdx);
    }

    public static BBGtoolData LoadResAcePitcher(int nAceIdx)
    {
        // Ace variants use no palette and an unpadded number, e.g. ace 3 loads "pitcher3.pzx".
        return LoadResPzx("pitcher", nAceIdx, -1);
    }

    // Batter
    public static BBGtoolData LoadResBatter(int nTeamIdx, int nSkin)
    {
    	return LoadResPzxPal("batter", -1, -1, nTeamIdx);
    }

    public static BBGtoolData LoadResBatter(int nTeamIdx)
    {
        return LoadResBatter(nTeamIdx, 0);
    }

    public static BBGtoolData LoadResAceBatter(int nAceIdx)
    {
        return LoadResPzx("batter", nAceIdx, -1);
    }

    // Runner
    public static BBGtoolData LoadResRunner(int nTeamIdx)
    {
        return LoadResPzxPal("runner", -1, -1, nTeamIdx);
    }

    public static BBGtoolData LoadResAceRunner(int nAceIdx)
    {
        return LoadResPzx("runner", nAceIdx, -1);
    }

    // Defender
    public static BBGtoolData LoadResDefender(int nTeamIdx)
    {
       return LoadResPzxPal("defender", -1, -1, nTeamIdx);
    }

    public static BBGtoolData LoadResAceDefender(int nAceIdx)
    {
        return LoadResPzx("defender", nAceIdx, -1);
    }

    // Screen - Attack
    public static BBGtoolData LoadResAttackScreen(int nGroundIdx)
    {
        	int nPzxIdx         = 0;
        int nPalIdx         = -1;

        // Grounds 1 and 2 share file 1 with palettes 0 and 1, ground 3 uses file 3 with palette 0,
        // and ground 0 or any unlisted value keeps file 0 with no palette.
        switch(nGroundIdx)
        {
            case 0: nPzxIdx = 0;    nPalIdx = -1;   break;
            case 1: nPzxIdx = 1;    nPalIdx = 0;    break;
            case 2: nPzxIdx = 1;    nPalIdx = 1;    break;
            case 3: nPzxIdx = 3;    nPalIdx = 0;    break;
        }

        return nPalIdx != -1 ?
                LoadResPzxPal("attack", nPzxIdx, 1, nPalIdx) :
                    LoadResPzx("attack", nPzxIdx, -1);
    }

    public static BBGtoolData LoadResAttackSkyScreen(byte nTimeIdx)
    {
        // Times 1 and 2 share sky file 1 with palettes 0 and 1; times 0 and 3 load their own
        // numbered file without a palette, e.g. 3 loads "attack_sky3.pzx".
        return nTimeIdx != 0 && nTimeIdx != 3 ?
            	LoadResPzxPal("attack_sky", 1, 1, nTimeIdx - 1) :
                    LoadResPzx("attack_sky", nTimeIdx, -1);
    }

    // Screen - Defense
    public static BBGtoolData LoadResDefenseScreen(int nGroundIdx)
    {
      	BBGtoolData data = null;

        int nPalIdx = nGroundIdx;

        if(nGroundIdx == 0)
        {
            data = LoadResPzx("defense", 0, -1);
        }
        else
        {
            // Ground 3 reuses palette 0, and grounds 1 and 2 map to palettes 0 and 1, all on file
            // 1; only ground 0 loads the unpaletted file 0.
            if(nGroundIdx == 3) nPalIdx = 0;
            else                nPalIdx --;

            data = LoadResPzxPal("defense", 1, 1, nPalIdx);
        }

        return data;
    }

    /////////////////////////////////////////////////////////////////////
    //
    // Item
    //
    /////////////////////////////////////////////////////////////////////

    // Pitcher Item
    public static BBGtoolData LoadResPitcherItem(int nPitcherType, byte eType, int nItemIdx)
    {
        // The pitcher type fills the hundreds, eType the tens and half the item index the ones;
        // the item index's low bit picks one of two palettes, e.g. type 1, eType 2, item 5 give
        // file 122 with palette 1.
        int nFileIdx = nPitcherType * 100 + eType * 10 + (nItemIdx >> 1);
        int nPalIdx = nItemIdx & 0x0000001;

        return LoadResPzxPal("pit_", nFileIdx, 3, nPalIdx);
    }

    // Batter Item
    public static BBGtoolData LoadResBatterItem(byte eType, int nItemIdx)
    {
        // Same scheme without hundreds: eType 3 and item 4 give file 32 with palette 0.
        int nFileIdx = eType * 10 + (nItemIdx >> 1);
        int nPalIdx = nItemIdx & 0x0000001;
        return LoadResPzxPal("bat_", nFileIdx, 2, nPalIdx);
    }
}
