package com.heytap.abt.dev;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static final int item_bg_shap = 0x7f0807c5;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ll = 0x7f0a06bc;
        public static final int lv_download = 0x7f0a073f;
        public static final int lv_installIng = 0x7f0a0743;
        public static final int lv_takeeffect = 0x7f0a0747;
        public static final int tv_currentSize = 0x7f0a0d46;
        public static final int tv_downLoad = 0x7f0a0d51;
        public static final int tv_installing = 0x7f0a0d9b;
        public static final int tv_name = 0x7f0a0dbf;
        public static final int tv_netspeed = 0x7f0a0dc2;
        public static final int tv_pagName = 0x7f0a0dd7;
        public static final int tv_path = 0x7f0a0dd8;
        public static final int tv_size = 0x7f0a0e26;
        public static final int tv_status = 0x7f0a0e2c;
        public static final int tv_takeEffect = 0x7f0a0e33;
        public static final int tv_version = 0x7f0a0e55;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_plugin_list_show = 0x7f0d0037;
        public static final int item_list = 0x7f0d0178;
        public static final int item_list_download = 0x7f0d0179;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f100040;
        public static final int install = 0x7f10016f;
        public static final int install_progress = 0x7f100170;
        public static final int intalling = 0x7f100171;
        public static final int path = 0x7f100371;
        public static final int takeeffect = 0x7f100582;
        public static final int uninstall_all = 0x7f1005b0;

        private string() {
        }
    }

}
