package com.zenbetec.environmentswitcher;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int environment_switcher_gray = 0x7f0600ab;

        private color() {
        }
    }

    public static final class drawable {
        public static final int environment_switcher_bg_selector = 0x7f08013c;
        public static final int environment_switcher_divider = 0x7f08013d;
        public static final int environment_switcher_ic_arrow = 0x7f08013e;
        public static final int environment_switcher_ic_bookmark = 0x7f08013f;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bt_back = 0x7f0a00a2;
        public static final int iv_mark = 0x7f0a0339;
        public static final int list_view = 0x7f0a03a0;
        public static final int tv_name = 0x7f0a0698;
        public static final int tv_url = 0x7f0a06ca;

        private id() {
        }
    }

    public static final class layout {
        public static final int environment_switcher_activity = 0x7f0d00af;
        public static final int environment_switcher_item_environment = 0x7f0d00b0;
        public static final int environment_switcher_item_module = 0x7f0d00b1;

        private layout() {
        }
    }

    public static final class string {
        public static final int environment_switcher_app_name = 0x7f12011c;
        public static final int switch_environment = 0x7f1203d8;

        private string() {
        }
    }
}
