/*
 * Holds the Android network permission-group name as a constant string.
 */
package com.rentevo.bs09lite;

public final class Manifest
{
    public static final class permission_group
    {
	    public static final String NETWORK = "android.permission-group.NETWORK";
    }
}
