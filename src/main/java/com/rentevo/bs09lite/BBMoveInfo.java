/*
 * Holds one movement sample: nVxz, nVy, nExt, a position indexed by X, Y and Z, and a collision
 * flag.
 */
package com.rentevo.bs09lite;

public class BBMoveInfo
{
    static final byte X = 0;
    static final byte Y = 1;
    static final byte Z = 2;
	int 	nVxz;
	int 	nVy;
	int 	nExt;
	int []  pos = new int [3];
	boolean bCollision;
}
