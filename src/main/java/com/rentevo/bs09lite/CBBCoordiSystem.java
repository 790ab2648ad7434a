/*
 * Keeps two lists, movables and obstacles. Run steps every movable once, and Simulate drives a
 * CBBSimulate until it arrives while checking obstacles for the first collision. The constructor
 * calls Initialize, which creates both lists before any Add can happen.
 */
package com.rentevo.bs09lite;

public class CBBCoordiSystem extends CBBRunnable
{
    CBBArray m_vecMovables;
    CBBArray m_vecObstacle;

    public CBBCoordiSystem()
    {
        Initialize();
    }

	@Override
	public void Initialize()
	{
		m_vecMovables = new CBBArray();
		m_vecObstacle = new CBBArray();
	}

	@Override
	public void ReleaseObj()
	{
	}

	public boolean AddMovable( CBBMovable pMovable )
	{
		return m_vecMovables.Add(pMovable);
	}
	
	public boolean AddObstacle( CBBObstacle pObstacle )
	{
		return m_vecObstacle.Add(pObstacle);
	}

	public boolean RemoveMovable( CBBMovable pMovable )
	{
		return m_vecMovables.Remove( pMovable );
	}
	
	public boolean RemoveObstacle( CBBObstacle pObstacle )
	{
		return m_vecObstacle.Remove( pObstacle );
	}



	@Override
	public void Run()
	{
		int sz = m_vecMovables.Size();
		// The size is read once before the loop, and null entries are skipped.
		for ( int i = 0 ; i < sz ; i++ )
		{
            CBBMovable pMove = (CBBMovable) m_vecMovables.Get(i);
			if ( pMove != null )
			{
				pMove.Run();
			}
		}
	}

	/**
	 * Events run in this order: StartSimulationEvt, then DoSimulationEvt(0), then SimulateRun and
	 * DoSimulationEvt(n) for each step. A hit adds SetCollisionInfo and a second
	 * DoSimulationEvt(n), and EndSimulationEvt receives the step count. Example: arriving after
	 * two steps reports 0, 1 and 2, then ends with 3.
	 */
	public void Simulate( CBBSimulate pSimulate )
	{
		//	도착할 때까지 SimulateRun을 반복하고,
		//	각각의 stepping이 지날때마다 옵저버에게 알려줌.
		//	충돌은 처음 한 번만 처리함.
		int nCount = 0;
		boolean bCollision = false;
		pSimulate.StartSimulationEvt();
		pSimulate.DoSimulationEvt(nCount++);
		while ( !pSimulate.SimulateIsArrive() )
		{
			pSimulate.SimulateRun();
			pSimulate.DoSimulationEvt(nCount);
			int szObstacle = m_vecObstacle.Size();
			int i = 0;
			// Once bCollision is true, this loop is skipped for the rest of the run, so later
			// steps never test obstacles.
			for ( i = 0 ; i < szObstacle && !bCollision ; i++ )
			{
                CBBObstacle pObstacle = (CBBObstacle)m_vecObstacle.Get(i);
				// Each obstacle receives the previous and current move samples and returns its own
				// collision result.
				BBCollisionInfo ci = pObstacle.ProcCollision(pSimulate.GetPrevMoveInfo(), pSimulate.GetCurMoveInfo());
				if ( ci.bCollision )
				{
					pSimulate.SetCollisionInfo(nCount, ci);
					pSimulate.DoSimulationEvt(nCount);
					bCollision = true;
					break;
				}
			}
			++nCount;
		}
		pSimulate.EndSimulationEvt( nCount );
	}

	@Override
	public void KeyPressed( int _key ) {};
	@Override
	public void Resume() {};
	@Override
	public void Suspend() {};
	@Override
	public void onDraw() {};
};
