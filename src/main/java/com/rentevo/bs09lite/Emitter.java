/*
 * Holds particle emitter parameters read in a fixed order from a byte array, which is also kept
 * as-is. setEmitterData reads two shorts, two ints, four shorts, six ints and a final short
 * through GVUtil, which is 46 bytes in total. Any exception during parsing is swallowed, so a
 * short array leaves later fields at their earlier values.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVUtil;

class Emitter 
{
   short m_sDegree;
   short m_sDegreeVar;
   
   int m_xSpeed;
   int m_xSpeedVar;
   
   short m_wEmitsPerFrame;
   short m_wEmitVar;
       
   short m_wLife;
   short m_wLifeVar;
       
   int m_xStartAlpha;
   int m_xStartAlphaVar;
   int m_xEndAlpha;
   int m_xEndAlphaVar;
   
   //////////////////////////////////////////////////////////////////////////////////////////////////
   int[] m_pntGravity = new int[2];
   short m_wTotalParticles;
   
    byte[] emitterData;
    public byte[] getEmitterData() {return emitterData;}
    
    public void setEmitterData( byte[] loadData )
    {
    	// The array is stored before parsing, so it is kept even when parsing fails.
    	emitterData = loadData;
    	
        int currentPositon = 0;
        try {
        	
        	m_sDegree = (short)GVUtil.bb_read_short(loadData, currentPositon);currentPositon	+= 2;
        	m_sDegreeVar = (short)GVUtil.bb_read_short(loadData, currentPositon);currentPositon	+= 2;
        	m_xSpeed = GVUtil.bb_read_int(loadData, currentPositon);currentPositon	+= 4;
        	m_xSpeedVar = GVUtil.bb_read_int(loadData, currentPositon);currentPositon	+= 4;
        	m_wEmitsPerFrame = (short)GVUtil.bb_read_short(loadData, currentPositon);currentPositon	+= 2;
        	m_wEmitVar = (short)GVUtil.bb_read_short(loadData, currentPositon);currentPositon	+= 2;
        	m_wLife = (short)GVUtil.bb_read_short(loadData, currentPositon);currentPositon	+= 2;
        	m_wLifeVar = (short)GVUtil.bb_read_short(loadData, currentPositon);currentPositon	+= 2;
        	m_xStartAlpha = GVUtil.bb_read_int(loadData, currentPositon);currentPositon	+= 4;
        	m_xStartAlphaVar = GVUtil.bb_read_int(loadData, currentPositon);currentPositon	+= 4;
        	m_xEndAlpha = GVUtil.bb_read_int(loadData, currentPositon);currentPositon	+= 4;
        	m_xEndAlphaVar = GVUtil.bb_read_int(loadData, currentPositon);currentPositon	+= 4;
        	m_pntGravity[0] = GVUtil.bb_read_int(loadData, currentPositon);currentPositon	+= 4;
        	m_pntGravity[1] = GVUtil.bb_read_int(loadData, currentPositon);currentPositon	+= 4;
        	// The final short, at offset 44, has no offset increment after it.
        	m_wTotalParticles= (short)GVUtil.bb_read_short(loadData, currentPositon);        	
        }  catch (Exception e) {
        }
    }
};
