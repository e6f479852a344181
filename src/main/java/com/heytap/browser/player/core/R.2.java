package com.heytap.browser.player.core;

public final class R {
    private R() {
        // Prevent class instantiation
    }

    public static final class color {
        private color() {}

        public static final int browser_tools_pref_item_text_color = 2131099753;
    }

    public static final class id {
        private id() {}

        public static final int switcher = 2131364914;
        public static final int title = 2131365026;
    }

    public static final class layout {
        private layout() {}

        public static final int browser_tools_pref_category_divide_30dp = 2131558508;
        public static final int browser_tools_pref_list_item_no_arrow = 2131558509;
        public static final int browser_tools_server_env_activity_action_bar_layout = 2131558510;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2131755072;
        public static final int browser_tools_server_env_debug_title = 2131755118;
    }

    public static final class xml {
        private xml() {}

        public static final int browser_tools_file_provider_paths = 2131951616;
        public static final int browser_tools_server_env_prefrence = 2131951617;
    }
}
