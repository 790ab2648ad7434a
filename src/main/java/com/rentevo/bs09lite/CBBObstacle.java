package com.rentevo.bs09lite;

/**
 * Overrides skip super, so m_bIntialized is never set here.
 */
public abstract class CBBObstacle extends CBBObject {

	// 초기화
	public void Initialize() {

	}	
	
	//메모리 해제
	public void ReleaseObj(){
		
	}
	
	
	/** 2개의 BBMoveInfo의 충돌 유무 및 반작용 움직임 정보 return **/
	
	public abstract BBCollisionInfo ProcCollision(BBMoveInfo pMoveInfo, BBMoveInfo pOtherMoveInfo);

}
