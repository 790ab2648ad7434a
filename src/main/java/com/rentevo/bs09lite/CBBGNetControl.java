/*
 * A control object of type 2 whose Run and PushData do nothing.
 */
package com.rentevo.bs09lite;

public class CBBGNetControl extends CBBGControl
{

    public CBBGNetControl()
    {
    	super.SetCtrlType( (byte) 2 );
    }

	@Override
	public void Run()
	{


	}


    void PushData()
    {

    }

}
