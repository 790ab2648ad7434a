/*
 * Rank request type accessors: setters keep nothing and getters always return zero.
 */
package com.rentevo.bs09lite;

public class CBBGNet
{
    void SetRequestRankType( int nType )
    {

    }


    int GetRequestRankType()
    {
        return 0;
    }


    void SetRequestRankSubType( int nType )
    {

    }


    int GetRequestRankSubType()
    {
        return 0;
    }
}
