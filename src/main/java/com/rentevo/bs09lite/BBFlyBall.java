/*
 * Holds a pattern type, vx, vy, an angle, and flags named bBatting and bHit; it has no methods.
 */
package com.rentevo.bs09lite;

public class BBFlyBall
{
    int nPatternType;
    int vx;
    int vy;
    int angle;
    boolean bBatting;
    boolean bHit;
}
