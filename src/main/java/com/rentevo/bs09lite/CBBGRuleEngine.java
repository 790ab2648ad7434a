package com.rentevo.bs09lite;

public class CBBGRuleEngine  extends CBBObject
{

    CBBGPlayData m_pPlayData ;
    CBBGEvt      m_pEvt;

    public CBBGRuleEngine( CBBGPlayData pPlayData )
    {
        m_pPlayData  = pPlayData;
        Initialize();
    }


    public void Initialize()
    {
        m_pEvt = null;
    }

    public void ReleaseObj()
    {
        
    }

	public void SetEvt( CBBGEvt pEvt )
    {
        m_pEvt = pEvt;
    }

	public byte PitchJudge(boolean bInRect)
    {
        /*!
            strike : 1  볼 : 2 (3볼 이상으로 강제 볼일때는 3) 몸에 맞은공 : 4 (그렇다고 해서 진루를 시키지는 않지만) 삼진이냐 볼넷이다. : 5
            이 값들은 이 순서를 따라야 한다.
        */
        return !bInRect && !m_pPlayData.IsSwinged()? m_pPlayData.IsHBP()? (byte) 4 : m_pPlayData.GetBall() < 3? (byte) 2 : (byte) 3 : m_pPlayData.GetStrike() < 2? (byte) 1 : (byte) 5; 
    }

    public byte BoundJudge()
    {
          byte eRet = 0;
        
        // Is out?(Fly Out)
        if( m_pPlayData.IsFlyOut() )                                    eRet = 12;
        else if( m_pPlayData.IsWildPitch() )                            eRet = 0;    //This is for Runner
        // Is nFoul?
        else if(m_pPlayData.IsFoul())                                   eRet = m_pPlayData.GetStrike() >= 2 && m_pPlayData.IsBunt()? (byte) 11 : (byte) 7;
        // Is HomeRun?(Fence Over)
        else if(m_pPlayData.GetFenceOverFrame() > 0)                    eRet = m_pPlayData.IsBound()? (byte) 10 : (byte) 8;
        // Other Bound
        else                                                            eRet = 6;

        return eRet;
    }

    public  byte CatchJudge()
    {
        /*!
            @return : 0 : Not Judge
                      12 : Fly Out
        */
         byte eRet = 0;
        
        // Any ball that has not bounced is judged a fly out.
        if(!m_pPlayData.IsBound()) 
        {
            //If Get FleyOut Then FleyOut
        	eRet = 12;
        }
        return eRet;
    }

    public  byte TagJudge()
    {
        /*!

            @return : 0 : Not Judge
          
        */
    	 byte eRet = 0;
        return eRet;
    }

    // 엔진 로직
    public  static boolean IsFoulAngle(int nAngle)
    {
        // Positive angles are shifted by 360 into the negative range. The fair zone is -137..-43
        // inclusive, centred on -90. Example: 270 becomes -90, which is fair; 200 becomes -160,
        // which is foul.
        if(nAngle > 0) nAngle -= (180 + 180);

        return  nAngle < -137 || nAngle > -43 ;
    }

    public  static byte GetBuntType(int nAngle)
    {
        /*!
            @return 1 : 번트 성공
            @return 2 : 좌측 번트지역
            @return 3 : 우측 번트지역
        */

        byte nRet = 0;
        if(nAngle > 0) nAngle -= (180 + 180);

        int CENTER_SCOPE = 60;
        int HALP_CENTER_SCOPE = CENTER_SCOPE >> 1;

        int STD_LEFT = -90 - HALP_CENTER_SCOPE;
        int STD_RIGHT= -90 + (CENTER_SCOPE >> 1);

        // 번트 지역
        nRet = nAngle < STD_LEFT ? (byte) 2 : nAngle > STD_RIGHT ? (byte) 3 : (byte) 1;

        return nRet;
    }

    
    public void SetPlayData( CBBGPlayData pPlayData )
    {
        m_pPlayData = pPlayData;
    }


}
