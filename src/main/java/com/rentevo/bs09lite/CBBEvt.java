/*
 * Hands game events to gamerun either at once (SendEvent) or through a ring buffer of 30 pending
 * events (PostEvent) that Run drains in posting order. m_nEvtIdx is the read position, m_szEvt the
 * pending count, and the write slot is their sum modulo the capacity. gamerun must be assigned
 * before any send or Run.
 */
package com.rentevo.bs09lite;

// event module

public class CBBEvt {

	public static final byte DEFAULT_EVT_QUEUE_SIZE    = 30;

	public static final byte EVT_RST_POST_SUCCESS 	 =  0;
	public static final byte EVT_RST_POST_FAILED      =  1;
	public static final byte EVT_RST_PROCESS_SUCCESS   =  2;
	public static final byte EVT_RST_PROCESS_FAILED    =  3;
	
	//.. instance variables
	BBEvtData[] m_pEvtData;  // event contents(shared value)
	int   m_szEvt;     // present event size
	int   m_nEvtIdx;   // event index
	
	// ref
	public CBBGGameRun gamerun;
	
	//. constructor
	public CBBEvt()
	{
		m_pEvtData = new BBEvtData[ DEFAULT_EVT_QUEUE_SIZE ];
		m_szEvt = 0;
		m_nEvtIdx = 0;
	}
	
	public int SendEvent( int nEvtType, int nParam, Object pData ) {

		BBEvtData edata = new BBEvtData( nEvtType, nParam, pData );

		return SendEvent( edata );
	}

	public int SendEvent( int nEvtType)  { return SendEvent( nEvtType, 0, null ); }
	
	public int SendEvent( int nEvtType, int nParam ) { return SendEvent( nEvtType, nParam, null ); }

	public int SendEvent( BBEvtData data )
	{
		int rtn = DoEvent( data );
		
		return rtn;
	}
	
	public int PostEvent( int nEvtType, int nParam, Object pData )
	{
		return PostEvent( new BBEvtData( nEvtType, nParam, pData ) );
	}
	
	public int PostEvent( int nEvtType ) { return PostEvent( nEvtType, 0, null ); }

	public int PostEvent( BBEvtData data )
	{
		if( m_szEvt < DEFAULT_EVT_QUEUE_SIZE )
		{
			// Example: read index 28 with 3 pending writes slot (28+3)%30 = 1; the count is raised
			// in the same expression.
			int nIdx = ( m_nEvtIdx + m_szEvt++ ) % DEFAULT_EVT_QUEUE_SIZE;
			m_pEvtData[ nIdx ] = data;
			return EVT_RST_POST_SUCCESS;
		}
		else
		{
			// When 30 events are pending the new one is not stored; only this return code reports
			// it.
			return EVT_RST_POST_FAILED;
		}
	}
	
	public void Run()
	{
		// The count is re-read on each pass, so events posted while one is being handled are
		// drained in this same Run.
		while( m_szEvt > 0 )
		{
			BBEvtData evt;
			// m_nEvtIdx only grows, and the modulo maps it back into the buffer.
			int nIdx = m_nEvtIdx % DEFAULT_EVT_QUEUE_SIZE;
			evt = m_pEvtData[ nIdx ];
			
			// A non-success result would leave the event at the head for the next Run; DoEvent as
			// written returns success.
			if( DoEvent( evt )==EVT_RST_PROCESS_SUCCESS )
			{
				++m_nEvtIdx;
				--m_szEvt;
			}
			else
				break;
		}
	}
	
	int DoEvent( BBEvtData data )
	{
		gamerun.DoEvent( data );
		
		return EVT_RST_PROCESS_SUCCESS;
	}

}
