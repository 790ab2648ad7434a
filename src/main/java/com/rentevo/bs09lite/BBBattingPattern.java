/*
 * Holds four int fields, nVx, nVy, nAngle and nRsv, and has no methods.
 */
package com.rentevo.bs09lite;

public class BBBattingPattern
{
    int nVx;
    int nVy;
    int nAngle;
    int nRsv;
}
