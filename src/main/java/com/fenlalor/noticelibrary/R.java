package com.fenlalor.noticelibrary;

public final class R {

    public static final class xml {
        public static final int network_config = 2131951618;
        public static final int file_provider = 2131951617;
    }

    public static final class mipmap {
        public static final int i = 2131558400;
    }

    public static final class layout {
        public static final int notification_layout = 2131427426;
        public static final int custom_notification_layout = 2131427358;
        public static final int dialog_gg = 2131427374;
    }

    public static final class id {
        public static final int xxbj1 = 2131231280;
        public static final int xxbj2 = 2131231281;
        public static final int xxbj3 = 2131231282;
        public static final int xxbj4 = 2131231283;
        public static final int xxbj5 = 2131231284;
        public static final int xxbj6 = 2131231285;

        public static final int tx1 = 2131231221;
        public static final int tx2 = 2131231222;
        public static final int tx3 = 2131231223;
        public static final int tx4 = 2131231224;
        public static final int tdt1 = 2131231184;

        public static final int wb1 = 2131231267;
        public static final int wb2 = 2131231268;
        public static final int wb3 = 2131231269;
        public static final int wb4 = 2131231270;
        public static final int wb5 = 2131231271;
        public static final int a_v = 2131230734;
    }

    public static final class drawable {
        public static final int ic_play = 2131165301;
        public static final int ic_next = 2131165298;
        public static final int ic_default_cover = 2131165288;
        public static final int album_art = 2131165270;
        public static final int notification_icon = 2131165341;
        public static final int ic_previous = 2131165303;
        public static final int ic_play_pause = 2131165302;
    }
}
