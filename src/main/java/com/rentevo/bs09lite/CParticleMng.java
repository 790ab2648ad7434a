/*
 * Manages particle emitters: keeps a list of CEmitter objects, updates them each call, drops those
 * that report ES_ENDED and draws the rest with the sprite image each one names. The most recently
 * constructed instance is the one GetInstPtr returns. InitParticleSystem builds a pool of 512
 * Particle objects linked through pNext. CreateEmitter builds emitters and loads a ptc effect file
 * into the shared m_tPTC only when the name differs from the last one loaded. LoadParticleImage
 * supplies the sprite set that GetSelectImage and DrawAll read images from.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVSprite;
import com.rentevo.bs09lite.gvl.GVSpriteManager;
import com.rentevo.bs09lite.gvl.GVUtil;

import javax.microedition.lcdui.Image;

public class CParticleMng {
   
	public final static int MAX_PTC_FILENAME = 32;
	public final static int MAX_PARTICLES	= 512;				// 전체 파티클 수.
	public final static int DEFAULT_EMITTER_PARTICLE = 128; 
	
	/**
	 * These char values serve as the false and true results of InitParticleSystem and LoadPtcFile.
	 */
	public final static char FALSE = 0;
	public final static char TRUE = 1;
    
    // Sytem Code
    static private CParticleMng instance;

    
    public final static byte ES_NONE	= 0;	// 생성되서 아직 업데이트가 되지 않았다.
    public final static byte ES_STARTED = 1;	// 이미터가 생성되어 파티클을 생성중이다.
    public final static byte ES_MAXIMUM = 2;	// 파티클이 모두 생성되었다 ( 루프 이미터일경우 순환이다.)
    public final static byte ES_ENDED   = 3;	// 논루프 이미터의 라이프타임이 끝나서 수명이 다 되었다. 
        
    public final static byte ES_MAX     = 4;
    
    
    private boolean				m_bVisible = true;
    
    
    private GVSprite	m_pPzxImg;
    private Particle		m_pParticlePool;		// 파티클 생성을 위한 풀....
    private Particle[]  	m_pParticlePoolHead = new Particle[MAX_PARTICLES];
    private CBBArray 		m_vecEmitter       = new CBBArray();    
    /**
     * Holds the data of the most recently loaded ptc file; m_szLoadPtc records that file's name so
     * CreateEmitter can skip reloading it.
     */
    private Emitter 		m_tPTC			   = new Emitter();
    private String 			m_szLoadPtc		   = "";
    
    /**
     * The value -1 makes GetSelectImage return null. DrawAll overwrites this field with each
     * emitter's image in turn, so after a draw it holds the last emitter's index, which
     * CreateEmitter uses when given nImage -1.
     */
    private int		   			m_nSelectImg = -1;	// 현재 선택된 그림픽.
    
	// Code Utils
	 private String  PARTICLE_EXP = "ptc";
	    
 
    /**
     * For nValue 10 the result is -5 plus GVUtil.randomInt(11), so a draw of 0 gives -5 and a draw
     * of 10 gives 5.
     */
    static int RandomSignRange( int nValue ){	return -( nValue >> 1 ) + GVUtil.randomInt( nValue + 1 );  }    
    static void RotationToDirection(int nDegree, int[] pDir )
    {    	
        // The cosine goes into index xX (0) and the sine into xY (1) of the caller's array, which
        // needs at least two elements.
        pDir[xX] = CBBGMath.bb_cos65535( nDegree );
		pDir[xY] = CBBGMath.bb_sin65535( nDegree );
    }
	
    static final public int xX = 0;
	static final public int xY = 1;			

	/**
	 * Converts to 16.16 fixed point: 1.5f becomes 98304 (1.5 × 65536), and the int cast truncates
	 * anything finer than 1/65536 toward zero.
	 */
	static int FtoX(float fData)	{	return (int) (fData * ( 1 << 16 ));		}
	/**
	 * The arithmetic shift rounds toward negative infinity: 98304 gives 1, but -98304 gives -2.
	 */
	static int XtoI(int nFixe)		{	return (nFixe >> 16);		}

	
    /**
     * Null until a CParticleMng is constructed; each new construction replaces it.
     */
    public static CParticleMng GetInstPtr() { return instance; }
            
    
    // ---------------------------------------------------------------------------
    // 생성자
    // ---------------------------------------------------------------------------
    public CParticleMng()
    {    	    	
        instance = this;
    }   
    
    
    // ---------------------------------------------------------------------------
    // 속성.
    // ---------------------------------------------------------------------------
    boolean IsVisible()             { return m_bVisible; }
    
    void SetVisible(boolean b)    { m_bVisible = b; }
    

    Particle GetParticlePool()					{ return m_pParticlePool;}
    void SetParticlePool(Particle pNode)	    { m_pParticlePool = pNode; }
    
    
    // ---------------------------------------------------------------------------
    // 파티클 시스템 초기화.
    // ---------------------------------------------------------------------------
    char InitParticleSystem()
    {    	    
    	// Empties the emitter list before rebuilding the pool, so the list starts empty alongside
    	// the fresh particles.
    	DeleteAllEmitter();  	
        
    	m_pParticlePoolHead = new Particle[MAX_PARTICLES];
    	
    	for( int i = 0; i < m_pParticlePoolHead.length; i++ ){
    		m_pParticlePoolHead[i] = new Particle();
    	}

    	// 모든 파티클 연결
    	for(int i=0; i<MAX_PARTICLES-1;i++)
    	{
    		// Links each particle to the next, with the last one pointing to null, forming a
    		// 512-entry chain whose head (index 0) becomes the pool.
    		m_pParticlePoolHead[i].pNext = m_pParticlePoolHead[i+1];        
        }
        m_pParticlePoolHead[MAX_PARTICLES-1].pNext = null;
        
        SetParticlePool( m_pParticlePoolHead[0] );
        
        return TRUE;
    }

    
    /**
     * Leaves the pool array null. InitParticleSystem allocates a new one, so it must run before
     * the pool is used again.
     */
    void DestroyParticleSystem()
    {        	
    	DeleteAllEmitter();            
        
        m_pPzxImg = null; 
        
    	for( int i = 0; i < m_pParticlePoolHead.length ; i++  ){
    		m_pParticlePoolHead[i] = null;
    	}
    
        m_pParticlePoolHead = null;
        
        m_pParticlePool = null;
    }

    
    // ---------------------------------------------------------------------------
    // 이미터 생성
    // ---------------------------------------------------------------------------
    CEmitter CreateEmitter(int nX, int nY, int nImage, int nParticle,
                               char bloop, String pExpFileName)
    {
        CEmitter	pObj;
    	// -1 means the current selection, which LoadParticleImage sets to 0 and DrawAll later
    	// changes.
    	if( nImage == -1 ){ nImage = m_nSelectImg; }

    	if( pExpFileName == null ){
    		pObj = new CEmitter( nImage, nParticle, bloop );
    	}
    	else
    	{
    		// The file is read only when its name differs from the last one loaded; repeating the
    		// same name reuses m_tPTC as it is.
    		if( m_szLoadPtc.equals(pExpFileName) == false )
    		{
    			if( LoadPtcFile( pExpFileName ) == FALSE )
    			{ return null; }
    			m_szLoadPtc = pExpFileName;
    		}
    		pObj = new CEmitter(m_tPTC , nImage, nParticle, bloop );
    	}

    	pObj.SetPosition(nX, nY);
        
        // If the list rejects the emitter, null is returned.
        if( m_vecEmitter.Add(pObj) == false )
        {
            pObj = null;
        }
    	else
        {
            // 파티클 파일이름 저장
            if( pExpFileName != null )
            { 
            	m_szLoadPtc = pExpFileName; 
            }

            // Adding an emitter turns drawing back on after an earlier SetVisible(false).
            SetVisible( true );
        }

        return pObj;
    }

           
    // ---------------------------------------------------------------------------
    // ---------------------------------------------------------------------------
    char LoadPtcFile(String szFilename)
    {               
    	// emitter data..
    	byte[] data = GVUtil.readFile(szFilename);
    	m_tPTC.setEmitterData(data);
    	
        return TRUE;
    }
    
    
    int LoadParticleImage( String szImage )
    {
    	BBGtoolData tData = CBBGResHelper.LoadGbxPzx(szImage);
    	// The loaded sprite manager becomes the source for every image GetSelectImage returns, and
    	// the selection resets to image 0.
    	m_pPzxImg = tData.pMgr;
        SetSelectImage(0);
        return tData.szImg;
    }

    
    Image GetSelectImage()
    {
        return (m_nSelectImg >= 0) ? GVSpriteManager.getImage(m_pPzxImg , m_nSelectImg) : null;
    }

    
    void SetSelectImage( int nImgIndex )
    {
    	m_nSelectImg = nImgIndex;      
    }

    
    // ---------------------------------------------------------------------------
    // 이미터 전체 업데이트.
    // ---------------------------------------------------------------------------
    void UpdateAll()
    {    	
        for(int i=0; i<m_vecEmitter.Size(); i++)
        {
            CEmitter pObj = (CEmitter)m_vecEmitter.Get(i);
            if( pObj == null ){ continue;}

            // Emitters that have ended are removed in the same pass that updates them.
            if( pObj.UpdateEmitter() == ES_ENDED )
            {
                m_vecEmitter.Remove(pObj);
                // Decrementing i makes the next pass read index i again, where Remove may have
                // placed the emitter that followed.
                i--;
            }
        }
    }
   

    // ---------------------------------------------------------------------------
    // 이미터 전체 렌더링.
    // ---------------------------------------------------------------------------
    void DrawAll()
    {    	    	
        // Hiding stops only drawing; UpdateAll keeps advancing and removing emitters regardless.
        if( IsVisible() == false )
        { return; }

        Image pPzxImg = null;
        for( int i=0; i<m_vecEmitter.Size(); i++ ){
        	
        	CEmitter pObj = (CEmitter)m_vecEmitter.Get(i);
            if( pObj == null ){ continue; }

            // Each emitter selects its own image index before drawing, so emitters using different
            // images can share one pass.
            SetSelectImage( pObj.GetImageNum() );    
            pPzxImg = GetSelectImage();
            pObj.RenderEmitter( pPzxImg );
        }      
    }
   
    private void DeleteAllEmitter()
    {
        for(int i=0; i<m_vecEmitter.Size(); i++)
        {
        	CEmitter Dummy = (CEmitter)m_vecEmitter.Get(i);
        }
        m_vecEmitter.RemoveAll();
    }
    
}
