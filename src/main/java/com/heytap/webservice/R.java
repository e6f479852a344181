package com.heytap.webservice;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int browser_tools_server_env_debug_title = 0x7f1200c1;
        public static final int browser_tools_server_env_one_key_switch_dialog = 0x7f1200c2;

        private string() {
        }
    }

    public static final class layout {
        public static final int browser_tools_pref_category_divide_30dp = 0x7f0d00bc;
        public static final int browser_tools_pref_list_item_no_arrow = 0x7f0d00bd;
        public static final int browser_tools_server_env_activity_action_bar_layout = 0x7f0d00be;

        private layout() {
        }
    }

    public static final class id {
        public static final int switcher = 0x7f0a0e99;
        public static final int title = 0x7f0a0f39;

        private id() {
        }
    }

    public static final class xml {
        public static final int browser_tools_file_provider_paths = 0x7f150001;
        public static final int browser_tools_server_env_prefrence = 0x7f150002;

        private xml() {
        }
    }

    public static final class color {
        public static final int browser_tools_pref_item_text_color = 0x7f060251;

        private color() {
        }
    }
}
