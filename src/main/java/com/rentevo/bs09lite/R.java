package com.rentevo.bs09lite;

public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int primaryTextColor=0x7f010001;
        public static final int secondaryTextColor=0x7f010002;
        public static final int keywords=0x7f010003;
        public static final int refreshInterval=0x7f010004;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int news=0x7f020001;
    }
	
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
    }
    public static final class id {
        public static final int FrameLayout01=0x7f070000;
        public static final int SurfaceView01=0x7f070001;
        public static final int FrameNews=0x7f070002;
        public static final int button_go=0x7f070003;
        public static final int button_news=0x7f070004;
        public static final int button_cancle=0x7f070005;
        public static final int FrameAdWhirl=0x7f070006;
    }    
    public static final class raw{
        public static final int sound_00=0x7f040000;
        public static final int sound_01=0x7f040001;
        public static final int sound_02=0x7f040002;
        public static final int sound_03=0x7f040003;
        public static final int sound_04=0x7f040004;
        public static final int sound_05=0x7f040005;
        public static final int sound_06=0x7f040006;
        public static final int sound_07=0x7f040007;
        public static final int sound_08=0x7f040008;
        public static final int sound_09=0x7f040009;
        
        public static final int sound_10=0x7f04000a;
        public static final int sound_11=0x7f04000b;
        public static final int sound_12=0x7f04000c;
        public static final int sound_13=0x7f04000d;
        public static final int sound_14=0x7f04000e;
        public static final int sound_15=0x7f04000f;
        public static final int sound_16=0x7f040010;
        public static final int sound_17=0x7f040011;
        public static final int sound_18=0x7f040012;	    
	    // no sound19
	    
        public static final int sound_20=0x7f040013;
        public static final int sound_21=0x7f040014;
        public static final int sound_22=0x7f040015;
        public static final int sound_23=0x7f040016;
        public static final int sound_24=0x7f040017;
        public static final int sound_25=0x7f040018;
        public static final int sound_26=0x7f040019;
        public static final int sound_27=0x7f04001a;
        public static final int sound_28=0x7f04001b;
        public static final int sound_29=0x7f04001c;
        
        public static final int sound_30=0x7f04001d;
        public static final int sound_31=0x7f04001e;
        public static final int sound_32=0x7f04001f;
        public static final int sound_33=0x7f040020;
        public static final int sound_34=0x7f040021;
        public static final int sound_35=0x7f040022;
        public static final int sound_36=0x7f040023;
        public static final int sound_37=0x7f040024;
        public static final int sound_38=0x7f040025;
        public static final int sound_39=0x7f040026;
        
        public static final int sound_40=0x7f040027;
        public static final int sound_41=0x7f040028;
        public static final int sound_42=0x7f040029;
    }

    public static final class style {
        public static final int Theme_NoBackground=0x7f050000;
    }
    
    
    
    public static final class styleable {
    	/**
        <declare-styleable name="com.admob.android.ads.AdView">
        <attr name="backgroundColor" format="color" />
        <attr name="primaryTextColor" format="color" />
        <attr name="secondaryTextColor" format="color" />
        <attr name="keywords" format="string" />
        <attr name="refreshInterval" format="integer" />
    </declare-styleable>
         */
        public static final int[] com_admob_android_ads_AdView={
                0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
                0x7f010004
        };
        
        /**
         * Offset of the backgroundColor attribute in {@link #com_admob_android_ads_AdView}.
         */
        public static final int com_admob_android_ads_AdView_backgroundColor=0;
        /**
         * Offset of the primaryTextColor attribute in {@link #com_admob_android_ads_AdView}.
         */
        public static final int com_admob_android_ads_AdView_primaryTextColor=1;
        /**
         * Offset of the secondaryTextColor attribute in {@link #com_admob_android_ads_AdView}.
         */
        public static final int com_admob_android_ads_AdView_secondaryTextColor=2;
        /**
         * Offset of the keywords attribute in {@link #com_admob_android_ads_AdView}.
         */
        public static final int com_admob_android_ads_AdView_keywords=3;
        /**
         * Offset of the refreshInterval attribute in {@link #com_admob_android_ads_AdView}.
         */
        public static final int com_admob_android_ads_AdView_refreshInterval=4;
    }    

}
