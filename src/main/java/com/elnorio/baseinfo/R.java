package com.elnorio.baseinfo;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int slide_in_left = 2130772019;
        public static int slide_in_right = 2130772020;
        public static int slide_out_left = 2130772021;
        public static int slide_out_right = 2130772022;
    }

    public static final class attr {
        private attr() {
        }

        public static int height_to_width_ratio = 2130969182;
        public static int is_height_fix_drawable_size_ratio = 2130969238;
        public static int is_width_fix_drawable_size_ratio = 2130969239;
        public static int ratio_my = 2130969633;
        public static int shimmer_angle = 2130969706;
        public static int shimmer_animation_duration = 2130969707;
        public static int shimmer_auto_start = 2130969708;
        public static int shimmer_color = 2130969709;
        public static int shimmer_gradient_center_color_width = 2130969710;
        public static int shimmer_mask_width = 2130969711;
        public static int shimmer_reverse_animation = 2130969712;
        public static int width_to_height_ratio = 2130970033;
    }

    public static final class color {
        private color() {
        }

        public static int album_right_color = 2131099682;
        public static int black_detail_bg = 2131099689;
        public static int color_2c2720 = 2131099709;
        public static int default_title = 2131099739;
        public static int dingyue_title_true = 2131099787;
        public static int white = 2131100525;
        public static int white_detail_bg = 2131100526;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int shape_album_btn_false = 2131231162;
        public static int shape_album_btn_true = 2131231163;
        public static int shape_custom_bg_black = 2131231167;
        public static int shape_custom_bg_blue = 2131231168;
        public static int shape_dialog_round = 2131231170;
    }

    public static final class id {
        private id() {
        }

        public static int edt_content = 2131362024;
        public static int edt_phone = 2131362026;
        public static int image_view = 2131362152;
        public static int included = 2131362157;
        public static int iv1 = 2131362167;
        public static int iv_album_type = 2131362168;
        public static int iv_arrow = 2131362169;
        public static int iv_back = 2131362170;
        public static int iv_check = 2131362171;
        public static int iv_close = 2131362172;
        public static int iv_copy_data = 2131362173;
        public static int iv_del = 2131362174;
        public static int iv_icon = 2131362176;
        public static int iv_image = 2131362177;
        public static int iv_logo = 2131362179;
        public static int iv_qr_code = 2131362181;
        public static int iv_right_arrow = 2131362182;
        public static int iv_url = 2131362186;
        public static int ll_all = 2131362204;
        public static int ll_permission = 2131362208;
        public static int ll_permission_part = 2131362209;
        public static int loading = 2131362211;
        public static int recyclerView = 2131362356;
        public static int rl1 = 2131362366;
        public static int rl_all = 2131362367;
        public static int rl_bottom = 2131362368;
        public static int rl_item = 2131362369;
        public static int rl_logo = 2131362370;
        public static int rl_round1 = 2131362371;
        public static int rl_round2 = 2131362372;
        public static int rl_title = 2131362373;
        public static int rl_top = 2131362374;
        public static int rv_image = 2131362378;
        public static int rv_logo = 2131362379;
        public static int rv_question = 2131362380;
        public static int shimmer_layout = 2131362411;
        public static int tv1 = 2131362521;
        public static int tv2 = 2131362522;
        public static int tv3 = 2131362523;
        public static int tv_answer = 2131362526;
        public static int tv_app_name = 2131362527;
        public static int tv_close = 2131362529;
        public static int tv_content = 2131362531;
        public static int tv_empty = 2131362532;
        public static int tv_image_permission_txt = 2131362535;
        public static int tv_jietu = 2131362536;
        public static int tv_jietu_shili = 2131362537;
        public static int tv_lianxifangshi = 2131362540;
        public static int tv_name = 2131362545;
        public static int tv_next_date = 2131362546;
        public static int tv_next_price = 2131362547;
        public static int tv_num = 2131362549;
        public static int tv_open_permission = 2131362550;
        public static int tv_permission_tips = 2131362552;
        public static int tv_question = 2131362553;
        public static int tv_right = 2131362554;
        public static int tv_save = 2131362555;
        public static int tv_shuoming = 2131362556;
        public static int tv_title = 2131362562;
        public static int tv_update = 2131362565;
        public static int tv_vip_type = 2131362566;
        public static int tv_wentimiaoshu = 2131362567;
        public static int view1 = 2131362582;
        public static int view_top = 2131362584;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_common_problem = 2131558456;
        public static int activity_custom_album = 2131558457;
        public static int activity_custom_center = 2131558458;
        public static int activity_custom_feedback = 2131558459;
        public static int activity_order_complaint_custom = 2131558467;
        public static int activity_question_detail = 2131558468;
        public static int activity_subscription_management = 2131558471;
        public static int dialog_close_renew = 2131558499;
        public static int dialog_custom_order = 2131558501;
        public static int dialog_feedback_kefu = 2131558504;
        public static int dialog_http_log = 2131558505;
        public static int dialog_update_black = 2131558513;
        public static int dialog_update_white = 2131558514;
        public static int include_custom_top_layout = 2131558529;
        public static int item_album_image_list = 2131558532;
        public static int item_album_popup_list = 2131558533;
        public static int item_custom_icon_layout = 2131558534;
        public static int item_custom_more_layout = 2131558535;
        public static int item_custom_question_layout = 2131558536;
        public static int item_dialog_log_layout = 2131558537;
        public static int item_feedback_image_layout = 2131558538;
        public static int loading_layout = 2131558541;
        public static int popup_album = 2131558623;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int alubm_type_bangong = 2131689472;
        public static int alubm_type_jiaoyu = 2131689473;
        public static int alubm_type_yule = 2131689474;
        public static int custom_dialog_close = 2131689485;
        public static int dialog_kf_close = 2131689486;
        public static int dingyue_empty = 2131689487;
        public static int dingyue_item_bg = 2131689488;
        public static int dingyue_shiyongzhong = 2131689489;
        public static int ic_album_arrow = 2131689490;
        public static int kf_back = 2131689677;
        public static int kf_back_white = 2131689678;
        public static int kf_feedback_img_add = 2131689679;
        public static int kf_feedback_img_add_black = 2131689680;
        public static int kf_feedback_img_add_white = 2131689681;
        public static int kf_feedback_img_del = 2131689682;
        public static int kf_id_copy = 2131689683;
        public static int kf_id_copy_black = 2131689684;
        public static int kf_id_copy_white = 2131689685;
        public static int kf_image_check = 2131689686;
        public static int kf_image_check_gou = 2131689687;
        public static int kf_image_uncheck = 2131689688;
        public static int kf_logo = 2131689689;
        public static int kf_permission_icon = 2131689690;
        public static int kf_right_arrow = 2131689691;
        public static int kf_right_arrow_black = 2131689692;
        public static int kf_right_arrow_blue = 2131689693;
        public static int order_jietu_tip = 2131689697;
        public static int update_close_black = 2131689702;
        public static int update_close_white = 2131689703;
        public static int update_gou_black = 2131689704;
        public static int update_gou_white = 2131689705;
    }

    public static final class string {
        private string() {
        }

        public static int album_btn_txt = 2131886157;
        public static int image_error_tip = 2131886609;
        public static int image_permission_txt = 2131886610;
        public static int lianxifangshi = 2131886624;
        public static int loading_1 = 2131886625;
        public static int qingtianjiadingdanjietu = 2131886858;
        public static int save_error = 2131886872;
        public static int save_success = 2131886873;
        public static int server_error_1 = 2131886886;
        public static int server_error_2 = 2131886887;
        public static int tianjiajietu = 2131886916;
        public static int toushuchenggong_tips = 2131886946;
        public static int toushumiaoshu = 2131886947;
        public static int toushuyuyiwen = 2131886948;
        public static int upgrade = 2131886958;
        public static int user_infomation = 2131886959;
        public static int zhishaoshigezifu = 2131886971;
    }

    public static final class style {
        private style() {
        }

        public static int CustomProgressDialog = 2131951911;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] RatioImageView = {2130969182, 2130969238, 2130969239, 2130969633, 2130970033};
        public static int RatioImageView_height_to_width_ratio = 0;
        public static int RatioImageView_is_height_fix_drawable_size_ratio = 1;
        public static int RatioImageView_is_width_fix_drawable_size_ratio = 2;
        public static int RatioImageView_ratio_my = 3;
        public static int RatioImageView_width_to_height_ratio = 4;
        public static int[] ShimmerLayout = {2130969706, 2130969707, 2130969708, 2130969709, 2130969710, 2130969711, 2130969712};
        public static int ShimmerLayout_shimmer_angle = 0;
        public static int ShimmerLayout_shimmer_animation_duration = 1;
        public static int ShimmerLayout_shimmer_auto_start = 2;
        public static int ShimmerLayout_shimmer_color = 3;
        public static int ShimmerLayout_shimmer_gradient_center_color_width = 4;
        public static int ShimmerLayout_shimmer_mask_width = 5;
        public static int ShimmerLayout_shimmer_reverse_animation = 6;
    }
}
