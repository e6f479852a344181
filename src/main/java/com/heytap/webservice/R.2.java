package com.heytap.webservice;

public final class R {
    private R() {
    }

    public static final class xml {
        private xml() {
        }

        public static final int browser_tools_file_provider_paths = 0x7f130000;
        public static final int browser_tools_server_env_prefrence = 0x7f130001;
    }

    public static final class string {
        private string() {
        }

        public static final int browser_tools_server_env_debug_title = 0x7f10006e;
    }

    public static final class layout {
        private layout() {
        }

        public static final int browser_tools_pref_category_divide_30dp = 0x7f0d006c;
        public static final int browser_tools_pref_list_item_no_arrow = 0x7f0d006d;
        public static final int browser_tools_server_env_activity_action_bar_layout = 0x7f0d006e;
    }

    public static final class id {
        private id() {
        }

        public static final int switcher = 0x7f0a0c32;
        public static final int title = 0x7f0a0ca2;
    }

    public static final class color {
        private color() {
        }

        public static final int browser_tools_pref_item_text_color = 0x7f060069;
    }
}
