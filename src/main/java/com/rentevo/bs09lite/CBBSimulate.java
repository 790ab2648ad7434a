package com.rentevo.bs09lite;

/**
 * CBBSimulate
 * <pre>
 * 인터페이스로 구현되어있으며 function만 구현
 * </pre>
 */
public interface CBBSimulate  {

	/**
	 * Simulation 시작
	 * 
	 * @return 성공/실패
	 */
	boolean StartSimulationEvt();
	
	void SimulateRun();
	
	/**
	 * Simulation 끝
	 *
	 */
	boolean EndSimulationEvt(int nIdx);
	
	/**
	 * collison 설정
	 *
	 * @param nIdx collision index
	 * @param colInfo collision 정보
	 */
	void SetCollisionInfo(int nIdx, BBCollisionInfo colInfo);
	
	boolean SimulateIsArrive();
	
	boolean DoSimulationEvt(int nIdx);
	  
	BBMoveInfo GetPrevMoveInfo();
	
	BBMoveInfo GetCurMoveInfo();
	
	/**
	 * Implementers must keep the name exactly as spelled here, or they will not implement the
	 * interface.
	 */
	BBMoveInfo GetNextMvoeInfo();
}
