package com.quamera.android.intisarihc;

public final class R {
    public static final class anim {
        public static final int accelerate_interpolator=0x7f040000;
        public static final int decelerate_interpolator=0x7f040001;
        public static final int fade_in=0x7f040002;
        public static final int fade_out=0x7f040003;
        public static final int layout_fade_in=0x7f040004;
    }
    public static final class array {
        public static final int category=0x7f0d0002;
        public static final int node_category=0x7f0d0001;
        public static final int url_category=0x7f0d0000;
    }
    public static final class attr {
        public static final int vpiCirclePageIndicatorStyle=0x7f010000;
        public static final int vpiLinePageIndicatorStyle=0x7f010001;
        public static final int vpiTitlePageIndicatorStyle=0x7f010002;
        public static final int vpiTabPageIndicatorStyle=0x7f010003;
        public static final int vpiUnderlinePageIndicatorStyle=0x7f010004;
        public static final int centered=0x7f010005;
        public static final int selectedColor=0x7f010006;
        public static final int strokeWidth=0x7f010007;
        public static final int unselectedColor=0x7f010008;
        public static final int fillColor=0x7f010009;
        public static final int pageColor=0x7f01000a;
        public static final int radius=0x7f01000b;
        public static final int snap=0x7f01000c;
        public static final int strokeColor=0x7f01000d;
        public static final int lineWidth=0x7f01000e;
        public static final int gapWidth=0x7f01000f;
        public static final int clipPadding=0x7f010010;
        public static final int footerColor=0x7f010011;
        public static final int footerLineHeight=0x7f010012;
        public static final int footerIndicatorStyle=0x7f010013;
        public static final int footerIndicatorHeight=0x7f010014;
        public static final int footerIndicatorUnderlinePadding=0x7f010015;
        public static final int footerPadding=0x7f010016;
        public static final int selectedBold=0x7f010017;
        public static final int titlePadding=0x7f010018;
        public static final int topPadding=0x7f010019;
        public static final int fades=0x7f01001a;
        public static final int fadeDelay=0x7f01001b;
        public static final int fadeLength=0x7f01001c;
    }
    public static final class bool {
        public static final int default_circle_indicator_centered=0x7f090000;
        public static final int default_circle_indicator_snap=0x7f090001;
        public static final int default_line_indicator_centered=0x7f090002;
        public static final int default_title_indicator_selected_bold=0x7f090003;
        public static final int default_underline_indicator_fades=0x7f090004;
    }
    public static final class color {
        public static final int vpi__background_holo_dark=0x7f080000;
        public static final int vpi__background_holo_light=0x7f080001;
        public static final int vpi__bright_foreground_holo_dark=0x7f080002;
        public static final int vpi__bright_foreground_holo_light=0x7f080003;
        public static final int vpi__bright_foreground_disabled_holo_dark=0x7f080004;
        public static final int vpi__bright_foreground_disabled_holo_light=0x7f080005;
        public static final int vpi__bright_foreground_inverse_holo_dark=0x7f080006;
        public static final int vpi__bright_foreground_inverse_holo_light=0x7f080007;
        public static final int default_circle_indicator_fill_color=0x7f080008;
        public static final int default_circle_indicator_page_color=0x7f080009;
        public static final int default_circle_indicator_stroke_color=0x7f08000a;
        public static final int default_line_indicator_selected_color=0x7f08000b;
        public static final int default_line_indicator_unselected_color=0x7f08000c;
        public static final int default_title_indicator_footer_color=0x7f08000d;
        public static final int default_title_indicator_selected_color=0x7f08000e;
        public static final int default_title_indicator_text_color=0x7f08000f;
        public static final int default_underline_indicator_selected_color=0x7f080010;
        public static final int vpi__dark_theme=0x7f080011;
        public static final int vpi__light_theme=0x7f080012;
    }
    public static final class dimen {
        public static final int default_circle_indicator_radius=0x7f0b0000;
        public static final int default_circle_indicator_stroke_width=0x7f0b0001;
        public static final int default_line_indicator_line_width=0x7f0b0002;
        public static final int default_line_indicator_gap_width=0x7f0b0003;
        public static final int default_line_indicator_stroke_width=0x7f0b0004;
        public static final int default_title_indicator_clip_padding=0x7f0b0005;
        public static final int default_title_indicator_footer_line_height=0x7f0b0006;
        public static final int default_title_indicator_footer_indicator_height=0x7f0b0007;
        public static final int default_title_indicator_footer_indicator_underline_padding=0x7f0b0008;
        public static final int default_title_indicator_footer_padding=0x7f0b0009;
        public static final int default_title_indicator_text_size=0x7f0b000a;
        public static final int default_title_indicator_title_padding=0x7f0b000b;
        public static final int default_title_indicator_top_padding=0x7f0b000c;
    }
    public static final class drawable {
        public static final int bar_port_left=0x7f020000;
        public static final int bar_port_middle=0x7f020001;
        public static final int bar_port_right=0x7f020002;
        public static final int bar_port_right_full=0x7f020003;
        public static final int bg_bottom_pager_kanal=0x7f020004;
        public static final int bg_left_block=0x7f020005;
        public static final int bg_list_other=0x7f020006;
        public static final int bg_menu=0x7f020007;
        public static final int bg_menu_left_shadow=0x7f020008;
        public static final int bg_menu_middle_shadow=0x7f020009;
        public static final int bg_menu_right_shadow=0x7f02000a;
        public static final int bg_middle_block=0x7f02000b;
        public static final int bg_right_block=0x7f02000c;
        public static final int default_image=0x7f02000d;
        public static final int draw_dashed=0x7f02000e;
        public static final int draw_dashed_left=0x7f02000f;
        public static final int dummy_banner=0x7f020010;
        public static final int dummy_banner2=0x7f020011;
        public static final int facebook_icon=0x7f020012;
        public static final int favorit=0x7f020013;
        public static final int favorit_hvr=0x7f020014;
        public static final int fb=0x7f020015;
        public static final int fb_infokom=0x7f020016;
        public static final int font=0x7f020017;
        public static final int font_hover=0x7f020018;
        public static final int home=0x7f020019;
        public static final int home_hvr=0x7f02001a;
        public static final int ic_launcher=0x7f02001b;
        public static final int icon=0x7f02001c;
        public static final int land_bar_detail=0x7f02001d;
        public static final int land_bar_kanal=0x7f02001e;
        public static final int land_bar_terkini=0x7f02001f;
        public static final int land_bg_ds=0x7f020020;
        public static final int land_bg_intisari=0x7f020021;
        public static final int land_bg_kanal=0x7f020022;
        public static final int land_splashscreen=0x7f020023;
        public static final int logo=0x7f020024;
        public static final int menu=0x7f020025;
        public static final int menu_hvr=0x7f020026;
        public static final int port_bar_terkini=0x7f020027;
        public static final int port_bg_intisari=0x7f020028;
        public static final int port_bg_terkini=0x7f020029;
        public static final int port_splashscreen=0x7f02002a;
        public static final int save=0x7f02002b;
        public static final int save_hover=0x7f02002c;
        public static final int share=0x7f02002d;
        public static final int share_hover=0x7f02002e;
        public static final int splashgramed_land=0x7f02002f;
        public static final int splashgramed_portrait=0x7f020030;
        public static final int state_button_fav=0x7f020031;
        public static final int state_button_font=0x7f020032;
        public static final int state_button_home=0x7f020033;
        public static final int state_button_menu=0x7f020034;
        public static final int state_button_save=0x7f020035;
        public static final int state_button_share=0x7f020036;
        public static final int twitter=0x7f020037;
        public static final int vpi__tab_indicator=0x7f020038;
        public static final int vpi__tab_selected_focused_holo=0x7f020039;
        public static final int vpi__tab_selected_holo=0x7f02003a;
        public static final int vpi__tab_selected_pressed_holo=0x7f02003b;
        public static final int vpi__tab_unselected_focused_holo=0x7f02003c;
        public static final int vpi__tab_unselected_holo=0x7f02003d;
        public static final int vpi__tab_unselected_pressed_holo=0x7f02003e;
    }
    public static final class id {
        public static final int none=0x7f070000;
        public static final int triangle=0x7f070001;
        public static final int underline=0x7f070002;
        public static final int group_one=0x7f070003;
        public static final int thumb_one=0x7f070004;
        public static final int title_one=0x7f070005;
        public static final int box_header=0x7f070009;
        public static final int logo=0x7f07000a;
        public static final int box_bottom_banner=0x7f07000b;
        public static final int banner=0x7f07000c;
        public static final int button_home=0x7f070006;
        public static final int button_fav=0x7f070007;
        public static final int button_menu=0x7f070008;
        public static final int box_top_title=0x7f07000d;
        public static final int title_category=0x7f07000e;
        public static final int wraper=0x7f07000f;
        public static final int box_top_content=0x7f070010;
        public static final int wrap_thumb=0x7f070011;
        public static final int thumb_top=0x7f070012;
        public static final int title_top=0x7f070013;
        public static final int date_top=0x7f070014;
        public static final int desc_top=0x7f070015;
        public static final int pagebottom_indicator=0x7f070016;
        public static final int awesomepager_bottom=0x7f070017;
        public static final int box_middle_banner=0x7f070018;
        public static final int box_top_button=0x7f070019;
        public static final int share_button=0x7f07001a;
        public static final int save_button=0x7f07001b;
        public static final int font_button=0x7f07001c;
        public static final int box_other=0x7f07001d;
        public static final int horizontalotherview=0x7f07001e;
        public static final int title=0x7f07001f;
        public static final int progress=0x7f070020;
        public static final int date=0x7f070021;
        public static final int content=0x7f070023;
        public static final int dashline=0x7f070024;
        public static final int list=0x7f070025;
        public static final int dashline_top=0x7f070022;
        public static final int title_terkini=0x7f070026;
        public static final int awesomepager_top=0x7f070027;
        public static final int pagetop_indicator=0x7f070028;
        public static final int bottom=0x7f07002d;
        public static final int box_bottom_content=0x7f070029;
        public static final int top=0x7f07002a;
        public static final int group_two=0x7f07002b;
        public static final int group_three=0x7f07002c;
        public static final int middle=0x7f07002e;
        public static final int title_group=0x7f07002f;
        public static final int content_group=0x7f070030;
        public static final int news_one=0x7f070031;
        public static final int news_two=0x7f070032;
        public static final int group_four=0x7f070033;
        public static final int group_five=0x7f070034;
        public static final int group_six=0x7f070035;
        public static final int group_seven=0x7f070036;
        public static final int fliper_splash=0x7f070037;
        public static final int textloading=0x7f070038;
        public static final int webview=0x7f070039;
        public static final int tweet_wraper=0x7f07003a;
        public static final int tweet_status=0x7f07003b;
        public static final int tweet_button=0x7f07003c;
        public static final int tweet_count=0x7f07003d;
        public static final int thumb=0x7f07003e;
        public static final int desc=0x7f07003f;
    }
    public static final class integer {
        public static final int default_circle_indicator_orientation=0x7f0a0000;
        public static final int default_title_indicator_footer_indicator_style=0x7f0a0001;
        public static final int default_underline_indicator_fade_delay=0x7f0a0002;
        public static final int default_underline_indicator_fade_length=0x7f0a0003;
    }
    public static final class layout {
        public static final int grid_view_other=0x7f030000;
        public static final int layout_category=0x7f030001;
        public static final int layout_detail=0x7f030002;
        public static final int layout_home=0x7f030003;
        public static final int layout_land_bottom_kanal=0x7f030004;
        public static final int layout_land_top_pager=0x7f030005;
        public static final int layout_port_bottom_kanal=0x7f030006;
        public static final int layout_port_bottom_pager=0x7f030007;
        public static final int layout_port_top_pager=0x7f030008;
        public static final int layout_saved_article=0x7f030009;
        public static final int layout_splashscreen=0x7f03000a;
        public static final int layout_twitter_oath=0x7f03000b;
        public static final int list_fav_item=0x7f03000c;
        public static final int list_item=0x7f03000d;
    }
    public static final class raw {
        public static final int fb=0x7f060000;
        public static final int oath=0x7f060001;
    }
    public static final class string {
        public static final int app_name=0x7f0e0000;
        public static final int web_url=0x7f0e0001;
        public static final int username_bitly=0x7f0e0002;
        public static final int apikey_bitly=0x7f0e0003;
        public static final int feedback_title=0x7f0e0004;
        public static final int localytic_id=0x7f0e0005;
        public static final int google_id=0x7f0e0006;
        public static final int bannerurl=0x7f0e0007;
        public static final int analityc_event_home=0x7f0e0008;
        public static final int analityc_event_category=0x7f0e0009;
        public static final int analityc_event_detail=0x7f0e000a;
        public static final int analityc_event_saved=0x7f0e000b;
        public static final int analityc_event_share_facebook=0x7f0e000c;
        public static final int analityc_event_share_twitter=0x7f0e000d;
        public static final int localityc_event_home=0x7f0e000e;
        public static final int localityc_event_category=0x7f0e000f;
        public static final int localityc_event_detail=0x7f0e0010;
        public static final int localityc_event_saved=0x7f0e0011;
        public static final int localityc_event_share_facebook=0x7f0e0012;
        public static final int localityc_event_share_twitter=0x7f0e0013;
    }
    public static final class style {
        public static final int Theme_PageIndicatorDefaults=0x7f0c0000;
        public static final int Widget=0x7f0c0001;
        public static final int Widget_TabPageIndicator=0x7f0c0002;
        public static final int TextAppearance_TabPageIndicator=0x7f0c0003;
        public static final int customTitleBar=0x7f0c0004;
        public static final int transparent=0x7f0c0005;
        public static final int imagepagerlandbottom=0x7f0c0006;
        public static final int imagepagerportbottom=0x7f0c0007;
        public static final int imagelistfav=0x7f0c0008;
        public static final int textpagerportbottom=0x7f0c0009;
        public static final int textpagerportbottomxlarge=0x7f0c000a;
        public static final int buttoncategorypagerportbottom=0x7f0c000b;
        public static final int buttoncategorypagerportbottomxlarge=0x7f0c000c;
        public static final int buttoncategorypagerlandbottom=0x7f0c000d;
        public static final int marginrightgrouppager=0x7f0c000e;
        public static final int marginleftgrouppager=0x7f0c000f;
        public static final int newsgroupstyle=0x7f0c0010;
        public static final int customTheme=0x7f0c0011;
    }
    public static final class styleable {
        public static final int[] CirclePageIndicator=new int[] { android.R.attr.orientation, R.attr.centered, R.attr.strokeWidth, R.attr.fillColor, R.attr.pageColor, R.attr.radius, R.attr.snap, R.attr.strokeColor };
        public static final int CirclePageIndicator_android_orientation=0x00000000;
        public static final int CirclePageIndicator_centered=0x00000001;
        public static final int CirclePageIndicator_strokeWidth=0x00000002;
        public static final int CirclePageIndicator_fillColor=0x00000003;
        public static final int CirclePageIndicator_pageColor=0x00000004;
        public static final int CirclePageIndicator_radius=0x00000005;
        public static final int CirclePageIndicator_snap=0x00000006;
        public static final int CirclePageIndicator_strokeColor=0x00000007;
        public static final int[] LinePageIndicator=new int[] { R.attr.centered, R.attr.selectedColor, R.attr.strokeWidth, R.attr.unselectedColor, R.attr.lineWidth, R.attr.gapWidth };
        public static final int LinePageIndicator_centered=0x00000000;
        public static final int LinePageIndicator_selectedColor=0x00000001;
        public static final int LinePageIndicator_strokeWidth=0x00000002;
        public static final int LinePageIndicator_unselectedColor=0x00000003;
        public static final int LinePageIndicator_lineWidth=0x00000004;
        public static final int LinePageIndicator_gapWidth=0x00000005;
        public static final int[] TitlePageIndicator=new int[] { android.R.attr.textSize, android.R.attr.textColor, R.attr.selectedColor, R.attr.clipPadding, R.attr.footerColor, R.attr.footerLineHeight, R.attr.footerIndicatorStyle, R.attr.footerIndicatorHeight, R.attr.footerIndicatorUnderlinePadding, R.attr.footerPadding, R.attr.selectedBold, R.attr.titlePadding, R.attr.topPadding };
        public static final int TitlePageIndicator_android_textSize=0x00000000;
        public static final int TitlePageIndicator_android_textColor=0x00000001;
        public static final int TitlePageIndicator_selectedColor=0x00000002;
        public static final int TitlePageIndicator_clipPadding=0x00000003;
        public static final int TitlePageIndicator_footerColor=0x00000004;
        public static final int TitlePageIndicator_footerLineHeight=0x00000005;
        public static final int TitlePageIndicator_footerIndicatorStyle=0x00000006;
        public static final int TitlePageIndicator_footerIndicatorHeight=0x00000007;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding=0x00000008;
        public static final int TitlePageIndicator_footerPadding=0x00000009;
        public static final int TitlePageIndicator_selectedBold=0x0000000a;
        public static final int TitlePageIndicator_titlePadding=0x0000000b;
        public static final int TitlePageIndicator_topPadding=0x0000000c;
        public static final int[] UnderlinePageIndicator=new int[] { R.attr.selectedColor, R.attr.fades, R.attr.fadeDelay, R.attr.fadeLength };
        public static final int UnderlinePageIndicator_selectedColor=0x00000000;
        public static final int UnderlinePageIndicator_fades=0x00000001;
        public static final int UnderlinePageIndicator_fadeDelay=0x00000002;
        public static final int UnderlinePageIndicator_fadeLength=0x00000003;
        public static final int[] ViewPagerIndicator=new int[] { R.attr.vpiCirclePageIndicatorStyle, R.attr.vpiLinePageIndicatorStyle, R.attr.vpiTitlePageIndicatorStyle, R.attr.vpiTabPageIndicatorStyle, R.attr.vpiUnderlinePageIndicatorStyle };
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle=0x00000000;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle=0x00000001;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle=0x00000002;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle=0x00000003;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle=0x00000004;
    }
    public static final class xml {
        public static final int pref=0x7f050000;
    }
}
