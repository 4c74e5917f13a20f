package github.leavesczy.matisse;

public final class R {
    private R() {
    }


    public static final class string {


        public static int app_name = 2131886164;


        /*
         *   权限弹框
         */
        public static int dialog_permission_above_12 = 2131886316;

        /*
         *   权限弹框
         */
        public static int dialog_permission_photo_storage = 2131886317;

        /*
          拒绝读取媒体权限的提示
         */
        public static int matisse_read_media_permission_denied = 2131886734;

        public static int permission_bottom_14 = 2131886835;

        public static int permission_bottom_button = 2131886836;

        public static int permission_bottom_denied = 2131886837;

        /*
         * 返回
         */
        public static int matisse_back = 2131886725;

        /*
         * 拒绝相机权限的提示
         */
        public static int matisse_camera_permission_denied = 2131886726;

        /*
         * 不能同时选择图片和视频的提示
         */
        public static int matisse_cannot_select_both_picture_and_video_at_the_same_time = 2131886727;

        /*
         * 默认相册名称
         */
        public static int matisse_default_bucket_name = 2131886728;

        /*
         * 选择数量限制的提示
         */
        public static int matisse_limit_the_number_of_image = 2131886729;

        public static int matisse_limit_the_number_of_media = 2131886730;

        public static int matisse_limit_the_number_of_video = 2131886731;

        /*
         * 没有支持拍照的应用的提示
         */
        public static int matisse_no_apps_support_take_picture = 2131886732;

        /*
         * 预览
         */
        public static int matisse_preview = 2131886733;

        /*
         * 确定
         */
        public static int matisse_sure = 2131886735;

        /*
         * 拒绝写入外部存储权限的提示
         */
        public static int matisse_write_external_storage_permission_denied = 2131886736;

        private string() {
        }
    }


    public static final class anim {

        public static int animation_matisse_activity_from_center_to_right = 2130771980;

        public static int animation_matisse_activity_from_right_to_center = 2130771981;

        /**
         * 无动画
         */
        public static int animation_matisse_activity_static = 2130771982;

        private anim() {
        }
    }


    public static final class bool {

        /**
         * 底部图标 颜色
         */
        public static int matisse_navigation_bar_dark_icons = 2131034117;

        /**
         * 状态栏 图标颜色
         */
        public static int matisse_status_bar_dark_icons = 2131034118;

        private bool() {
        }
    }

    public static final class id {

        /**
         * 视频播放视图
         */
        public static int videoView = 2131362580;

        private id() {
        }
    }


    public static final class color {


        /**
         * 预览页面 顶部 返回文字 显示颜色
         */
        public static int matisse_preview_page_back_text_color = 2131100415;


        /**
         * 预览页面 顶部 sure文字 显示颜色
         */
        public static int matisse_preview_page_sure_text_color = 2131100418;


        /**
         * 预览页面 顶部 sure文字 显示颜色 不可用时
         */
        public static int matisse_preview_page_sure_text_color_if_disable = 2131100419;


        /**
         * 导航栏 颜色
         */
        public static int matisse_navigation_bar_color = 2131100414;


        /**
         * 预览页面 文字 无效时颜色
         */
        public static int matisse_preview_text_color_if_disable = 2131100421;


        /**
         * 预览页面 文字
         */
        public static int matisse_preview_text_color = 2131100420;

        /**
         * 预览页面 底部 导航栏背景颜色
         */
        public static int matisse_preview_page_bottom_navigation_bar_background_color = 2131100417;

        /**
         * 预览页面 背景颜色
         */
        public static int matisse_preview_page_background_color = 2131100416;


        /**
         * 视频页面 背景颜色
         */
        public static int matisse_video_view_page_background_color = 2131100429;

        /**
         * 视频 图标颜色
         */
        public static int matisse_video_icon_color = 2131100428;


        /**
         * 顶部栏 文字 颜色
         */
        public static int matisse_top_bar_text_color = 2131100427;


        /**
         * 顶部栏 图标 颜色
         */
        public static int matisse_top_bar_icon_color = 2131100426;


        /**
         * 顶部栏 背景 颜色
         */
        public static int matisse_top_bar_background_color = 2131100425;


        /**
         * 主页 底部栏 背景 颜色
         */
        public static int matisse_bottom_navigation_bar_background_color = 2131100400;


        /**
         * 主页 拍照item 背景 颜色
         */
        public static int matisse_capture_item_background_color = 2131100401;


        /**
         * 主页 拍照item 图标 颜色
         */
        public static int matisse_capture_item_icon_color = 2131100402;


        /**
         * 主页 item 背景 颜色
         */
        public static int matisse_media_item_background_color = 2131100411;



        /**
         * sure 文字 颜色
         */
        public static int matisse_sure_text_color = 2131100423;


        /**
         * sure 文字 颜色  针对 不可用的
         */
        public static int matisse_sure_text_color_if_disable = 2131100424;


        /**
         * 加载圈 颜色
         */
        public static int matisse_circular_loading_color = 2131100407;


        /**
         * 状态栏 颜色
         */
        public static int matisse_status_bar_color = 2131100422;


        /**
         * 复选框里面文字颜色
         */
        public static int matisse_check_box_text_color = 2131100406;


        /**
         * 复选框 圆形边框颜色
         */
        public static int matisse_check_box_circle_color = 2131100403;

        /**
         * 复选框 圆形边框颜色 用于禁用
         */
        public static int matisse_check_box_circle_color_if_disable = 2131100404;


        /**
         * 复选框 圆形填充颜色
         */
        public static int matisse_check_box_circle_fill_color = 2131100405;


        /**
         * 主页 item 蒙板显示的颜色 被选择后
         */
        public static int matisse_media_item_scrim_color_when_selected = 2131100412;


        /**
         * 主页 item 蒙板显示的颜色 未被选择时
         */
        public static int matisse_media_item_scrim_color_when_unselected = 2131100413;


        /**
         * 下拉菜单 文字 颜色
         */
        public static int matisse_dropdown_menu_text_color = 2131100409;

        /**
         * 下拉菜单 背景 颜色
         */
        public static int matisse_dropdown_menu_background_color = 2131100408;


        /**
         * 主页 背景 颜色
         */
        public static int matisse_main_page_background_color = 2131100410;

        private color() {
        }
    }

    public static final class style {


        /**
         * 动画
         */
        public static int Matisse_Animation_Activity = 2131951969;


        /**
         * 相机
         */
        public static int Matisse_Theme_Capture = 2131951971;

        /**
         * 视频
         */
        public static int Matisse_Theme_VideoView = 2131951972;

        /**
         * 主要设置
         */
        public static int Matisse_Theme = 2131951970;

        private style() {
        }
    }


    public static final class mipmap {
       public static int  ic_item_select_max_1 = 2131689583;

       private mipmap() {
       }
    }

    public static final class layout {

        /*
         视频布局
         */

        public static int activity_matisse_video_view = 2131558466;

        private layout() {
        }
    }
}
