package ro.lorrerio.hotnewsro;

public final class R {
    private R() {}

    public static final class anim {
        public static int image_click=0x7f01001d;
        private anim() {}
    }

    public static final class array {
        public static int fontsize_array_labels=0x7f030000;
        public static int fontsize_array_values=0x7f030001;
        public static int fonttype_array_labels=0x7f030002;
        public static int fonttype_array_values=0x7f030003;
        public static int mode_array_labels=0x7f030004;
        public static int mode_array_values=0x7f030005;
        public static int mode_orientation_labels=0x7f030006;
        public static int mode_orientation_values=0x7f030007;
        private array() {}
    }

    public static final class attr {
        public static int incompleteProgressColor=0x7f040231;
        public static int progressColor=0x7f040377;
        public static int strokeWidth=0x7f0403e2;
        private attr() {}
    }

    public static final class color {
        public static int black_bg=0x7f060021;
        public static int black_bg_read=0x7f060022;
        public static int black_fg=0x7f060023;
        public static int dark_bg=0x7f060052;
        public static int dark_bg_read=0x7f060053;
        public static int dark_fg=0x7f060054;
        public static int light_bg=0x7f060085;
        public static int light_bg_read=0x7f060086;
        public static int light_fg=0x7f060087;
        public static int sepia_bg=0x7f060308;
        public static int sepia_bg_read=0x7f060309;
        public static int sepia_fg=0x7f06030a;
        public static int transparent=0x7f060313;
        private color() {}
    }

    public static final class dimen {
        public static int activity_horizontal_margin=0x7f070051;
        public static int activity_vertical_margin=0x7f070052;
        public static int fab_margin=0x7f0700a4;
        private dimen() {}
    }

    public static final class drawable {
        public static int appwidget_bg=0x7f080079;
        public static int appwidget_bg_clickable=0x7f08007a;
        public static int appwidget_bg_focused=0x7f08007b;
        public static int appwidget_bg_pressed=0x7f08007c;
        public static int appwidget_button_center=0x7f08007d;
        public static int appwidget_button_left=0x7f08007e;
        public static int appwidget_button_right=0x7f08007f;
        public static int appwidget_dark_bg=0x7f080080;
        public static int appwidget_dark_bg_clickable=0x7f080081;
        public static int appwidget_dark_bg_focused=0x7f080082;
        public static int appwidget_dark_bg_pressed=0x7f080083;
        public static int appwidget_inner_focused_c=0x7f080084;
        public static int appwidget_inner_focused_l=0x7f080085;
        public static int appwidget_inner_focused_r=0x7f080086;
        public static int appwidget_inner_pressed_c=0x7f080087;
        public static int appwidget_inner_pressed_l=0x7f080088;
        public static int appwidget_inner_pressed_r=0x7f080089;
        public static int book_open=0x7f08008c;
        public static int comment_quote_outline=0x7f0800ac;
        public static int database_remove_outline=0x7f0800c0;
        public static int dialog=0x7f0800c6;
        public static int download_multiple=0x7f0800c7;
        public static int expander_ic_minimized=0x7f0800c8;
        public static int expander_left=0x7f0800c9;
        public static int expander_right=0x7f0800ca;
        public static int ic_action_facebook=0x7f0800cd;
        public static int ic_action_font_bigger=0x7f0800ce;
        public static int ic_action_tick=0x7f0800cf;
        public static int ic_launcher=0x7f0800da;
        public static int ic_menu_comments=0x7f0800de;
        public static int ic_menu_facebook=0x7f0800df;
        public static int ic_menu_movie=0x7f0800e0;
        public static int ic_menu_preferences=0x7f0800e1;
        public static int ic_menu_refresh=0x7f0800e2;
        public static int ic_menu_share=0x7f0800e3;
        public static int ic_menu_twitter=0x7f0800e4;
        public static int ic_menu_view=0x7f0800e5;
        public static int list_view_selector=0x7f0800eb;
        public static int my_selector_background_default=0x7f08012f;
        public static int my_selector_background_disabled=0x7f080130;
        public static int my_selector_background_focus=0x7f080131;
        public static int my_selector_background_pressed=0x7f080132;
        public static int newspaper_variant_multiple=0x7f080134;
        public static int placeholder_120px=0x7f080142;
        public static int placeholder_90px=0x7f080143;
        public static int small_icon=0x7f080144;
        public static int small_refresh=0x7f080145;
        public static int tab_divider=0x7f080146;
        public static int thumb_up=0x7f080148;
        public static int widget_button_selector=0x7f08014b;
        private drawable() {}
    }

    public static final class id {
        public static int ContactEmail=0x7f090004;
        public static int ContactInfoLabel=0x7f090005;
        public static int ContactLink=0x7f090006;
        public static int ContactListView=0x7f090007;
        public static int ContactName=0x7f090008;
        public static int ContactPhone=0x7f090009;
        public static int FirstFragment=0x7f09000a;
        public static int LinearLayout01=0x7f09000b;
        public static int SecondFragment=0x7f090013;
        public static int VideoView=0x7f090016;
        public static int action_FirstFragment_to_SecondFragment=0x7f09003a;
        public static int action_SecondFragment_to_FirstFragment=0x7f09003b;
        public static int ad_card_view=0x7f09004f;
        public static int articleContentView=0x7f09005b;
        public static int articleMainPhoto=0x7f09005c;
        public static int articleTitle=0x7f09005d;
        public static int articleTitleView=0x7f09005e;
        public static int backButton=0x7f090066;
        public static int btnAction=0x7f090074;
        public static int btnFeedback=0x7f090075;
        public static int btnFeedbackCancel=0x7f090076;
        public static int btnFeedbackSubmit=0x7f090077;
        public static int btnMainLoad=0x7f090078;
        public static int btnMainRate=0x7f090079;
        public static int btnMainReadOffline=0x7f09007a;
        public static int btnMainReadOnline=0x7f09007b;
        public static int btnMainReset=0x7f09007c;
        public static int circle=0x7f09008b;
        public static int commentText=0x7f09009c;
        public static int contactInfoButton=0x7f0900a0;
        public static int etFeedback=0x7f0900d4;
        public static int fillerView=0x7f0900dd;
        public static int fragdetail=0x7f0900e7;
        public static int fraglist=0x7f0900e8;
        public static int imagePageView=0x7f0900ff;
        public static int image_view=0x7f090100;
        public static int indicator=0x7f090102;
        public static int ivImage=0x7f090109;
        public static int ivLogo=0x7f09010a;
        public static int mainArticles=0x7f09011c;
        public static int mainComments=0x7f09011d;
        public static int nav_graph=0x7f09015b;
        public static int pager=0x7f090173;
        public static int privacyPolicy=0x7f090182;
        public static int progressText=0x7f090183;
        public static int progress_bar=0x7f090184;
        public static int progress_circle=0x7f090185;
        public static int scrollContentView=0x7f09019a;
        public static int splashLayout=0x7f0901ca;
        public static int swipe_container=0x7f0901df;
        public static int textVersion=0x7f0901f5;
        public static int topview=0x7f090206;
        public static int topview_new=0x7f090207;
        public static int tvAdvertiser=0x7f090211;
        public static int tvDescription=0x7f090212;
        public static int tvHeader=0x7f090213;
        public static int tvPrice=0x7f090214;
        public static int tvRelay=0x7f090215;
        public static int tvStore=0x7f090216;
        private id() {}
    }

    public static final class layout {
        public static int activity_contact_info=0x7f0c001c;
        public static int activity_offline_loader=0x7f0c001d;
        public static int adcontentlistview_item=0x7f0c001e;
        public static int adinstalllistview_item=0x7f0c001f;
        public static int article_list_item_landscape=0x7f0c0021;
        public static int article_list_item_portrait=0x7f0c0022;
        public static int comment_list_item=0x7f0c002a;
        public static int contact_list_view=0x7f0c002b;
        public static int feedback=0x7f0c003c;
        public static int fragment_article_detail=0x7f0c003d;
        public static int fragment_articles_list_landscape=0x7f0c003e;
        public static int fragment_articles_list_portrait=0x7f0c003f;
        public static int fragment_comment_list=0x7f0c0040;
        public static int fragment_image_pageview=0x7f0c0041;
        public static int fragment_videoview=0x7f0c0042;
        public static int image_pager_layout=0x7f0c0043;
        public static int layout_cell=0x7f0c0046;
        public static int native_express_ad_container=0x7f0c0080;
        public static int newlayout_landscape=0x7f0c0081;
        public static int newlayout_portrait=0x7f0c0082;
        public static int splash=0x7f0c0095;
        private layout() {}
    }

    public static final class navigation {
        public static int nav_graph=0x7f0e0000;
        private navigation() {}
    }

    public static final class string {
        public static int ac_name_image_gallery=0x7f11001d;
        public static int ac_name_image_pager=0x7f11001e;
        public static int access_button=0x7f11001f;
        public static int activating_article=0x7f110025;
        public static int alwaysOnline_off=0x7f110056;
        public static int alwaysOnline_on=0x7f110057;
        public static int alwaysOnline_title=0x7f110058;
        public static int appTheme_dialog=0x7f110081;
        public static int appTheme_summary=0x7f110082;
        public static int appTheme_title=0x7f110083;
        public static int app_name=0x7f110084;
        public static int article_extracting=0x7f1100ef;
        public static int article_ready=0x7f1100f0;
        public static int cache_check=0x7f110255;
        public static int cache_check_yes=0x7f110256;
        public static int cache_storing=0x7f110257;
        public static int cannot_load=0x7f110296;
        public static int cannot_load_feed=0x7f110297;
        public static int comments=0x7f110428;
        public static int contact_details_for_information_sources_present_click_to_open=0x7f11045a;
        public static int contact_information=0x7f11045b;
        public static int db_init=0x7f1104b4;
        public static int descr_image=0x7f1104c3;
        public static int done=0x7f11051c;
        public static int done_article=0x7f11051d;
        public static int done_feed=0x7f11051e;
        public static int download_from_Internet=0x7f110528;
        public static int downloaded=0x7f11052a;
        public static int downloading=0x7f11052b;
        public static int extract_comments_cache=0x7f1105b7;
        public static int extract_comments_card=0x7f1105b8;
        public static int feedback_button=0x7f1105e3;
        public static int first_fragment_label=0x7f110652;
        public static int fontSize_dialog=0x7f110693;
        public static int fontSize_summary=0x7f110694;
        public static int fontSize_title=0x7f110695;
        public static int fontType_dialog=0x7f110696;
        public static int fontType_summary=0x7f110697;
        public static int fontType_title=0x7f110698;
        public static int force_orientation=0x7f1106a5;
        public static int force_orientation_desc=0x7f1106a6;
        public static int invites=0x7f1108a1;
        public static int invites_subj=0x7f1108a2;
        public static int load_button=0x7f110955;
        public static int main_loading=0x7f11099e;
        public static int missing_article=0x7f110a2a;
        public static int missing_article_title=0x7f110a2b;
        public static int missing_comments=0x7f110a2c;
        public static int next=0x7f110aca;
        public static int no_comments=0x7f110acc;
        public static int offlineComments_off=0x7f110ae2;
        public static int offlineComments_on=0x7f110ae3;
        public static int offlineComments_title=0x7f110ae4;
        public static int offline_button=0x7f110ae5;
        public static int offline_running=0x7f110aed;
        public static int orientation_l=0x7f110afc;
        public static int orientation_off=0x7f110afd;
        public static int orientation_p=0x7f110afe;
        public static int please_provide_your_feedback=0x7f110bc0;
        public static int prefs=0x7f110bf1;
        public static int previous=0x7f110bfa;
        public static int published_at=0x7f110c09;
        public static int rate_button=0x7f110c43;
        public static int rating_msg=0x7f110c44;
        public static int rating_neg=0x7f110c45;
        public static int rating_other_time=0x7f110c46;
        public static int rating_pos=0x7f110c47;
        public static int rating_title=0x7f110c48;
        public static int refresh=0x7f110c65;
        public static int reload=0x7f110c6a;
        public static int reset_button=0x7f110c7e;
        public static int restart_app=0x7f110c80;
        public static int saved=0x7f110cd5;
        public static int search_comments_cache=0x7f110cfb;
        public static int second_fragment_label=0x7f110d0a;
        public static int see_full_web=0x7f110d0b;
        public static int select_article=0x7f110d0e;
        public static int sendLog_off=0x7f110d11;
        public static int sendLog_on=0x7f110d12;
        public static int sendLog_title=0x7f110d13;
        public static int settings_title=0x7f110d25;
        public static int share=0x7f110d28;
        public static int shortTitle_off=0x7f110d53;
        public static int shortTitle_on=0x7f110d54;
        public static int shortTitle_title=0x7f110d55;
        public static int showImages_off=0x7f110d5a;
        public static int showImages_on=0x7f110d5b;
        public static int showImages_title=0x7f110d5c;
        public static int sources_ok_toast=0x7f110e2c;
        public static int tabletMode_off=0x7f110ef3;
        public static int tabletMode_on=0x7f110ef4;
        public static int tabletMode_title=0x7f110ef5;
        public static int text_filler=0x7f110f48;
        public static int theme_black=0x7f110f59;
        public static int theme_dark=0x7f110f5a;
        public static int theme_normal=0x7f110f5b;
        public static int theme_sepia=0x7f110f5c;
        public static int title_activity_contact_info=0x7f110f99;
        public static int title_activity_contact_list_view=0x7f110f9a;
        public static int update_card=0x7f111055;
        public static int version=0x7f1110cd;
        public static int video=0x7f1110dc;
        private string() {}
    }

    public static final class style {
        public static int AppTheme=0x7f120009;
        public static int AppTheme_AppBarOverlay=0x7f12000a;
        public static int WidgetTitle=0x7f120463;
        public static int btnStyleCustom=0x7f120464;
        private style() {}
    }

    public static final class styleable {
        public static int ProgressCircle_android_textColor=0x00000001;
        public static int ProgressCircle_android_textSize=0x00000000;
        public static int ProgressCircle_incompleteProgressColor=0x00000002;
        public static int ProgressCircle_progressColor=0x00000003;
        public static int ProgressCircle_strokeWidth=0x00000004;
        public static int[] ProgressCircle={android.R.attr.textSize, android.R.attr.textColor, R.attr.incompleteProgressColor, R.attr.progressColor, R.attr.strokeWidth};
        private styleable() {}
    }

    public static final class xml {
        public static int prefs=0x7f140002;
        private xml() {}
    }
}
