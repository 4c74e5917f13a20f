package com.lorvalio.basecommon;

public final class R {
    private R() {
    }

    public static final class string {

        /*
         * 加载中文本
         */
        public static int loading_text = 2131886626;

        private string() {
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


    public static final class layout {

        /*
         * 加载中样式
         */
        public static int loading_layout_botaniq = 2131558542;

        private layout() {
        }
    }

}
