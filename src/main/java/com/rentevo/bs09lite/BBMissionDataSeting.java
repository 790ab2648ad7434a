/*
 * Holds mission start settings, with fields named for teams, pitchers, starting inning, level,
 * ground, ball count, scores and runners. setMissionData fills them from one flat int array of at
 * least 41 entries. The entries are, in order: twelve settings, three m_naSetSBO values, two
 * totals, eighteen inning scores and six flags.
 */
package com.rentevo.bs09lite;

//-- 미션 시작 설정 데이터
public class BBMissionDataSeting
{
    int m_eUserTeam = 4;
    int m_eComTeam = 4;
    int m_nUserBat = 4;
    int m_nUserPit = 2;
    int m_nComPit = 2;
    int m_nSetStartInn = 4;
    int m_eUser = 2;
    int m_eCom = 2;
    int m_nGameLevle = 2;
    int m_nGround = 2;
    int m_nPlayerSuper = 3;
    int m_nGpoint;
    int[] m_naSetSBO = new int[3];
    boolean m_bSetSBO;
    boolean m_bSetRunner;
    boolean[] m_baRunner;
    boolean m_bPlayerSuper;

    /**
     * Two rows of nine scores. Row i is filled from _data[17 + 9*i] to _data[25 + 9*i], so row 1
     * uses _data[26] to _data[34].
     */
    int[][]     m_naInnScore;
    int[]		m_naTotalScore = new int[2];

    public BBMissionDataSeting()
    {
        m_naInnScore = new int[2][9];
        m_baRunner = new boolean[3];
    }

    /**
     * Every loop advances the same _idx, so positions follow directly. For example, _data[12] to
     * _data[14] go to m_naSetSBO, _data[15] and _data[16] to the totals, and _data[35] sets
     * m_bSetSBO. The target arrays must already exist, which the field initializers and the
     * constructor ensure.
     */
    public void setMissionData(int [] _data)
    {
        int _idx = 0;
        m_eUserTeam = _data[_idx++];
        m_eComTeam = _data [_idx++];
        m_nUserBat		= _data[_idx++];
        m_nUserPit   = _data[_idx++];
        m_nComPit		= _data[_idx++];
        m_nSetStartInn		= _data[_idx++];    
        m_eUser		= _data[_idx++];
        m_eCom		= _data[_idx++];
        m_nGameLevle		= _data[_idx++];
        m_nGround = _data [_idx++];
        m_nPlayerSuper	= _data [_idx++];
        m_nGpoint = _data [_idx++];

        for ( int i = 0; i < 3; i++)
        {
            m_naSetSBO [i] = _data [_idx++];
        } 

        m_naTotalScore[0] =  _data [_idx++];
        m_naTotalScore[1] =  _data [_idx++];

        // 이닝별 점수 (2팀 x 9이닝)
        for ( int i = 0; i < 2; i++)
        {
            for ( int j = 0; j < 9; j++)
            {
                m_naInnScore[i][j] =  _data [_idx++];
            }
        }        

        m_bSetSBO = _data [_idx++] == 1;
        m_bSetRunner = _data [_idx++] == 1;
        // The three runner flags come from _data[37] to _data[39]; only the value 1 counts as
        // true.
        m_baRunner[0] = _data [_idx++] == 1;
        m_baRunner[1] = _data [_idx++] == 1;
        m_baRunner[2] = _data [_idx++] == 1;
        m_bPlayerSuper	    = _data[_idx++] == 1;
    }
}
