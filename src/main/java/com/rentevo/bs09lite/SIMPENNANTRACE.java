package com.rentevo.bs09lite;

public class SIMPENNANTRACE {
	int nTeamIdx[][] = new int[2][5];					// 에이팀과 비팀의 TeamIdx 
	int nScore[][] = new int[2][5];						// 에이팀과 비팀의 결과 

	/*! \brief SIMPENNANTRACE를 초기화합니다. 
	 */
	public SIMPENNANTRACE() {
		for ( int i=0; i<5; i++ )		
		{
			nTeamIdx[0][i] = -1;
			nTeamIdx[1][i] = -1;
			nScore[0][i] = -1;
			nScore[1][i] = -1;
		}
	}
}
