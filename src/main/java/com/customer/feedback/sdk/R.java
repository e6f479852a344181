package com.customer.feedback.sdk;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int ll_content = 2131363532;
        public static final int rl_bg = 2131364517;
        public static final int tv_title = 2131365443;
        public static final int tv_content = 2131365180;
        public static final int tv_positive = 2131365363;
        public static final int btn_verify = 2131362191;
        public static final int tv_negative = 2131365312;
        public static final int register = 2131364409;
        public static final int iv_icon = 2131363199;
        public static final int tv_app_name = 2131365155;
        public static final int tv_feedback_info = 2131365220;
        public static final int large = 2131363358;
        public static final int medium = 2131363733;
        public static final int small = 2131364799;
        public static final int pb_loading = 2131364065;
        public static final int tv_loading = 2131365295;
        public static final int loading = 2131363556;
        public static final int error = 2131362632;
        public static final int pb_load = 2131364064;
        public static final int container = 2131362383;
        public static final int tv_hint = 2131365262;
        public static final int info_nowifi = 2131363020;
    }

    public static final class layout {
        private layout() {
        }

        public static final int feedback_activity = 2131558626;

        public static final int feedback_alert_dialog = 2131558627;

        public static final int feedback_error_view = 2131558628;

        public static final int feedback_loading_view = 2131558630;

        public static final int feedback_notify = 2131558631;

        public static final int feedback_fragment_nowifi = 2131558629;
    }

    public static final class string {
        private string() {
        }

        public static final int loading = 2131755524;
        public static final int click_reload = 2131755162;
        public static final int user_network_remind_info = 2131756507;
        public static final int user_network_title = 2131756508;
        public static final int backbar = 2131755103;
        public static final int version_property = 2131756521;
        public static final int certify = 2131755125;
        public static final int mobile_and_wlan_network_not_connect_str = 2131755738;
        public static final int no_network_connect_str = 2131755809;
        public static final int caesura_sign = 2131755123;
        public static final int feedback_check = 2131755303;
        public static final int wlan_need_login_str = 2131756537;
        public static final int color_runtime_dialog_cancel = 2131755183;
        public static final int color_runtime_dialog_disc = 2131755184;
        public static final int color_runtime_dialog_ok = 2131755185;
        public static final int color_runtime_dialog_title = 2131755186;
        public static final int color_runtime_read_phone_state = 2131755188;
        public static final int color_runtime_warning_dialog_cancel = 2131755193;
        public static final int color_runtime_warning_dialog_disc = 2131755194;
        public static final int color_runtime_warning_dialog_ok = 2131755195;
        public static final int color_runtime_warning_dialog_title = 2131755196;
        public static final int color_runtime_read_external_storage = 2131755187;
        public static final int color_runtime_write_external_storage = 2131755197;
        public static final int feedback_app_name = 2131755302;
        public static final int color_runtime_sslverify_msg = 2131755191;
        public static final int color_runtime_sslverify_title = 2131755192;
        public static final int color_runtime_sslverify_continue = 2131755190;
        public static final int color_runtime_sslverify_cancel = 2131755189;

        public static final int feedback_new_reply = 2131755304;
        public static final int airplane_mode_on_str = 2131755066;
    }

    public static final class style {
        private style() {
        }

        public static final int Feedback_dialog = 2131820843;

        public static final int Feedback_loading = 2131820844;

        public static final int Feedback_notify_content = 2131820845;

        public static final int Feedback_notify_title = 2131820846;

        public static final int Feedback_alert_dialog = 2131820842;

        public static final int activity_background = 2131821458;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int anim = 2131230991;

        public static final int anim_dark = 2131230992;

        public static final int loading = 2131232894;

        public static final int loading_dark = 2131232896;

        public static final int dialog_bg_light = 2131231926;

        public static final int dialog_bg_night = 2131231927;

        public static final int icon = 2131232254;

        public static final int dialog_darkmode_select = 2131231939;

        public static final int dialog_daymode_select = 2131231940;

        public static final int feedback_notify_icon = 2131231997;

        public static final int feedback_progress_horizontal = 2131231998;

        public static final int feedback_progress_indeterminate = 2131231999;

        public static final int feedback_progress_indeterminate_horizontal = 2131232000;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int feedback_circle_loading_large_strokewidth = 2131165685;

        public static final int feedback_circle_loading_medium_strokewidth = 2131165686;

        public static final int feedback_circle_loading_strokewidth = 2131165687;

        public static final int feedback_loading_view_default_height = 2131165688;

        public static final int feedback_loading_view_default_length = 2131165689;

        public static final int feedback_loading_view_default_width = 2131165690;

        public static final int feedback_loading_view_in_actionbar_height = 2131165691;

        public static final int feedback_loading_view_in_actionbar_width = 2131165692;

        public static final int feedback_loading_view_large_height = 2131165693;

        public static final int feedback_loading_view_large_length = 2131165694;

        public static final int feedback_loading_view_large_width = 2131165695;

        public static final int feedback_loading_view_medium_height = 2131165696;

        public static final int feedback_loading_view_medium_width = 2131165697;

        public static final int feedback_loading_view_refresh_height = 2131165698;

        public static final int feedback_loading_view_refresh_width = 2131165699;
    }

    public static final class color {
        private color() {
        }

        public static final int StatusBar_BG = 2131099676;

        public static final int feedbackLoadingViewLargeColor = 2131100079;

        public static final int feedbackLoadingViewMediumColor = 2131100080;

        public static final int feedbackWhite = 2131100081;

        public static final int feedback_circle_loading_paintcolor = 2131100082;

        public static final int feedback_circle_loading_paintcolor_inlist = 2131100083;

        public static final int feedback_dialog_ssl_dark = 2131100084;

        public static final int feedback_dialog_ssl_dark_press = 2131100085;

        public static final int feedback_dialog_ssl_wihte = 2131100086;

        public static final int feedback_dialog_ssl_wihte_press = 2131100087;

        public static final int feedback_window_bg_color = 2131100088;
    }

    public static final class attr {
        private attr() {
        }

        public static final int feedbackLoadingViewHeight = 2130969288;

        public static final int feedbackLoadingViewStyle = 2130969289;

        public static final int feedbackLoadingViewType = 2130969290;

        public static final int feedbackLoadingViewWidth = 2130969291;

        public static final int feedbackTintControlNormal = 2130969292;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] feedbackLoadingView = {
                2130969288,
                2130969290,
                2130969291
        };

        public static final int feedbackLoadingView_feedbackLoadingViewHeight = 0;

        public static final int feedbackLoadingView_feedbackLoadingViewType = 1;

        public static final int feedbackLoadingView_feedbackLoadingViewWidth = 2;
    }
}
