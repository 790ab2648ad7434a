/*
 * Linked-list node carrying a particle's position, direction, life count and alpha values.
 */
package com.rentevo.bs09lite;

class Particle
{
	int[] pntPos = new int[2];
	int[] pntDir = new int[2];
	int wLife;
	
	int xAlpha, xDeltaAlpha;
	
	Particle pNext, pPrev;	

	Particle()
	{		
	}
}
