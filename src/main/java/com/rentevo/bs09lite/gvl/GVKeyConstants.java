/*
 * Key codes for the device's soft, navigation and keypad keys, available unqualified to classes
 * that implement this interface. Soft and navigation keys use negative codes, and the keypad uses
 * 7 to 18.
 */
package com.rentevo.bs09lite.gvl;

public interface GVKeyConstants {
    
    // =================================================================================
    // Card Key Define
    // =================================================================================
    public static final int AVK_CLR                         = -8;   // Back Space
    public static final int AVK_SEND                    = -10;      // Answer Key  
    public static final int AVK_SOFT1                   = -6;       // Left Soft Key
    public static final int AVK_SOFT2                   = -7;       // Right Soft Key      
    public static final int AVK_UP                      = -1;       // Up Key
    public static final int AVK_DOWN                    = -2;       // Down Key
    public static final int AVK_LEFT                    = -3;       // Left Key
    public static final int AVK_RIGHT                   = -4;       // Right Key
    public static final int AVK_SELECT              = -5;       // Center Key
    
    /**
     * Digit codes run consecutively from AVK_0, so subtracting AVK_0 gives the digit: AVK_7 (14)
     * minus 7 is 7. STAR and POUND follow at 17 and 18, outside the 0-9 range.
     */
    public final static int AVK_0                           = 7;
    public final static int AVK_1                           = 8;
    public final static int AVK_2                           = 9;
    public final static int AVK_3                           = 10;
    public final static int AVK_4                           = 11;
    public final static int AVK_5                           = 12;          
    public final static int AVK_6                           = 13;
    public final static int AVK_7                           = 14;
    public final static int AVK_8                           = 15;
    public final static int AVK_9                           = 16;          
    public final static int AVK_STAR                    = 17;
    public final static int AVK_POUND                   = 18;
}
