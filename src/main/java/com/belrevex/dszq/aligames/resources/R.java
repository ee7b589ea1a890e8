package com.belrevex.dszq.aligames.resources;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int bg = 2130903042;
        public static final int ic_launcher = 2130903046;
        public static final int ic_launcher_background = 2130903047;
        public static final int ic_launcher_foreground = 2130903048;
        public static final int ic_launcher_round = 2130903049;
        public static final int icon = 2130903050;
        public static final int notify_icon_small = 2130903051;
    }

    public static final class raw {
        private raw() {}

        public static final int notifysnd = 2131230720;
        public static final int notifysnd2 = 2131230721;
    }

    public static final class string {
        private string() {}

        public static final int app_id = 2131296257;
        public static final int app_name = 2131296258;
    }

    public static final class style {
        private style() {}

        public static final int AppBaseTheme = 2131361792;
        public static final int AppTheme = 2131361793;
    }

    public static final class xml {
        private xml() {}

        public static final int network_security_config = 2131427328;
    }
}
