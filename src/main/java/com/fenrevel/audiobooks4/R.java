package com.fenrevel.audiobooks4;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static int ic_baseline_access_time_24 = 2131230843;
        public static int ic_baseline_broken_image_24 = 2131230844;
        public static int ic_baseline_delete_forever_24 = 2131230845;
        public static int ic_baseline_fast_forward_24 = 2131230846;
        public static int ic_baseline_fast_rewind_24 = 2131230847;
        public static int ic_baseline_favorite_24 = 2131230848;
        public static int ic_baseline_favorite_border_24 = 2131230849;
        public static int ic_baseline_format_list_bulleted_24 = 2131230850;
        public static int ic_baseline_forward_30_24 = 2131230851;
        public static int ic_baseline_history_24 = 2131230852;
        public static int ic_baseline_hourglass_empty_24 = 2131230853;
        public static int ic_baseline_list_24 = 2131230854;
        public static int ic_baseline_mic_24 = 2131230855;
        public static int ic_baseline_pause_circle_outline_24 = 2131230856;
        public static int ic_baseline_person_24 = 2131230857;
        public static int ic_baseline_play_arrow_24 = 2131230858;
        public static int ic_baseline_play_circle_outline_24 = 2131230859;
        public static int ic_baseline_replay_30_24 = 2131230860;
        public static int ic_baseline_save_24 = 2131230861;
        public static int ic_baseline_search_24 = 2131230862;
        public static int ic_baseline_share_24 = 2131230863;
        public static int ic_baseline_skip_next_24 = 2131230864;
        public static int ic_baseline_skip_previous_24 = 2131230865;
        public static int ic_baseline_snooze_24 = 2131230866;
        public static int ic_baseline_volume_down_24 = 2131230867;
        public static int ic_baseline_volume_off_24 = 2131230868;
        public static int ic_launcher_background = 2131230877;
        public static int ic_launcher_foreground = 2131230878;
        public static int ic_menu_camera = 2131230882;
        public static int ic_menu_gallery = 2131230883;
        public static int ic_menu_slideshow = 2131230884;
        public static int ic_play_pause = 2131230889;
        public static int ic_volume_off = 2131230890;
        public static int side_nav_bar = 2131230933;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_booksFragment_to_playbackFragment = 2131296315;
        public static int action_exit = 2131296319;
        public static int action_favorite = 2131296320;
        public static int action_nav_categories_to_booksFragment = 2131296327;
        public static int action_nav_categories_to_playbackFragment = 2131296328;
        public static int action_playbackFragment_to_videoFragment = 2131296329;
        public static int action_playbackFragment_to_webviewFragment = 2131296330;
        public static int action_save = 2131296331;
        public static int action_search = 2131296332;
        public static int adv_video = 2131296340;
        public static int app_bar_main = 2131296351;
        public static int app_name = 2131296352;
        public static int author = 2131296356;
        public static int author_iv = 2131296357;
        public static int author_lt = 2131296358;
        public static int banner_iv = 2131296366;
        public static int banner_ll = 2131296367;
        public static int banner_target_view = 2131296368;
        public static int booksFragment = 2131296375;
        public static int cancel_saving_bn = 2131296386;
        public static int clear_history = 2131296405;
        public static int clickableOverlay = 2131296407;
        public static int compose_view = 2131296414;
        public static int content_main = 2131296423;
        public static int controls_cl = 2131296426;
        public static int countdown = 2131296429;
        public static int description = 2131296444;
        public static int description_lt = 2131296445;
        public static int drawer_layout = 2131296467;
        public static int end = 2131296480;
        public static int f30_ib = 2131296488;
        public static int favorite = 2131296490;
        public static int header_cl = 2131296517;
        public static int history = 2131296522;
        public static int image = 2131296533;
        public static int imageView = 2131296534;
        public static int loader = 2131296557;
        public static int loader_cl = 2131296558;
        public static int mobile_navigation = 2131296587;
        public static int nav_categories = 2131296631;
        public static int nav_host_fragment_content_main = 2131296633;
        public static int nav_view = 2131296634;
        public static int next_ib = 2131296645;
        public static int play_btn_cl = 2131296674;
        public static int play_list = 2131296675;
        public static int play_list_cl = 2131296676;
        public static int play_list_pb = 2131296677;
        public static int play_pause_tb = 2131296678;
        public static int playbackFragment = 2131296679;
        public static int prev_ib = 2131296683;
        public static int promocode = 2131296686;
        public static int r30_ib = 2131296687;
        public static int reader = 2131296690;
        public static int reader_iv = 2131296691;
        public static int reader_lt = 2131296692;
        public static int recycler_view = 2131296694;
        public static int saving_tv = 2131296705;
        public static int series = 2131296727;
        public static int series_iv = 2131296728;
        public static int series_lt = 2131296729;
        public static int share = 2131296730;
        public static int speed_spinner = 2131296748;
        public static int speed_tv = 2131296749;
        public static int start = 2131296760;
        public static int swipe_refresh_layout = 2131296772;
        public static int tab = 2131296773;
        public static int time = 2131296809;
        public static int time_iv = 2131296810;
        public static int time_lt = 2131296811;
        public static int timer_iv = 2131296812;
        public static int timer_speed_cl = 2131296813;
        public static int timer_spinner = 2131296814;
        public static int title = 2131296815;
        public static int toolbar = 2131296819;
        public static int track_cl = 2131296823;
        public static int track_sbar = 2131296824;
        public static int track_time_left_tv = 2131296825;
        public static int track_time_tv = 2131296826;
        public static int videoFragment = 2131296841;
        public static int view_pager = 2131296843;
        public static int vk = 2131296851;
        public static int volume_cl = 2131296852;
        public static int volume_off_tb = 2131296853;
        public static int volume_sbar = 2131296854;
        public static int webView = 2131296855;
        public static int webviewFragment = 2131296856;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131492892;
        public static int app_bar_main = 2131492893;
        public static int book_item = 2131492894;
        public static int content_main = 2131492895;
        public static int fragment_books = 2131492912;
        public static int fragment_categories = 2131492913;
        public static int fragment_controls = 2131492914;
        public static int fragment_description = 2131492915;
        public static int fragment_playback = 2131492916;
        public static int fragment_video = 2131492917;
        public static int fragment_webview = 2131492918;
        public static int nav_header_main = 2131492969;

        private layout() {
        }
    }

    public static final class menu {
        public static int activity_main_drawer = 2131558400;
        public static int main = 2131558401;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int mobile_navigation = 2131689472;

        private navigation() {
        }
    }

    public static final class xml {
        public static int network_security_config = 2132082688;
        public static int scene_on_click = 2132082689;

        private xml() {
        }
    }

    public static final class array {
        public static int playback_tab = 2130903040;
        public static int speed = 2130903041;
        public static int timer = 2130903042;

        private array() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165266;
        public static int activity_vertical_margin = 2131165267;
        public static int fab_margin = 2131165332;
        public static int nav_header_height = 2131165739;
        public static int nav_header_vertical_spacing = 2131165740;

        private dimen() {
        }
    }

    public static final class color {
        public static int Primary = 2131099648;
        public static int PrimaryD = 2131099649;
        public static int PrimaryL = 2131099650;
        public static int Secondary = 2131099651;
        public static int SecondaryD = 2131099652;
        public static int SecondaryL = 2131099653;
        public static int black = 2131099687;
        public static int purple_200 = 2131100246;
        public static int purple_500 = 2131100247;
        public static int purple_700 = 2131100248;
        public static int teal_200 = 2131100262;
        public static int teal_700 = 2131100263;
        public static int white = 2131100271;

        private color() {
        }
    }

    public static final class style {
        public static int Theme_AudioBooks = 2131952150;
        public static int Theme_AudioBooks_AppBarOverlay = 2131952151;
        public static int Theme_AudioBooks_NoActionBar = 2131952152;
        public static int Theme_AudioBooks_PopupOverlay = 2131952153;

        private style() {
        }
    }

    public static final class string {
        public static int _00_00 = 2131886080;
        public static int action_exit = 2131886108;
        public static int action_settings = 2131886109;
        public static int adv = 2131886110;
        public static int app_name = 2131886112;
        public static int backward = 2131886114;
        public static int books = 2131886115;
        public static int cancel = 2131886125;
        public static int clear_history = 2131886130;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131886134;
        public static int controls = 2131886153;
        public static int default_web_client_id = 2131886156;
        public static int del_book = 2131886157;
        public static int del_book_message = 2131886158;
        public static int description = 2131886159;
        public static int favorite = 2131886174;
        public static int forward = 2131886176;
        public static int gcm_defaultSenderId = 2131886177;
        public static int google_api_key = 2131886178;
        public static int google_app_id = 2131886179;
        public static int google_crash_reporting_api_key = 2131886180;
        public static int google_storage_bucket = 2131886181;
        public static int menu_categories = 2131886223;
        public static int menu_favorite = 2131886224;
        public static int menu_history = 2131886225;
        public static int menu_playback = 2131886226;
        public static int mute = 2131886263;
        public static int nav_header_desc = 2131886266;
        public static int new_ver = 2131886268;
        public static int next = 2131886269;
        public static int ok = 2131886272;
        public static int pause = 2131886279;
        public static int payment_message = 2131886280;
        public static int payment_message_pre_trial = 2131886281;
        public static int payment_required = 2131886282;
        public static int play = 2131886283;
        public static int play_pause = 2131886284;
        public static int playback = 2131886285;
        public static int playback_bar = 2131886286;
        public static int previous = 2131886287;
        public static int project_id = 2131886288;
        public static int promocode = 2131886289;
        public static int save = 2131886292;
        public static int save_book = 2131886293;
        public static int save_book_message = 2131886294;
        public static int saving = 2131886295;
        public static int saving_payment_message = 2131886296;
        public static int share = 2131886299;
        public static int simple_search = 2131886300;
        public static int sleep_timer = 2131886301;
        public static int speed = 2131886302;
        public static int update_now = 2131886309;
        public static int vk = 2131886310;

        private string() {
        }
    }
}
