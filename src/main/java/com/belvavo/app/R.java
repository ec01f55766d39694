package com.belvavo.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
        public static final int bottomBtn=0x7f010002;
        public static final int dataChangeType=0x7f010003;
        public static final int footView=0x7f010000;
        public static final int footerClickId=0x7f010004;
        public static final int headView=0x7f010001;
        public static final int hiddenFooter=0x7f010005;
    }
    public static final class color {
        public static final int Calendar_DayBgColor=0x7f04001c;
        public static final int Calendar_WeekBgColor=0x7f04001a;
        public static final int Calendar_WeekFontColor=0x7f04001b;
        public static final int application_backcolor=0x7f040002;
        public static final int bgcolor=0x7f040017;
        public static final int black=0x7f040016;
        public static final int blue=0x7f040015;
        public static final int border_color=0x7f040006;
        public static final int calendar_background=0x7f040004;
        public static final int commonReminder=0x7f040022;
        public static final int current_day_color=0x7f04000d;
        public static final int day_color=0x7f040008;
        public static final int gray=0x7f040023;
        public static final int inner_grid_color=0x7f040009;
        public static final int isHoliday_BgColor=0x7f04001d;
        public static final int isPresentMonth_FontColor=0x7f04001f;
        public static final int isToday_BgColor=0x7f040020;
        public static final int login_font=0x7f040003;
        public static final int prev_next_month_day_color=0x7f04000a;
        public static final int recordremind_background=0x7f040005;
        public static final int recordremindtext_color=0x7f04000c;
        public static final int red=0x7f040019;
        public static final int specialReminder=0x7f040021;
        public static final int sunday_saturday_color=0x7f040010;
        public static final int sunday_saturday_prev_next_month_day_color=0x7f040011;
        public static final int text_color=0x7f04000b;
        public static final int text_minor=0x7f040001;
        public static final int title_icon=0x7f040000;
        public static final int today_background_color=0x7f04000e;
        public static final int today_color=0x7f04000f;
        public static final int transparent=0x7f040012;
        public static final int txtcolor=0x7f040018;
        public static final int unPresentMonth_FontColor=0x7f04001e;
        public static final int weekname_color=0x7f040007;
        public static final int white=0x7f040013;
        public static final int yellow=0x7f040014;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int arrow=0x7f020000;
        public static final int arrow1=0x7f020001;
        public static final int arrow_left=0x7f020002;
        public static final int arrow_right=0x7f020003;
        public static final int cal_icon=0x7f020004;
        public static final int calbg=0x7f020005;
        public static final int calbg2=0x7f020006;
        public static final int contact=0x7f020007;
        public static final int dot1_w=0x7f020008;
        public static final int dot2_w=0x7f020009;
        public static final int g2012=0x7f02000a;
        public static final int g2013=0x7f02000b;
        public static final int g2014=0x7f02000c;
        public static final int guide_1=0x7f02000d;
        public static final int guide_2=0x7f02000e;
        public static final int guide_3=0x7f02000f;
        public static final int ic_launcher=0x7f020010;
        public static final int ic_open=0x7f020011;
        public static final int job_icon=0x7f020012;
        public static final int jpjy=0x7f020013;
        public static final int jyzd=0x7f020014;
        public static final int loading=0x7f020015;
        public static final int loginbg1=0x7f020016;
        public static final int loginbg2=0x7f020017;
        public static final int loginbg3=0x7f020018;
        public static final int loginbg4=0x7f020019;
        public static final int loginbg5=0x7f02001a;
        public static final int logo=0x7f02001b;
        public static final int next_month=0x7f02001c;
        public static final int next_month_pressed=0x7f02001d;
        public static final int preinfoselected=0x7f02001e;
        public static final int preinfounselected=0x7f02001f;
        public static final int previous_month=0x7f020020;
        public static final int previous_month_pressed=0x7f020021;
        public static final int reinfoselected=0x7f020022;
        public static final int reinfounselected=0x7f020023;
        public static final int txvbg=0x7f020024;
        public static final int update=0x7f020025;
        public static final int welcomebg=0x7f020026;
        public static final int woodbg=0x7f020027;
    }
    public static final class id {
        public static final int Top_Date=0x7f090014;
        public static final int action_settings=0x7f09002f;
        public static final int btRecInfo=0x7f09000e;
        public static final int btn=0x7f09002a;
        public static final int btnLogin=0x7f090009;
        public static final int btn_Rein_back=0x7f090015;
        public static final int btn_back=0x7f090019;
        public static final int btn_next=0x7f090016;
        public static final int btn_next_month=0x7f09001f;
        public static final int btn_pre_month=0x7f09001e;
        public static final int calendar_grid=0x7f090030;
        public static final int cb=0x7f09002b;
        public static final int cbDisplayPwd=0x7f09000b;
        public static final int cbRem=0x7f09000a;
        public static final int click=0x7f090018;
        public static final int contentPager=0x7f090000;
        public static final int cur_dot=0x7f090001;
        public static final int etPwd=0x7f090008;
        public static final int etSno=0x7f090007;
        public static final int ib2012=0x7f090003;
        public static final int ib2013=0x7f090004;
        public static final int ib2014=0x7f090005;
        public static final int ibCalendar=0x7f09000f;
        public static final int ibContact=0x7f090012;
        public static final int ibJPJY=0x7f090011;
        public static final int ibUpdate=0x7f09000d;
        public static final int ibjyzd=0x7f090010;
        public static final int icon=0x7f090022;
        public static final int img_bottom=0x7f090024;
        public static final int img_top=0x7f09002c;
        public static final int iv=0x7f090026;
        public static final int jointInnerView=0x7f09001b;
        public static final int jointScrollView=0x7f09001a;
        public static final int ll=0x7f090021;
        public static final int menu_settings=0x7f09002e;
        public static final int myList=0x7f090017;
        public static final int name=0x7f090023;
        public static final int open=0x7f090002;
        public static final int progress=0x7f090020;
        public static final int relativeLayout1=0x7f090013;
        public static final int session_table=0x7f090031;
        public static final int textView2=0x7f09000c;
        public static final int tv_bottom=0x7f090025;
        public static final int tv_top=0x7f09002d;
        public static final int tvcorpname=0x7f090027;
        public static final int tvposition=0x7f090028;
        public static final int tvtime=0x7f090029;
        public static final int txt1=0x7f09001c;
        public static final int txt2=0x7f09001d;
        public static final int webView1=0x7f090006;
    }
    public static final class layout {
        public static final int activity_guide=0x7f030000;
        public static final int activity_jpjy=0x7f030001;
        public static final int activity_jpjydetail=0x7f030002;
        public static final int activity_jyzd=0x7f030003;
        public static final int activity_login=0x7f030004;
        public static final int activity_menu_list=0x7f030005;
        public static final int activity_recuit_info=0x7f030006;
        public static final int activity_recuit_info_detail=0x7f030007;
        public static final int activity_setting=0x7f030008;
        public static final int activity_welcome=0x7f030009;
        public static final int cal_image_leftbtn_press=0x7f03000a;
        public static final int cal_image_rightbtn_press=0x7f03000b;
        public static final int calendar_main=0x7f03000c;
        public static final int progress=0x7f03000d;
        public static final int tab_item=0x7f03000e;
        public static final int ui_bottom=0x7f03000f;
        public static final int ui_item=0x7f030010;
        public static final int ui_top=0x7f030011;
    }
    public static final class menu {
        public static final int activity_guide=0x7f080000;
        public static final int activity_login=0x7f080001;
        public static final int activity_menu_list=0x7f080002;
        public static final int activity_recuit_info=0x7f080003;
        public static final int activity_recuit_info_detail=0x7f080004;
        public static final int activity_welcome=0x7f080005;
        public static final int golden_career=0x7f080006;
        public static final int jpjy=0x7f080007;
        public static final int jpjydetail=0x7f080008;
        public static final int jyzd=0x7f080009;
        public static final int setting=0x7f08000a;
    }
    public static final class string {
        public static final int action_settings=0x7f06000c;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060001;
        public static final int menu_settings=0x7f060002;
        public static final int title_activity_golden_career=0x7f06000a;
        public static final int title_activity_guide=0x7f060007;
        public static final int title_activity_jpjy=0x7f06000b;
        public static final int title_activity_jpjydetail=0x7f06000d;
        public static final int title_activity_jyzd=0x7f06000e;
        public static final int title_activity_login=0x7f060004;
        public static final int title_activity_menu_list=0x7f060006;
        public static final int title_activity_recuit_info=0x7f060008;
        public static final int title_activity_recuit_info_detail=0x7f060009;
        public static final int title_activity_setting=0x7f06000f;
        public static final int title_activity_test_db=0x7f060003;
        public static final int title_activity_welcome_activite=0x7f060005;
    }
    public static final class style {
        public static final int new_circle_progress=0x7f070000;
    }
    public static final class styleable {
        public static final int[] APPList = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005
        };
        public static final int APPList_bottomBtn = 2;
        public static final int APPList_dataChangeType = 3;
        public static final int APPList_footView = 0;
        public static final int APPList_footerClickId = 4;
        public static final int APPList_headView = 1;
        public static final int APPList_hiddenFooter = 5;
    };
}
