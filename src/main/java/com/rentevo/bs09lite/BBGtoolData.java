/*
 * Groups a GVSprite reference with four int fields (szImg, szFrm, szAni, nUIid) and has no
 * behaviour.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVSprite;

public class BBGtoolData
{
	public GVSprite pMgr;
	public int szImg;
	public int szFrm;
	public int szAni;
	public int nUIid;
}
