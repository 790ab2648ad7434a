package com.rentevo.bs09lite;

/**
 * CBBRunnable
 * <pre>
 * 모든 함수는 대부분 자식 class에서 override하며, 사용되지 않더라도 구현하도록 한다.
 * Game상태에 대한 함수를 정의한다.
 *
 * 장면 전환을 담당하는 State Flow를 정의한다.
 * 장면 전환시 해당 member 변수들을 조정한다.
 * 장면별 Game 분기를 정의하고, 각 장면별 State을 다룬다.
 * 
 * Game의 장면별 functionality 정의(key control)
 * Game 장면별 모듈(Logic)의 정의 : Run 함수는 Logic의 근간을 이룬다.
 * Game 장면별 화면 출력
 * </pre>
 */
public abstract class CBBRunnable extends CBBObject {
	/** loading bar의 너비 */
	public int iLoadingBarW;

	/**
	 * @see CBBObject#Initialize()
	 */
	public void Initialize() {}
 
	/**
	 * @see CBBObject#ReleaseObj()
	 */
	public void ReleaseObj() {} 

    public void setLoadingStep(int _step) {
		// Scales a step of 0..100 to a bar width of 0..150; step 40 gives 60. Integer division
		// truncates.
		iLoadingBarW = _step*150/100;
    }
    
	/**
	 * 해당장면으로 전환
	 */
	public abstract void Resume();
    
	/**
	 * 해당장면을 벗어남
	 */
	public abstract void Suspend();
	
	// Event Callback
    
	protected void AddCallbackData(int nPeriod) {}
 
    protected void RemoveCallBackData() {}

	/**
	 * callback event 발생시 실행되는 함수
	 */
	public boolean OnEvent() { return true; }

	/**
	 * Lets callback code run any runnable's logic; a null pRun throws NullPointerException.
	 */
	public static void RunnableCB(CBBRunnable pRun) {
		pRun.Run();
	}

 	// Event Handler
	public abstract void KeyPressed(int nKey);

 	/**
	 * logic과 그리기를 run시켜주는 함수
	 */
	public abstract void onDraw();

	/**
	 * logic buffer 별로 logic 구현
	 */
	public abstract void Run();
}
