package ro.lorrerio.hotnewsro.ru;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static int ic_launcher=2131230938;
    }

    public static final class string {
        private string() {}

        public static int ac_name_image_gallery=2131820573;
        public static int ac_name_image_pager=2131820574;
        public static int access_button=2131820575;
        public static int activating_article=2131820581;
        public static int alwaysOnline_off=2131820630;
        public static int alwaysOnline_on=2131820631;
        public static int alwaysOnline_title=2131820632;
        public static int appTheme_dialog=2131820673;
        public static int appTheme_summary=2131820674;
        public static int appTheme_title=2131820675;
        public static int app_name=2131820676;
        public static int article_extracting=2131820783;
        public static int article_ready=2131820784;
        public static int cache_check=2131821141;
        public static int cache_check_yes=2131821142;
        public static int cache_storing=2131821143;
        public static int cannot_load=2131821206;
        public static int cannot_load_feed=2131821207;
        public static int com_google_firebase_crashlytics_mapping_file_id=2131821526;
        public static int comments=2131821608;
        public static int contact_details_for_information_sources_present_click_to_open=2131821658;
        public static int contact_information=2131821659;
        public static int db_init=2131821748;
        public static int default_web_client_id=2131821758;
        public static int descr_image=2131821763;
        public static int done=2131821852;
        public static int done_article=2131821853;
        public static int done_feed=2131821854;
        public static int download_from_Internet=2131821864;
        public static int downloaded=2131821866;
        public static int downloading=2131821867;
        public static int extract_comments_cache=2131822007;
        public static int extract_comments_card=2131822008;
        public static int facebook_app_id=2131822020;
        public static int facebook_client_token=2131822021;
        public static int feedback_button=2131822051;
        public static int firebase_database_url=2131822155;
        public static int first_fragment_label=2131822162;
        public static int fontSize_dialog=2131822227;
        public static int fontSize_summary=2131822228;
        public static int fontSize_title=2131822229;
        public static int fontType_dialog=2131822230;
        public static int fontType_summary=2131822231;
        public static int fontType_title=2131822232;
        public static int force_orientation=2131822245;
        public static int force_orientation_desc=2131822246;
        public static int gcm_defaultSenderId=2131822302;
        public static int google_api_key=2131822373;
        public static int google_app_id=2131822374;
        public static int google_crash_reporting_api_key=2131822375;
        public static int google_storage_bucket=2131822382;
        public static int invites=2131822753;
        public static int invites_subj=2131822754;
        public static int load_button=2131822933;
        public static int main_loading=2131823006;
        public static int missing_article=2131823146;
        public static int missing_article_title=2131823147;
        public static int missing_comments=2131823148;
        public static int next=2131823306;
        public static int no_comments=2131823308;
        public static int offlineComments_off=2131823330;
        public static int offlineComments_on=2131823331;
        public static int offlineComments_title=2131823332;
        public static int offline_button=2131823333;
        public static int offline_running=2131823341;
        public static int orientation_l=2131823356;
        public static int orientation_off=2131823357;
        public static int orientation_p=2131823358;
        public static int please_provide_your_feedback=2131823552;
        public static int prefs=2131823601;
        public static int previous=2131823610;
        public static int project_id=2131823622;
        public static int published_at=2131823625;
        public static int rate_button=2131823683;
        public static int rating_msg=2131823684;
        public static int rating_neg=2131823685;
        public static int rating_other_time=2131823686;
        public static int rating_pos=2131823687;
        public static int rating_title=2131823688;
        public static int refresh=2131823717;
        public static int reload=2131823722;
        public static int reset_button=2131823742;
        public static int restart_app=2131823744;
        public static int saved=2131823829;
        public static int search_comments_cache=2131823867;
        public static int second_fragment_label=2131823882;
        public static int see_full_web=2131823883;
        public static int select_article=2131823886;
        public static int sendLog_off=2131823889;
        public static int sendLog_on=2131823890;
        public static int sendLog_title=2131823891;
        public static int settings_title=2131823909;
        public static int share=2131823912;
        public static int shortTitle_off=2131823955;
        public static int shortTitle_on=2131823956;
        public static int shortTitle_title=2131823957;
        public static int showImages_off=2131823962;
        public static int showImages_on=2131823963;
        public static int showImages_title=2131823964;
        public static int sources_ok_toast=2131824172;
        public static int tabletMode_off=2131824371;
        public static int tabletMode_on=2131824372;
        public static int tabletMode_title=2131824373;
        public static int text_filler=2131824456;
        public static int theme_black=2131824473;
        public static int theme_dark=2131824474;
        public static int theme_normal=2131824475;
        public static int theme_sepia=2131824476;
        public static int title_activity_contact_info=2131824537;
        public static int title_activity_contact_list_view=2131824538;
        public static int update_card=2131824725;
        public static int version=2131824845;
        public static int video=2131824860;
    }
}
