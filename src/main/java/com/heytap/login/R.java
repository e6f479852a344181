package com.heytap.login;

public final class R {

    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int switcher = 2131365529;
        public static final int title = 2131365689;
    }

    public static final class string {
        private string() {
        }

        public static final int browser_tools_server_env_debug_title = 2131886273;
        public static final int browser_tools_server_env_one_key_switch_dialog = 2131886274;
        public static final int integration_error_server_busy = 2131886570;
        public static final int app_name = 2131886217;
    }

    public static final class xml {
        private xml() {
        }

        public static final int browser_tools_file_provider_paths = 2132082689;

        public static final int browser_tools_server_env_prefrence = 2132082690;
    }

    public static final class color {
        private color() {
        }

        public static final int browser_tools_pref_item_text_color = 2131100241;
    }


    public static final class layout {

        private layout() {
        }

        public static final int browser_tools_pref_category_divide_30dp = 2131558588;

        public static final int browser_tools_pref_list_item_no_arrow = 2131558589;

        public static final int browser_tools_server_env_activity_action_bar_layout = 2131558590;
    }
}
