/*
 * Scales coordinates between a real space and a view space by integer ratio, using the sizes set
 * by InitViewport. The 3D variants map the x and z components and leave y at 0.
 */
package com.rentevo.bs09lite;

public class CBBViewport extends CBBObject{
	int m_nRealWidth;
	int m_nRealHeight;
	int m_nViewWidth;
	int m_nViewHeight;
	private final int x = 0;
	private final int y = 1;
	private final int z = 2;
	
	public CBBViewport(){ Initialize(); }
	
	public void Initialize(){}
	
	public void ReleaseObj(){}
	
	public void InitViewport(
			int nRealWidth, int nRealHeight, 
			int nViewWidth, int nViewHeight)
	{
		m_nRealWidth = nRealWidth;
		m_nRealHeight = nRealHeight;
		m_nViewWidth = nViewWidth;
		m_nViewHeight = nViewHeight;
	}
	
	public int[] RealToView(int[] nReal){
		return RealToView(nReal[x], nReal[y]);
	}
	
	public int[] RealToView3D(int[] nReal){
		int[] ret = new int[3];
		
		int[] nView = RealToView(nReal[x], nReal[z]);

		ret[x] = nView[x];
		ret[z] = nView[y];
	
		return ret;
	}
	
	public int[] RealToView(int xReal, int yReal){
		int[] nRet = new int[2];
		
		// Multiplies before dividing: with a real width of 1000 and a view width of 100, x 555
		// maps to 55. A zero real size throws ArithmeticException.
		nRet[x] = (xReal * m_nViewWidth) / m_nRealWidth;
		nRet[y] = (yReal * m_nViewHeight) / m_nRealHeight;
		
		return nRet;
	}
	
	public int[] ViewToReal3D(int[] nView){
		int[] ret = new int[3];
		
		int[] nReal = ViewToReal(nView[x], nView[z]);
		
		ret[x] = nReal[x];
		ret[z] = nReal[y];
		
		return ret;
	}
	
	public int[] ViewToReal(int[] nView){
		return ViewToReal(nView[x], nView[y]);
	}
	
	public int[] ViewToReal(int xView, int yView){
		int[] nRet = new int[2];

		nRet[x] = (m_nRealWidth * xView/ m_nViewWidth);
		nRet[y] = (m_nRealHeight * yView / m_nViewHeight);
		
		return nRet;
	}
}
