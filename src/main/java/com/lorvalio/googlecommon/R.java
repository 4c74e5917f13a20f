package com.lorvalio.googlecommon;

public final class R {
    private R() {
    }

    public static final class id {

        public static int tv_title = 2131362562;

        private id() {
        }
    }


    public static final class layout {

        /**
         * 加载中布局
         */
        public static int loading_layout = 2131558541;

        private layout() {
        }
    }

    public static final class style {

        /*
         * （加载）弹出框
         */
        public static int loadingDialog = 2131952824;

        private style() {
        }
    }

}
