package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVUtil;

public class CBBGPitch extends CBBObject {
	public static final byte		CK_BEZIER			= 0;
	public static final byte		CK_CARDINAL			= 1;
	public static final byte		CK_COUNT			= 2;
	
	public static final int			DEFAULT_PITCH_FRAME	= 20;
	
	public static final byte 		PS_R_OVER			= 0;
	public static final byte 		PS_L_OVER			= 1;
	public static final byte 		PS_R_UNDER			= 2;
	public static final byte 		PS_L_UNDER			= 3;
	public static final byte 		PS_CENTER			= 4;
	public static final byte		PS_COUNT			= 5;
	
	/**
	 * Fixed-point scale for the Bezier code: the parameter t and the blending weights are in units
	 * of 1/10000, so t = 10000 is the end of the curve.
	 */
	static final int		g_nbc				= 10000;												
	static final int 		g_nHermiteValue		= 40;													// 허미트 스플라이브값
	/**
	 * 40^2 = 1600 and 40^3 = 64000 are the denominators that turn integer Hermite steps 0..40 into
	 * a 0..1 parameter.
	 */
	static final int		g_nHermiteDSqure	= g_nHermiteValue*g_nHermiteValue;
	static final int		g_nHermiteTSqure	= g_nHermiteValue*g_nHermiteValue*g_nHermiteValue;
	
	
	
	int			   			m_nSB; 				// 스페셜 볼 종류
	
	
	int 					m_nTotalFrame;		// 볼이 날아가는 시간=볼의 종류에 따라 변경된다.
	int						m_nPitchLevel;
	int						m_nPointNum;
	int[][] 				m_pCurvePos;		// 총 프레임에 대한 위치 좌표
	int[][]					m_pPointPos;		// 기준점
	int 					m_nTotalRate; 		// 스태미너에 따른 비율=> 볼의 체력에 따라 
	
			
	
	byte					m_eBallType;		
	byte					m_ePitcherType;		// 변화구 일때 결정을 한다.
	byte					m_pitchS;
	
	int[] 					m_stdPos; // 시작할때의 위치
	int[] 					m_endPos; // 도착할때의 위치
	
	
	
	
	
	/* 투구형태는 담당자에게 문의 //변화구 하나에 최대 네개까지 가능하다. */
	CurvInfo   				m_curvInfo;
	

	/* 커브에 관한 정보 */
	class CurvInfo 											
	{
		/* 현재 피칭의 종류 정보를 가진다(공의 종류, 투구 종류/4, 필드 좌표 수, 생략, 프레임...) 
		 * 한 피칭의 종류에 사용되는 커브의 개수까지 가진다.(스트라이크 존 포함까지)  */
		private byte[]		m_hFile;							 		
		byte			m_iCurv;
		byte			m_iPk;
	
		public CurvInfo()
		{
			
		}
		void Creat(byte[] hFile)
		{
			m_hFile = hFile;
		}
		void Destroy()
		{
			m_hFile	= null;
		}
		/* key : index(0~3,4~7이면 추가된 스페셜볼), 결과 : hex,포인터, value = -1(fail) */
		int getOffset(int pK)
		{
			// Byte 0 holds the number of pitch kinds, followed by a table of 4-byte offsets
			// starting at byte 1. For example, pK = 2 reads the offset stored in bytes 9..12.
			return ((pK>=getPKindNum()) ? -1 : GVUtil.bb_read_int(m_hFile,((pK*4)+1)));
		}
		/* 변화구 개수*/
		int getPKindNum(){return m_hFile[0];}
		/* 각각의 변화구의 위치를 반환 */
		int getPtrPk(int pk){return getOffset(pk);}
		void setPk(int pk) {m_iPk = (byte)pk;}
		void setCurv(int cv) {m_iCurv = (byte)cv;}
		/* 각각의 변화구의 인덱스 값을 반환 */
		byte getIndexPitchKind(){ return (m_iPk < 0) ? (byte)(-1) : m_hFile[getPtrPk(m_iPk)];} 
		/* 각각의 변화구의 THROW TYPE에 따른 투구형태 개수를 반환 */
		byte getCuvNum(){ return (m_iPk < 0) ? (byte)(-1) : m_hFile[getPtrPk(m_iPk)+0x1];} 
		/* 각 변화구의 투구형태 정보를 반환해주는 포인터 값을 구함 */
		int getPtrCuvDetail(int nCur)
		{
			/* 0: 데이터의 길이,1: 커브별 피치 종류,2: 프레임수,3: 가로+세로포인트,4: 투구모션,5~: 좌표
			(x(4)+y(4)+z(4)=12byte) */
			int jump = 0x0;			
			int ptr = (getPtrPk(m_iPk)+jump+0x2);
			
			// Each detail record begins with its own length byte, read unsigned, and the loop hops
			// from record to record by that length.
			for (int n = 0 ; nCur != n ; n++)
			{
				int len = ((int)m_hFile[getPtrPk(m_iPk)+jump+0x2])&0xff;
				jump += len;
				ptr = (getPtrPk(m_iPk)+jump+0x2);
			}
			return ptr;
		}
		
		byte getDetailLen(int nCur)
		{
			return m_hFile[getPtrCuvDetail(nCur)];
		}
		byte getSplinekind(int nCur)
		{
			return m_hFile[(getPtrCuvDetail(nCur)+0x1)];
		}
		int   getFrameN(int nCur)
		{
			// Read unsigned so that a frame count of up to 255 is not negative.
			return (((int)m_hFile[(getPtrCuvDetail(nCur)+0x2)])&0xff);
		}
		byte   getPointN(int nCur)
		{
			return m_hFile[(getPtrCuvDetail(nCur)+0x3)];
		}
		byte getPitcherS(int nCur)
		{
			return m_hFile[(getPtrCuvDetail(nCur)+0x4)];
		}
		int getPtrPos(int nCur)
		{
			// Control points start after the 5-byte record header. Each point is 12 bytes: x, y
			// and z as 4-byte ints.
			return (getPtrCuvDetail(nCur)+0x5);
		}
	};
	

		
	
	private final byte	x = 0;
	private final byte	y = 1;
	private final byte	z = 2;
	public CBBGPitch()
	{
		Initialize();
	}
	public void Initialize()
	{
		m_nTotalFrame = DEFAULT_PITCH_FRAME;
		m_pitchS      = (byte)PS_R_OVER;
		m_nTotalFrame = 0;
		m_nPointNum  = 0;
		m_nSB = 0;
		
		m_pCurvePos = null;
		m_pPointPos = null;
		m_stdPos = new int[3];
		m_endPos = new int[3];
		m_curvInfo = new CurvInfo();
	}
	public void ReleaseObj()
	{
		m_pCurvePos = null;
		m_pPointPos = null;
	}
	int[] GetSplinePoint(int nNum)
	{
		return m_pPointPos[nNum];
	}
	int[][] GetSplineptr()
	{
		return m_pPointPos;
	}
	int[] GetStdPoint()
	{ 
		return m_stdPos; 
	}
	int[] GetEndPoint()
	{ 
		return m_endPos; 
	}
	byte GetBallType()
	{ 
		return m_eBallType; 
	}
	int GetTotalFrame()
	{
		return m_nTotalFrame;
	}
	int[] GetCurvePoint(int nFrame)
	{
		return m_pCurvePos[nFrame];
	}

	/**
	 * Call SetBallType first, because this method needs m_pPointPos and m_nPointNum filled in,
	 * with at least one point.
	 */
	boolean SetTerminalPoint(int[] src, int[] dest)
	{
		int i;

		/* 기준점 저장 */
		m_stdPos[0] = src[0];
		m_stdPos[1] = src[1];
		m_stdPos[2] = src[2];
		
		/* 도착점 저장 */
		m_endPos[0] = dest[0];
		m_endPos[1] = dest[1];
		m_endPos[2] = dest[2];
		// Control points are stored as offsets from the start position, and the loop below makes
		// them absolute. Calling this twice without reloading would add the start position twice.
		int zLen = (m_endPos[2]-m_stdPos[2]); // zLen을 계산
		
		/* 각 변화구의 제어점을 실제 위치 값으로 변환 */
		for(i=0; i<m_nPointNum; i++)
		{
			/* 0:x,1:y,2:z */
			m_pPointPos[i][0] += m_stdPos[0];
			m_pPointPos[i][1] += m_stdPos[1];
			m_pPointPos[i][2] += m_stdPos[2];
		}
		
		/* y값을 구하자. */
		int dir = CBBGMath.bb_arc_tan(zLen,(m_endPos[1]-m_pPointPos[m_nPointNum-1][1])); // zLen값과 yLen값에 의한 방향값 계산
		// Only the inner points are bent. The first and last are left alone, and the last one is
		// replaced by the destination below.
		for(i=1; i<m_nPointNum-1; i++)
		{
			/* y,z를 기준점부터의 길이를 구해서 기울어진 길이를 구한다. */
			int yLen = (m_pPointPos[i][1]-m_stdPos[1]);
			int xLen = (m_pPointPos[i][2]-m_stdPos[2]);
			
			int nSquare = (yLen*yLen + xLen*xLen); // 대각선의 길이를 구하기 위해
			int len = CBBGMath.bb_sqrt(nSquare);
			
			int sinValue = ((CBBGMath.bb_sin100(dir)*len) / 100);
			m_pPointPos[i][1] += sinValue;
		}
		/* x값을 구하자 */
		dir = CBBGMath.bb_arc_tan(zLen,(m_endPos[0]-m_pPointPos[m_nPointNum-1][0])); // zLen값과 xLen값에 의한 방향값 계산
		// Same bend for x. Its angle is taken from the last control point, which neither loop
		// modifies.
		for(i=1; i<m_nPointNum-1; i++)
		{
			int yLen = (m_pPointPos[i][0]-m_stdPos[0]);
			int xLen = (m_pPointPos[i][2]-m_stdPos[2]);
			int nSquare = (yLen*yLen + xLen*xLen); // 대각선의 길이를 구하기 위해
			int len = CBBGMath.bb_sqrt(nSquare);
			int sinValue = ((CBBGMath.bb_sin100(dir)*len) / 100);
			m_pPointPos[i][0] += sinValue;
		}
		
		// This shares the m_endPos array itself, so a later write to m_endPos also moves the last
		// control point.
		m_pPointPos[m_nPointNum-1] = m_endPos;
		
		/* 스플라인이 정해져 있고 던져야할 점이 나왔다  */
		LoadSplien((int)m_curvInfo.getSplinekind(m_curvInfo.m_iCurv));
		return true;
	}
	void SetTotalFrame(int sz)
	{
		m_nTotalFrame = sz;
		// Allocates a fresh array, so any previously computed curve is discarded.
		m_pCurvePos = new int[m_nTotalFrame][3];
	}
	void SetMaxPoint(int sz)
	{
		m_nPointNum = sz;
		// Allocates a fresh array, so pushPoint must run after this.
		m_pPointPos = new int[m_nPointNum][3];
	}
	void LoadSplien(int eSplineType)
	{
		// For CK_COUNT or an unknown kind, the curve buffer keeps the zeros left by SetTotalFrame.
		switch(eSplineType)
		{
		case CK_BEZIER:
			BezierTest(m_nPointNum, m_pPointPos,m_nTotalFrame,m_pCurvePos);
			break;
		case CK_CARDINAL:
			CardinalSplineTest(m_nPointNum,m_pPointPos, m_nTotalFrame,m_pCurvePos);
			break;
		case CK_COUNT:
			break;
		}
	}
	/**
	 * Fills m_pPointPos from the pitch data at pPos, reading 12 bytes per point. SetMaxPoint must
	 * have sized the array first.
	 */
	void pushPoint(int pPos)
	{
		int i,j;
		int pBuf = pPos;
		
		
		for(i=0; i<m_nPointNum; i++)
		{
			for(j=0; j<3; j++)
			{
				int iValue = (GVUtil.bb_read_int(m_curvInfo.m_hFile,pBuf+(j*4)+(i*12)));
				switch(j)
				{
				case x:
					m_pPointPos[i][x] = iValue;
					break;
				case y:
					m_pPointPos[i][y] = iValue;
					break;
				case z:
					m_pPointPos[i][z] = iValue;
					break;
				}
			}
		}
	}
	// 피치 정보를 설정해 준다. (볼의 종류, 피치 종류, 투구폼, 특정 볼번호 )
	void SetPitchInfo(byte eType, int nLevel, byte ePitcher, int nSB)
	{
		SetPitchInfo(eType, nLevel, ePitcher, nSB, 100);
	}
	void SetPitchInfo(byte eType, int nLevel, byte ePitcher, int nSB, int nRate)
	{
		// For the special ball (type 14) the level is forced to 0, since its curve index comes
		// from m_nSB instead.
		if(eType != 14) m_nPitchLevel = nLevel; // The level of the curve (14: 스페셜볼)
		else m_nPitchLevel = 0;
		m_nSB = nSB; // 스페셜볼 정보 
		m_nTotalRate = nRate;
		// Any ePitcher value outside 0..4 keeps the previous m_ePitcherType.
		switch(ePitcher)
		{
		case 0:					// 오버
			m_ePitcherType = (byte)PS_L_OVER;
			break;
		case 1:
			m_ePitcherType = (byte)PS_R_OVER;
			break;
		case 2:					// 언더
			m_ePitcherType = (byte)PS_L_UNDER;
			break;
		case 3:
			m_ePitcherType = (byte)PS_R_UNDER;
			break;
		case 4:					// 센터
			m_ePitcherType = (byte)PS_CENTER;
			break;
		}
		
		// BallType에 따른 커브 종류 결정
		SetBallType(eType); 
	}
	// 스페셜볼 셋팅
	int GetSpecialBallIndex()
	{
		int nCurv = 0;
		int RAISE_PITCH_SB_NUM = 3;
		
		// Returns -1 for no special ball. SetBallType turns that into curve 0.
		if(m_nSB <= 0)
		{
			nCurv = -1;
		}
		else if((m_nSB >= 1) && (m_nSB <= RAISE_PITCH_SB_NUM)) // 해커별 일때
		{
			// For m_nSB 1..3, the method searches a block of 4 entries. For example, m_nSB = 2
			// checks entries 4..7. If no entry's form matches, it returns 0.
			int nOffset = (m_nSB-1)*4;
			for(int i=0; i<4; i++)
			{
				if(m_ePitcherType == m_curvInfo.getPitcherS(nOffset+i))  // 마지막 수치는 투구 폼에 따른~freq값을 알아와야 한다.  
				{
					nCurv = i+nOffset;
					break;
				}
			}
		}
		else // 스페셜볼일 때
		{
			// For m_nSB 4 and above, the index is m_nSB + 9. For example, m_nSB = 4 gives 13.
			nCurv = (m_nSB-(RAISE_PITCH_SB_NUM+1)) + 12 + 1;//(m_nSB-(RAISE_PITCH_SB_NUM+1)) 스페셜볼 추가
		}
		
		return nCurv;
	}
	// The BallType를 결정한다.
	void SetBallType(byte eType)
	{ 
		m_eBallType = eType;
		// Ball types are 1-based, while pitch kinds in the file are 0-based.
		m_curvInfo.setPk(m_eBallType-1);
		// 현재 던져야 할 볼의 종류를 설정한다. 
		int iCurv = 0;
		switch(eType)
		{
		case 14: // 스페셜볼 이면
			iCurv = GetSpecialBallIndex(); // 스페셜 볼때
			// A negative or too-large index falls back to curve 0.
			if((iCurv<0) || (m_curvInfo.getCuvNum() <= iCurv)) // 잘못된 값
			{
				iCurv = 0;
			}
			break;
		default:
			for(int i=0; i<m_curvInfo.getCuvNum(); i++)
			{
				if(m_ePitcherType == m_curvInfo.getPitcherS(i)) 
				{
					// The first entry matching the pitching form is the base, and the level
					// selects an entry after it.
					iCurv = i+m_nPitchLevel;
					break;
				}
			}
			break;
		}
		m_curvInfo.setCurv(iCurv);
		int nPointCount = m_curvInfo.getPointN(iCurv); 
		int iSplineKnid = m_curvInfo.getSplinekind(iCurv); 
		
		// nRate is a percentage. For example, 30 frames at a rate of 80 gives 24 frames.
		int nFrame = m_curvInfo.getFrameN(iCurv)*m_nTotalRate/100;
		SetTotalFrame(nFrame);								// The frame value of the curve
		SetMaxPoint((int) m_curvInfo.getPointN(iCurv));
		// setCurv and both allocations must come before pushPoint. SetTerminalPoint reads m_iCurv
		// later.
		pushPoint(m_curvInfo.getPtrPos(iCurv));
	}
	boolean LoadPitchData ()
	{
		
		// Must be called before SetPitchInfo, because every CurvInfo getter reads this buffer.
		byte[] hBuf = GVUtil.readFile("/pitch.dat");
			
		m_curvInfo.Creat(hBuf);
			
		return true;
	}
	void BezierTest(int n,int[][] pPos,int nFrame, int[][] pBuf) 
	{// like a subroutine
		int zval, xval, yval; 
		int i, dim;
		int[] zcon, xcon, ycon, val;
		int t;
		dim = n; 
		zcon = new int[dim];
		ycon = new int[dim];
		xcon = new int[dim];
		
		for (i = 0; i < n; i++) 
		{
			xcon[i] = pPos[i][x];
			ycon[i] = pPos[i][y];
			zcon[i] = pPos[i][z];
		}
		xval = 0; 
		yval = 0; 
		zval = 0; 
		for (i = 1; i <= nFrame; i++) 
		{
			// nFrame must be at least 2. For example, 21 frames give t = 0, 500, ..., 10000.
			t = (i - 1) * g_nbc / (int) (nFrame - 1);
			
			// z is computed in both calls with the same weights, so the second value simply
			// overwrites the first.
			val   = bc_vals(n - 1, t, zcon, xcon, zval, xval);
			zval = val[x];
			xval = val[y];
			val   = bc_vals(n - 1, t, zcon, ycon, zval, yval);
			zval = val[x];
			yval  = val[y];
			pBuf[i - 1][0] = xval; 
			pBuf[i - 1][1] = yval; 	
			pBuf[i - 1][2] = zval; 
		
		}
		zcon = null;
		xcon = null;
		ycon = null; 
	}
	void CardinalSplineTest(int n, int[][] pPos,int nFrame, int[][] pBuf)
	{
		int i;
		int[] X = new int[2];
		int[] Y = new int[2]; 
		int[][] valueX  = new int[n][];
		int[][] valueY  = new int[n][];
		for(i=0; i<n;i++)
		{
			valueX[i] = new int[2];
			valueY[i] = new int[2];
		}
		
		for(i=0; i<n; i++)
		{	
			valueX[i][1] = pPos[i][x];
			valueY[i][1] = pPos[i][y];
			// Column 0 holds z for both tables, so x and y are each interpolated together with z.
			valueX[i][0] = valueY[i][0] = pPos[i][z];
		}
		
		pBuf[0][0] = pPos[0][0];		// first point
		pBuf[0][1] = pPos[0][1]; 
		pBuf[0][2] = pPos[0][2]; 
		
		pBuf[nFrame-1][0] = pPos[n-1][0];		// last point
		pBuf[nFrame-1][1] = pPos[n-1][1]; 
		pBuf[nFrame-1][2] = pPos[n-1][2]; 
		
		
		int  t,iNum = 1;
		int  addValue = (n-1)*g_nHermiteValue/(nFrame-1);				// 총 프레임 값에 의한 t값 설정
		// Frames are filled from the last one backward, with global t running down from (n-1)*40.
		// For example, n = 4 and nFrame = 21 give t = 120, 114, ..., 6 into frames 20..1.
		for( t=(n-1)*g_nHermiteValue; t>0; t-=addValue) 
		{			
			CardinalSplines(valueX, n,t, X,2); 
			CardinalSplines(valueY, n,t,Y,2);

			pBuf[nFrame-iNum][2] = X[0]; 
			pBuf[nFrame-iNum][0] = X[1]; 
			pBuf[nFrame-iNum][1] = Y[1];
			
			
			
			iNum++;
			// This check also ends the loop when addValue truncates to 0.
			if(iNum >= nFrame) break;
		}
		
		pBuf[0][0] = pPos[0][0];		// first point
		pBuf[0][1] = pPos[0][1]; 
		pBuf[0][2] = pPos[0][2]; 
		
		for(i=0; i<n; i++)
		{
			valueX[i] = null;
			valueY[i] = null;
		}
		valueX = null;
		valueY = null;
	}
	int[] bp01s(int n,int x) 
	{//creates blending function values, using de Castlejau 
		// recursion. needs local array bern 
		int j, i; 
		// Entries are weights scaled by g_nbc, except for n == 0, which returns 1.
		int[] bern = new int[n+1];
		if (n==0) 
		{
			bern[0] = 1;
		}
		else if (n > 0) 
		{
			bern[0] = g_nbc - x; 
			bern[1] = x;
			
			for (i = 2; i <= n; i++) 
			{
				bern[i] = (bern[i - 1] * x) / g_nbc; 
				j = i - 1;
				while (1 <= j) 
				{
					bern[j] = (bern[j - 1] * x) / g_nbc + ((g_nbc - x) * bern[j]) / g_nbc; 
					j--;
				}
				bern[0] = ((g_nbc - x) * bern[0]) / g_nbc;
			}
		}
		
		
		
		return bern;
	}
	int[] bc_vals(int n, int t,int[] xcon, int[] ycon, int xval, int yval) 
	{//gets bezier curve values of parameter t, x array, y array 
		int i, j, ds[]; 
		int[] ret = new  int[2];
		
		ds = bp01s(n, t);
		i = 0; 
		for (j = 0; j <= n; j++) 
			i = i + ((xcon[j] * ds[j])) / g_nbc; 
		j = 0; 
		for (int k = 0; k <= n; k++) 
			j = j + ((ycon[k] * ds[k])) / g_nbc;
		
		ds = null;
		
		ret[x] = i; 
		ret[y] = j;
		
		return ret;
	}	
	void CardinalSplines(int[][] G, int N, int t, int[] Q,int alpha)
	{/*Q=두 연결된 제어점 사이에 애니메이션을 나타내는 값이장 된다.*/
		int dim1 = 4;
		int dim2 = 2;
		int[][] GH = new int[dim1][dim2];
		// Each segment between control points spans 40 steps of t. k is the segment index.
		int k = t / g_nHermiteValue;
		if((N-1) <= k) // 총 제어점의 개수 보다 클때는 
		{
			Q[0] = G[N-1][0]; // 넘어가면 마지막 값을 넣어주고 
			Q[1] = G[N-1][1];
		}
		else
		{
			GH[0][0] = G[k][0];// 스플라인 보간법을 위해 필요한 네개의 제어점이 강제로 채어진다.
			GH[0][1] = G[k][1]; 
			GH[1][0] = G[k+ 1][0];
			GH[1][1] = G[k + 1][1];
			
			if(k > 0)
			{
				GH[2][0] = (G[k + 1][0] - G[k - 1][0])/alpha;// 차이 두개 g[2]=(g[middle]-g[up])/alpha
				GH[2][1] = (G[k + 1][1] - G[k - 1][1])/alpha; 	
			}
			else
			{
				GH[2][0] = (G[k + 1][0] - G[k][0])/alpha;// 차이 두개
				GH[2][1] = (G[k + 1][1] - G[k][1])/alpha; 	
			}
			if((k+1) < (N-1))
			{
				GH[3][0] = (G[k + 2][0] - G[k][0])/alpha;// g[3]=(g[down]-g[middle])/alpha
				GH[3][1] = (G[k + 2][1] - G[k][1])/alpha;		
			}
			else
			{
				GH[3][0] = (G[k + 1][0] - G[k][0])/alpha;// 차이 두개
				GH[3][1] = (G[k + 1][1] - G[k][1])/alpha; 	
			}
			// The local parameter runs from 0 to 39 within segment k. Row 0 is the start point,
			// row 1 the end point, and rows 2 and 3 are the tangents.
			HermiteSplines(GH, t - (k*g_nHermiteValue), Q);
		}
		
		GH= null;
	}
	void HermiteSplines(int[][] G, int t, int[] Q)
	{
		// h값을 통 프레임의 따라 구한다. v = t2(2t-3)+1
		// i값은 구해진 h값을 이용하여 제어점의 위치를 구한다. 즉 g*H = [Kt)
		int t2=t*t;
		int t3=t2*t;
		
		for(int i=0;i<2;i++)
		{
			// Each term is scaled by 64000, so point coordinates must stay below about 33,500 in
			// magnitude to avoid int overflow.
			Q[i] = (t3*2 - t2*3*g_nHermiteValue + g_nHermiteTSqure)*G[0][i]/g_nHermiteTSqure +
					   (t3*-2 + t2*3*g_nHermiteValue)*G[1][i]/g_nHermiteTSqure +
					   (t3 - t2*2*g_nHermiteValue + t*g_nHermiteDSqure)*G[2][i]/g_nHermiteTSqure +
					   (t3 - t2*g_nHermiteValue )*G[3][i]/g_nHermiteTSqure;
		}
						   
	}
}
