/*
 * Holds four int fields, nBat, nCtrl, nPower and nSpeed, and has no methods.
 */
package com.rentevo.bs09lite;

public class BBAcePlayerBonus
{
    int nBat;
    int nCtrl;
    int nPower;
    int nSpeed;
}
