/*
 * Activity subclass that adds nothing and inherits all of its behaviour from MidpActivity.
 */
package com.rentevo.bs09lite;

import javax.microedition.android.MidpActivity;

public class BS09Activity extends MidpActivity {
}
