package com.dorvoto.libaray;

public final class R {
    private R() {
    }

    public static final class dimen {
        public static final int app_bar_height = 2131099727;
        public static final int default_padding = 2131099747;
        public static final int default_padding_bottom = 2131099748;
        public static final int default_padding_left = 2131099749;
        public static final int default_padding_right = 2131099750;
        public static final int default_padding_top = 2131099751;

        private dimen() {
        }
    }

    public static final class raw {
        public static final int alarm = 2131689472;

        private raw() {
        }
    }

    public static final class string {
        public static final int menu_about_title = 2131755142;

        private string() {
        }
    }

    public static final class xml {
        public static final int file_paths = 2131951616;
        public static final int network_security_config = 2131951617;

        private xml() {
        }
    }
}
