package app.lbj.pintu;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int audio_off=0x7f020000;
        public static final int audio_on=0x7f020001;
        public static final int beijing2=0x7f020002;
        public static final int bj=0x7f020003;
        public static final int bj2=0x7f020004;
        public static final int blank=0x7f020005;
        public static final int bm1=0x7f020006;
        public static final int bm2=0x7f020007;
        public static final int bm3=0x7f020008;
        public static final int bm4=0x7f020009;
        public static final int bm5=0x7f02000a;
        public static final int bm6=0x7f02000b;
        public static final int down=0x7f02000c;
        public static final int icon=0x7f02000d;
        public static final int kaishi2=0x7f02000e;
        public static final int kongbai=0x7f02000f;
        public static final int logo=0x7f020010;
        public static final int off=0x7f020011;
        public static final int on=0x7f020012;
        public static final int qingshuang=0x7f020013;
        public static final int start=0x7f020014;
        public static final int up=0x7f020015;
        public static final int xx1=0x7f020016;
        public static final int xx10=0x7f020017;
        public static final int xx11=0x7f020018;
        public static final int xx12=0x7f020019;
        public static final int xx13=0x7f02001a;
        public static final int xx14=0x7f02001b;
        public static final int xx15=0x7f02001c;
        public static final int xx16=0x7f02001d;
        public static final int xx17=0x7f02001e;
        public static final int xx18=0x7f02001f;
        public static final int xx19=0x7f020020;
        public static final int xx2=0x7f020021;
        public static final int xx20=0x7f020022;
        public static final int xx21=0x7f020023;
        public static final int xx22=0x7f020024;
        public static final int xx23=0x7f020025;
        public static final int xx24=0x7f020026;
        public static final int xx25=0x7f020027;
        public static final int xx3=0x7f020028;
        public static final int xx4=0x7f020029;
        public static final int xx5=0x7f02002a;
        public static final int xx6=0x7f02002b;
        public static final int xx7=0x7f02002c;
        public static final int xx8=0x7f02002d;
        public static final int xx9=0x7f02002e;
    }
    public static final class id {
        public static final int about_text1=0x7f080000;
        public static final int about_text2=0x7f080001;
        public static final int action_settings=0x7f080037;
        public static final int bt1=0x7f08001f;
        public static final int bt2=0x7f080025;
        public static final int bt3=0x7f080024;
        public static final int bt4=0x7f080023;
        public static final int bt5=0x7f080022;
        public static final int bt6=0x7f080021;
        public static final int bz_btn1=0x7f080010;
        public static final int bz_btn2=0x7f080012;
        public static final int bz_tv1=0x7f080011;
        public static final int bz_tv2=0x7f080013;
        public static final int dh_button=0x7f080027;
        public static final int grade_impl_chenghao=0x7f08000f;
        public static final int grade_impl_grade=0x7f08000e;
        public static final int grade_impl_id=0x7f08000a;
        public static final int grade_impl_name=0x7f08000b;
        public static final int grade_impl_number=0x7f08000c;
        public static final int grade_impl_time=0x7f08000d;
        public static final int grade_listview=0x7f080009;
        public static final int look_pic2=0x7f080026;
        public static final int picselect_button=0x7f080031;
        public static final int picselect_viewpager=0x7f080030;
        public static final int play_gridview=0x7f08002f;
        public static final int play_num=0x7f08002c;
        public static final int play_pic=0x7f080028;
        public static final int play_reset=0x7f08002e;
        public static final int play_text1=0x7f080029;
        public static final int play_text2=0x7f08002a;
        public static final int play_time=0x7f08002b;
        public static final int play_wancheng=0x7f08002d;
        public static final int select_btn1=0x7f080032;
        public static final int select_btn2=0x7f080033;
        public static final int select_btn3=0x7f080034;
        public static final int sz_fanhui=0x7f08001b;
        public static final int sz_iv1=0x7f080014;
        public static final int sz_iv2_off=0x7f080016;
        public static final int sz_iv2_on=0x7f080015;
        public static final int sz_iv3_down=0x7f080017;
        public static final int sz_iv3_up=0x7f080018;
        public static final int sz_qingdang=0x7f08001a;
        public static final int sz_seekbar=0x7f080019;
        public static final int text1=0x7f080002;
        public static final int text2=0x7f080003;
        public static final int text3=0x7f080004;
        public static final int text4=0x7f080005;
        public static final int text5=0x7f080006;
        public static final int text6=0x7f080007;
        public static final int text7=0x7f080008;
        public static final int tt1=0x7f08001d;
        public static final int tt2=0x7f080020;
        public static final int tt3=0x7f08001c;
        public static final int tt4=0x7f08001e;
        public static final int win_button=0x7f080036;
        public static final int win_name=0x7f080035;
    }
    public static final class layout {
        public static final int game_about=0x7f030000;
        public static final int game_grade=0x7f030001;
        public static final int game_grade_impl=0x7f030002;
        public static final int game_help=0x7f030003;
        public static final int game_set=0x7f030004;
        public static final int index=0x7f030005;
        public static final int look_pic=0x7f030006;
        public static final int navigation_button=0x7f030007;
        public static final int picture1=0x7f030008;
        public static final int play=0x7f030009;
        public static final int play_picselect=0x7f03000a;
        public static final int play_picselect_impl=0x7f03000b;
        public static final int select_button=0x7f03000c;
        public static final int win_view=0x7f03000d;
    }
    public static final class menu {
        public static final int main=0x7f070000;
    }
    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
