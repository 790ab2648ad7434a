/*
 * Base class for players that move on the field: it turns bases, other movables and coordinates
 * into a destination, and reports on which base the current or destination position lies.
 */
package com.rentevo.bs09lite;

public abstract class CBBGPlayerMovable extends CBBMovable {
	static final int DEFAULT_PLAYER_MOVE_SPEED = 300;
	
	@Override
	public void Initialize() {
		
	}

	@Override
	public void ReleaseObj() {
		
	}
	
	public abstract int  GetMotion();
	public abstract void SetMotion(int nMotion);
	public abstract void Jump();
	public abstract void Slide();
	
	public void MoveToBase(byte nBase) {
		// The base number wraps modulo 4, so base 4 sends the player to base 0.
		SetDestPosition(BBData.POS3D_GROUND_BASE[nBase % 4]);
	}
	
	public void MoveTo(CBBMovable pMovable) {
		SetDestPosition(pMovable.GetCurPosition());
	}
	
	public void MoveTo(int posDest[]) {
		SetDestPosition(posDest);
	}
	
	public void MoveTo(int destX, int destY) {
		// The 2-D y coordinate goes into the third component, with the second set to 0.
		SetDestPosition(destX, 0, destY);	
	}
	
	/**
	 * Returns the first base 0..3 whose position equals the current position exactly in all three
	 * coordinates, or -1 if none does.
	 */
	public int GetOnBase() {
		int i, nBase;
		
		for(i = 0;i < 4;i ++) {
			if (isOnBase(m_posCur, BBData.POS3D_GROUND_BASE[i])) {
				nBase = i;
				return nBase;
			 }
		}
		
		return -1;
	}
	
	/**
	 * Always 300, the same value as DEFAULT_PLAYER_MOVE_SPEED.
	 */
	public int GetMoveSpeed() {
		return 300;
	}

	public int GetDestOnBase() {
		int i, nBase;
	
		
		for(i = 0;i < 4;i ++) {
			if (isOnBase(m_posDest, BBData.POS3D_GROUND_BASE[i])) {
				nBase = i;
				return nBase;
			 }
		}
		
		return -1;
	}
	
	public boolean isOnBase(int posCur[], int posDest[]) {
		return ( posCur[0] == posDest[0]
			&&   posCur[1] == posDest[1]
			&&   posCur[2] == posDest[2]);
	}
	
}
