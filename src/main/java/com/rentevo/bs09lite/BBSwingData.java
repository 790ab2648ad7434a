/*
 * Holds a bRsv flag, a swing frame count and an eBunt byte; it has no methods.
 */
package com.rentevo.bs09lite;

public class BBSwingData
{
    boolean	bRsv;
    int	nSwingFrm;
    byte eBunt;

}
