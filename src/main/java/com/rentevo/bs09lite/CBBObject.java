package com.rentevo.bs09lite;

/**
 * m_bIntialized is true only between Initialize() and ReleaseObj(), unless a subclass skips super.
 */
public class CBBObject
{
	public boolean m_bIntialized = false;
	
	/**
	 * 초기화를 실행시키고, IsIntialized() 함수로 초기화 유무를 확인 할 수 있다.
	 */
	public void Initialize()
	{
		m_bIntialized = true;
	}
	
	
	public void ReleaseObj()
	{
		m_bIntialized = false;
	}
	
	/**
	 * Initialize() 함수로 설정되고 ReleaseObj() 함수로 해제되는 초기화 유무(m_bIntialized)를 반환한다.
	 * 
	 * @return 초기화되어 있으면 true, 그렇치 않으면 false.
	 */
	public boolean IsIntialized()
	{
		return m_bIntialized;
	}
}
