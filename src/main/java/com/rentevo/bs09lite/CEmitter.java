/*
 * Particle emitter that keeps its live particles in a doubly linked list headed by m_pParticle. It
 * takes particles from, and returns them to, a free list linked through pNext and held by
 * CParticleMng.GetInstPtr(). Each frame the caller runs UpdateEmitter, which moves and ages the
 * live particles and then spawns a varying number of new ones. It also runs RenderEmitter, which
 * draws an image at each particle relative to the position set by SetPosition. Settings come from
 * SetDefaultEmitter or are copied from another Emitter, and nMaxParticle replaces the default
 * maximum.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVUtil;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class CEmitter extends Emitter
{
	public CEmitter m_pPrev;
	public CEmitter m_pNext;


	public Particle m_pParticle;

	public int      m_sPX;
	public int      m_sPY;
	
	public int      m_sImage;

	public int      m_wParticleCount;

	/**
	 * Only 0x01 lets dead particles lower m_wParticleCount. Otherwise the count only grows, which
	 * caps the emitter's lifetime total at m_wTotalParticles.
	 */
	public char         m_bLoop;

	public CEmitter (int nImage, int nMaxParticle, char bLoop) {
		SetDefaultEmitter();

		m_wTotalParticles = (short)nMaxParticle;

		m_bLoop  = bLoop;
		m_sImage = nImage;
		

		return;
	}

	public CEmitter (Emitter pPtc, int nImage, int nMaxParticle, char bLoop)
	{
		setEmitterData(pPtc.getEmitterData());
		m_wTotalParticles = (short)nMaxParticle;

		m_bLoop     = bLoop;
		m_sImage = nImage;


	}

	public boolean Load(String szFilename){

		byte[] 	aData = null;

		aData = GVUtil.readFile(szFilename);

		setEmitterData(aData);
		return true;
	}


	/**
	 * Returns 0x03 when the live list is empty but m_wParticleCount is nonzero, 0x02 when any
	 * spawn fails, 0x01 when every spawn succeeds, and 0x00 when the pool is null.
	 */
	public byte UpdateEmitter(	) 
	{
		if( m_pParticle != null ) {
			Particle pParticleNext;
			// 갱신 중 파티클이 풀로 돌아갈 수 있으므로 다음 파티클을 먼저 보관한다.
			for (Particle pParticle = m_pParticle; pParticle != null; pParticle = pParticleNext){

				pParticleNext = pParticle.pNext;

				UpdateParticle(pParticle);
			}

		}

		else if (m_wParticleCount != 0){
			// For a non-looping emitter this is the finished state: the count never drops, so once
			// every particle is back in the pool, nothing more is spawned.
			return 0x03;
		}



		// 파티클 풀에 여유 공간이 있을 때만 새 파티클을 발생시킨다.
		if (CParticleMng.GetInstPtr().GetParticlePool() != null) {
			int nEmits = m_wEmitsPerFrame + CParticleMng.RandomSignRange(m_wEmitVar);

			for (int i = 0; i < nEmits; ++i)	{
				if (AddParticle() == '\0' ){
					return 0x02;
				}
			}

			return 0x01;

		}

		return 0x00;

	}

	public char RenderEmitter(javax.microedition.lcdui.Image pImg){

		if(m_pParticle!=null) {

			Particle pParticle = m_pParticle;

			int nImgW =  pImg.getWidth();
			int nImgH =  pImg.getHeight();

			for(; pParticle != null; pParticle = pParticle.pNext) {
				// 이미지 중심이 파티클 위치에 오도록 그린다.
				  int cXX = (pParticle.pntPos[0]>>9) + m_sPX - (nImgW>>1) ,   cYY = (pParticle.pntPos[1]>>9) + m_sPY - (nImgH>>1);
				                               
				// Position is shifted right by 9 and alpha by 8 before drawing. A pntPos of 5120
				// lands 10 pixels right of m_sPX before the half-width centering.
				GVGraphics.drawImage(pImg, cXX, cYY, Graphics.LEFT,  (pParticle.xAlpha>>8));
			}

			return 1;
		}

		return 0;
	}

	public void SetPosition (int sX, int sY)
	{
		m_sPX    = sX;
		m_sPY    = sY;
		return;
	}

	public int GetImageNum() {
		return m_sImage;
	}

	/************************************************************************
	Private Methods Definition Region                      
	************************************************************************/
	private char SetDefaultEmitter (	) {
		m_sDegree           =   90;
		m_sDegreeVar        =   16;
		m_xSpeed           =   CParticleMng.FtoX(0.04f);
		m_xSpeedVar        =   CParticleMng.FtoX(0.01f);

		m_wTotalParticles =   128;        // 파티클 최대값
		m_wParticleCount  =   0;        // 현재 에미터의 파티클 수
		m_wEmitsPerFrame  =   6;      // 프레임당 발생되는 파티클 수
		m_wEmitVar      =   4;

		m_wLife            =   14;
		m_wLifeVar         =   4;

		m_xStartAlpha      =   CParticleMng.FtoX(0.9f);
		m_xStartAlphaVar   =   CParticleMng.FtoX(0.2f);
		m_xEndAlpha        =   CParticleMng.FtoX(0.05f);
		m_xEndAlphaVar     =   CParticleMng.FtoX(0.10f);

		m_pntGravity [0]       =   CParticleMng.FtoX(0.0f);   
		m_pntGravity [1]       =   CParticleMng.FtoX(0.001f);

		return 0x01;
	}


	private char AddParticle ()	{
		int nDegree ;

		int xSpeed;

		if (m_wParticleCount >= m_wTotalParticles) return  0x00;

		Particle pParticle;

		// 파티클 풀에서 하나를 꺼낸다.
		if ((pParticle=CParticleMng.GetInstPtr().GetParticlePool()) == null) return 0x00; 

		CParticleMng.GetInstPtr().SetParticlePool(pParticle.pNext);

		// 꺼낸 파티클을 사용 중 목록의 맨 앞에 넣는다.
		if(m_pParticle!=null){ 
			m_pParticle.pPrev = pParticle;	
			pParticle.pNext = m_pParticle;
			pParticle.pPrev = null;	
			m_pParticle = pParticle;
		} else {	
			pParticle.pNext = m_pParticle;
			pParticle.pPrev = null;	
			m_pParticle = pParticle;
		}

		pParticle.pntPos[0] = 0;	
		pParticle.pntPos[1] = 0;

		// New particles start at the emitter origin (0,0) and aim at m_sDegree plus a signed
		// random spread.
		nDegree = m_sDegree + CParticleMng.RandomSignRange(m_sDegreeVar);
		CParticleMng.RotationToDirection(nDegree,pParticle.pntDir);
		xSpeed       = m_xSpeed + CParticleMng.RandomSignRange(m_xSpeedVar);
		pParticle.pntDir[0]   = CParticleMng.XtoI( (pParticle.pntDir[0])*(xSpeed) ) ;
		pParticle.pntDir[1]   = CParticleMng.XtoI( (pParticle.pntDir[1])*(xSpeed) ) ;


		int xStartAlpha     = m_xStartAlpha  + CParticleMng.RandomSignRange(m_xStartAlphaVar);
		int xEndAlpha       = m_xEndAlpha    + CParticleMng.RandomSignRange(m_xEndAlphaVar) ;


		pParticle.xAlpha = xStartAlpha;
		pParticle.wLife  = m_wLife + CParticleMng.RandomSignRange(m_wLifeVar);
		pParticle.wLife  = Math.max(1,pParticle.wLife);	/* fix to 1 at least */
		// Spreads the alpha change evenly over the life, so a life of 14 adds (end - start)/14 per
		// update; the clamp above keeps the divisor at least 1.
		pParticle.xDeltaAlpha   = (xEndAlpha - xStartAlpha)/(pParticle.wLife);

		m_wParticleCount++;

		return 0x01;
	}


	private char UpdateParticle(Particle pParticle)	{
		if( pParticle == null ) return '\0';

		// A particle takes wLife + 1 updates to leave. With wLife 1 it moves once and drops to 0,
		// and the next update unlinks it and pushes it onto the pool.
		if (pParticle.wLife>0){                                                
			pParticle.pntPos[0] += pParticle.pntDir[0];
			pParticle.pntPos[1] += pParticle.pntDir[1]; 

			pParticle.pntDir[0] += m_pntGravity[0];
			pParticle.pntDir[1] += m_pntGravity[1];

			pParticle.xAlpha    += pParticle.xDeltaAlpha;

			/* Particle Decrease */
			pParticle.wLife--; 

			return 0x01;
		}

		else{
			if (pParticle.wLife == 0 )
			{
				/* dobule linked list out from list */
				if ( pParticle.pPrev != null )	pParticle.pPrev.pNext = pParticle.pNext;

				else	m_pParticle							= pParticle.pNext;
				if ( pParticle.pNext != null )	pParticle.pNext.pPrev = pParticle.pPrev;

				// 수명이 다한 파티클은 풀로 되돌린다.
				pParticle.pNext = CParticleMng.GetInstPtr().GetParticlePool();
				CParticleMng.GetInstPtr().SetParticlePool(pParticle);

				if(m_bLoop == 0x01) {
					m_wParticleCount--;
				}

			}
		}

		return '\0';
	}}
