/*
 * Stand-in for the outside ad service's banner: a plain dark strip of fixed height that reads
 * "AD" where the advertisement would be shown. It loads and shows nothing else.
 */
package com.admob.android.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	private static final int HEIGHT_DP = 48;

	public AdView(Context context) {
		super(context);
		setText("AD");
		setTextColor(0xffe0e0e0);
		setBackgroundColor(0xff202020);
		setGravity(Gravity.CENTER);
		setHeight((int) (HEIGHT_DP * context.getResources().getDisplayMetrics().density));
	}
}
