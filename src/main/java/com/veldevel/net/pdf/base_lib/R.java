package com.veldevel.net.pdf.base_lib;

public final class R {
    private R() {
    }
    public static final class anim {
        public static final int alpha_in = 2130968588;
        public static final int cycle = 2130968602;
        public static final int move_anim_down_to_up = 2130968609;
        public static final int shake_x = 2130968617;
        public static final int shake_y = 2130968618;
        private anim() {
        }
    }
    public static final class attr {
        public static final int border_color = 2130772072;
        public static final int border_width = 2130772073;
        public static final int check_base_color = 2130772173;
        public static final int check_tick_color = 2130772174;
        public static final int circle_radius = 2130772209;
        public static final int circle_raduis_offset = 2130772210;
        public static final int circle_space_width = 2130772211;
        public static final int clickable = 2130772221;
        public static final int cpv_angle_offset = 2130772307;
        public static final int cpv_background_circle_color = 2130772308;
        public static final int cpv_background_circle_width = 2130772309;
        public static final int cpv_circle_color = 2130772310;
        public static final int cpv_circle_width = 2130772311;
        public static final int cpv_first_from_second = 2130772312;
        public static final int cpv_inner_circle_color = 2130772313;
        public static final int cpv_isProgressGradient = 2130772314;
        public static final int cpv_isShowInnerCircle = 2130772315;
        public static final int cpv_isShowOutCircle = 2130772316;
        public static final int cpv_max_progress = 2130772317;
        public static final int cpv_outside_ring_color = 2130772318;
        public static final int cpv_outside_ring_width = 2130772319;
        public static final int cpv_progress = 2130772320;
        public static final int cpv_progressEnd = 2130772321;
        public static final int cpv_progressStart = 2130772322;
        public static final int cpv_text_color = 2130772323;
        public static final int cpv_text_prefix = 2130772324;
        public static final int cpv_text_size = 2130772325;
        public static final int cpv_text_suffix = 2130772326;
        public static final int cpv_tip_text = 2130772327;
        public static final int cpv_tip_text_color = 2130772328;
        public static final int cpv_tip_text_size = 2130772329;
        public static final int inner_ring_color = 2130772568;
        public static final int inner_ring_radius = 2130772569;
        public static final int inner_ring_width = 2130772570;
        public static final int max = 2130772758;
        public static final int progressStrokeWidth = 2130772904;
        public static final int radius = 2130772915;
        public static final int rate = 2130772917;
        public static final int ringBgColor = 2130772935;
        public static final int ringColor = 2130772936;
        public static final int ring_color = 2130772937;
        public static final int ring_width = 2130772938;
        public static final int tick_radius = 2130773201;
        public static final int tick_radius_offset = 2130773202;
        public static final int tick_stroke_width = 2130773203;
        public static final int uncheck_base_color = 2130773249;
        public static final int wave_circle = 2130773271;
        public static final int wave_color = 2130773272;
        public static final int wave_two_color = 2130773273;
        private attr() {
        }
    }
    public static final class color {
        public static final int black = 2131099681;
        public static final int color_263238 = 2131099718;
        public static final int color_333333 = 2131099719;
        public static final int color_4D4D4D = 2131099721;
        public static final int color_536257 = 2131099722;
        public static final int color_666666 = 2131099723;
        public static final int color_8993A4 = 2131099724;
        public static final int color_999999 = 2131099725;
        public static final int color_divide = 2131099727;
        public static final int color_f0f0f0 = 2131099728;
        public static final int color_f8f8f8 = 2131099729;
        public static final int color_progress = 2131099730;
        public static final int reader_eyes_protector_mantle = 2131099918;
        public static final int theme = 2131099936;
        public static final int tick_gray = 2131099938;
        public static final int tick_white = 2131099939;
        public static final int tick_yellow = 2131099940;
        public static final int transparent = 2131099946;
        public static final int wave_color = 2131099949;
        public static final int wave_two_color = 2131099950;
        public static final int white = 2131099951;
        public static final int windowBackground = 2131099952;
        private color() {
        }
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165266;
        public static final int activity_vertical_margin = 2131165267;
        public static final int default_circle_background_width = 2131165318;
        public static final int default_circle_width = 2131165319;
        public static final int default_outside_ring_width = 2131165321;
        private dimen() {
        }
    }
    public static final class drawable {
        public static final int convert_progress_bar = 2131230907;
        public static final int convert_progressbar_bg = 2131230908;
        public static final int dialog_15_dp_rounded_corners_bottom_white_background = 2131230920;
        public static final int dialog_15_dp_rounded_corners_white_background = 2131230921;
        public static final int dialog_25_dp_rounded_corners_white_background = 2131230922;
        public static final int dialog_6_dp_rounded_corners_f4f4f4_background = 2131230923;
        public static final int dialog_6_dp_rounded_corners_theme_background = 2131230924;
        public static final int dialog_version_num_background = 2131230925;
        public static final int shape_evaluate_sure_btn_background = 2131231291;
        public static final int shape_gray_btn_background = 2131231294;
        public static final int shape_lib_edit_background = 2131231301;
        public static final int shape_lib_edittext_cursor = 2131231302;
        public static final int shape_loading_background = 2131231303;
        public static final int shape_upgrade_btn_background = 2131231325;
        public static final int toast_background = 2131231334;
        private drawable() {
        }
    }
    public static final class id {
        public static final int ad_lifecycle = 2131296341;
        public static final int av_bsf_loading = 2131296385;
        public static final int cl_header = 2131296457;
        public static final int click_time = 2131296466;
        public static final int container = 2131296476;
        public static final int convert_progress = 2131296484;
        public static final int et_name = 2131296564;
        public static final int fast = 2131296578;
        public static final int iv_bg_img = 2131296648;
        public static final int iv_header_img = 2131296666;
        public static final int iv_icon = 2131296667;
        public static final int ll_root = 2131296764;
        public static final int normal = 2131296929;
        public static final int slow = 2131297054;
        public static final int sv_txt = 2131297097;
        public static final int toast_text = 2131297143;
        public static final int tool_bar = 2131297145;
        public static final int tv_cancel_btn = 2131297165;
        public static final int tv_content = 2131297168;
        public static final int tv_content_permission = 2131297171;
        public static final int tv_convert_progress = 2131297175;
        public static final int tv_infor = 2131297206;
        public static final int tv_intro = 2131297207;
        public static final int tv_ok_btn = 2131297244;
        public static final int tv_permission_one = 2131297251;
        public static final int tv_permission_two = 2131297252;
        public static final int tv_sure_btn = 2131297299;
        public static final int tv_title = 2131297301;
        public static final int tv_version = 2131297308;
        public static final int view_divide_line = 2131297339;
        public static final int view_split_line = 2131297342;
        private id() {
        }
    }
    public static final class layout {
        public static final int activity_base = 2131492892;
        public static final int activity_request_permission = 2131492918;
        public static final int convert_loading_dialog_layout = 2131492941;
        public static final int custom_dialog_layout = 2131492944;
        public static final int dialog_blur_base = 2131492960;
        public static final int evaluate_pop_dialog_layout = 2131492968;
        public static final int folder_create_dialog_layout = 2131492970;
        public static final int loading_dialog = 2131492994;
        public static final int menu_navigation_header = 2131493016;
        public static final int toast_layout = 2131493119;
        public static final int update_version_dialog_layout = 2131493120;
        private layout() {
        }
    }
    public static final class mipmap {
        public static final int app_back_icon = 2131623939;
        public static final int evaluate_dialog_bg = 2131623961;
        public static final int evaluate_dialog_header = 2131623962;
        public static final int ic_cad_to_pdf_icon = 2131623977;
        public static final int ic_excel_to_pdf_icon = 2131623992;
        public static final int ic_pdf_compress_progress_icon = 2131624012;
        public static final int ic_pdf_extract_progress_icon = 2131624022;
        public static final int ic_pdf_merge_progress_icon = 2131624026;
        public static final int ic_pdf_protect_progress_icon = 2131624029;
        public static final int ic_pdf_rotate_progress_icon = 2131624032;
        public static final int ic_pdf_split_progress_icon = 2131624038;
        public static final int ic_pdf_to_excel_icon = 2131624039;
        public static final int ic_pdf_to_pic_icon = 2131624040;
        public static final int ic_pdf_to_ppt_icon = 2131624041;
        public static final int ic_pdf_to_txt_icon = 2131624042;
        public static final int ic_pdf_to_web_icon = 2131624043;
        public static final int ic_pdf_to_word_icon = 2131624044;
        public static final int ic_pdf_unlock_progress_icon = 2131624045;
        public static final int ic_pic_to_pdf_icon = 2131624046;
        public static final int ic_ppt_to_pdf_icon = 2131624047;
        public static final int ic_update_header_img = 2131624060;
        public static final int ic_word_to_pdf_icon = 2131624063;
        private mipmap() {
        }
    }
    public static final class string {
        public static final int account_password_error = 2131755035;
        public static final int again_sure_text = 2131755040;
        public static final int agree_register_text = 2131755041;
        public static final int app_name = 2131755048;
        public static final int batch_manager_text = 2131755052;
        public static final int camera_per_text = 2131755071;
        public static final int cancel_account_description = 2131755073;
        public static final int cancel_text = 2131755082;
        public static final int confirm_text = 2131755160;
        public static final int create_time_text = 2131755178;
        public static final int day_text = 2131755184;
        public static final int delete_folder_file_tips = 2131755188;
        public static final int delete_selected_file_tips = 2131755189;
        public static final int delete_text = 2131755190;
        public static final int delete_user_did_valid = 2131755191;
        public static final int dialog_cancel_text = 2131755193;
        public static final int dialog_pdf_decrypt_text = 2131755194;
        public static final int disagree_text = 2131755195;
        public static final int doc_handle_processing_tex = 2131755198;
        public static final int doc_upload_progress_text = 2131755199;
        public static final int enter_pwd_text = 2131755237;
        public static final int enter_pwd_tip_text = 2131755238;
        public static final int evaluate_get_score_intro_text = 2131755240;
        public static final int evaluate_get_score_text = 2131755241;
        public static final int evaluate_get_vip_intro_text = 2131755242;
        public static final int evaluate_get_vip_text = 2131755243;
        public static final int failed = 2131755256;
        public static final int file_name_text = 2131755266;
        public static final int file_size_text = 2131755268;
        public static final int file_text = 2131755269;
        public static final int file_type_text = 2131755270;
        public static final int folder_text = 2131755284;
        public static final int forever_text = 2131755285;
        public static final int found_new_version_text = 2131755288;
        public static final int freq_limit = 2131755290;
        public static final int got_score_tip_text = 2131755302;
        public static final int got_vip_permission_day_text = 2131755303;
        public static final int grant_denied_never_text = 2131755304;
        public static final int grant_denied_text = 2131755305;
        public static final int grant_fail_text = 2131755306;
        public static final int hour_text = 2131755315;
        public static final int import_fail_text = 2131755323;
        public static final int import_fail_tips_text = 2131755324;
        public static final int invite_code = 2131755337;
        public static final int invite_dup = 2131755339;
        public static final int invite_self = 2131755351;
        public static final int is_self = 2131755353;
        public static final int loading_text = 2131755370;
        public static final int login_failed = 2131755373;
        public static final int login_out_description = 2131755374;
        public static final int login_state_invalid = 2131755378;
        public static final int logout_fail_des_text = 2131755382;
        public static final int logout_fail_text = 2131755383;
        public static final int logout_text = 2131755385;
        public static final int mail_code_wrong = 2131755386;
        public static final int mail_used = 2131755387;
        public static final int me_know_text = 2131755413;
        public static final int menu_about_us_text = 2131755429;
        public static final int month6_text = 2131755435;
        public static final int month_text = 2131755437;
        public static final int new_create_folder_text = 2131755515;
        public static final int next_time_text = 2131755517;
        public static final int no_permission = 2131755520;
        public static final int non_member_trial_tip_text = 2131755522;
        public static final int not_found = 2131755526;
        public static final int not_sure_star_review_text = 2131755529;
        public static final int not_yet_text = 2131755530;
        public static final int open_market_failed_text = 2131755547;
        public static final int param_error = 2131755558;
        public static final int password_error = 2131755559;
        public static final int pay_restore_expired = 2131755570;
        public static final int pay_restore_failed = 2131755571;
        public static final int pay_restore_no = 2131755572;
        public static final int pay_subscribe_failed = 2131755573;
        public static final int per_storage_tip = 2131755608;
        public static final int permission_required_text = 2131755609;
        public static final int permission_text = 2131755610;
        public static final int phone_empty = 2131755611;
        public static final int phone_used = 2131755615;
        public static final int please_enter_doc_pwd_text = 2131755619;
        public static final int please_enter_pwd_hit = 2131755621;
        public static final int quarter_text = 2131755639;
        public static final int rename_text = 2131755659;
        public static final int request_response_failed = 2131755661;
        public static final int required_permission_text = 2131755662;
        public static final int save_fail_text = 2131755676;
        public static final int save_sucess_text = 2131755677;
        public static final int setting_btn_text = 2131755705;
        public static final int sign_dup = 2131755715;
        public static final int signature_error = 2131755723;
        public static final int sms_code_wrong = 2131755726;
        public static final int star5_dup = 2131755750;
        public static final int state_invalid = 2131755755;
        public static final int storage_permission_text = 2131755757;
        public static final int tips_title_text = 2131755769;
        public static final int to_login_text = 2131755771;
        public static final int to_see_text = 2131755772;
        public static final int to_trial_text = 2131755774;
        public static final int today_text = 2131755776;
        public static final int upgrade_text = 2131755781;
        public static final int user_register_protocol_text = 2131755792;
        public static final int user_register_protocol_tips = 2131755793;
        public static final int vip_unlock_intro_tips = 2131755801;
        public static final int week_text = 2131755811;
        public static final int year_text = 2131755820;
        public static final int yesterday_text = 2131755821;
        public static final int your_score_enough_text = 2131755822;
        public static final int cancel_dialog_text = 2131755824;
        public static final int ok_dialog_text = 2131755825;

        private string() {
        }
    }
    public static final class style {
        public static final int Transparent = 2131821101;
        public static final int dialogAlphaAnim = 2131821317;
        public static final int dialogNoAnim = 2131821318;
        public static final int title_toolbar = 2131821323;
        public static final int toolbarDarkOverflow = 2131821324;
        private style() {
        }
    }
    public static final class styleable {
        public static final int[] CircleProgressbar = new int[]{2130772758, 2130772904, 2130772915, 2130772935, 2130772936};
        public static final int CircleProgressbar_max = 0;
        public static final int CircleProgressbar_progressStrokeWidth = 1;
        public static final int CircleProgressbar_radius = 2;
        public static final int CircleProgressbar_ringBgColor = 3;
        public static final int CircleProgressbar_ringColor = 4;
        public static final int[] CircularProgressView = new int[]{2130772307, 2130772308, 2130772309, 2130772310, 2130772311, 2130772312, 2130772313, 2130772314, 2130772315, 2130772316, 2130772317, 2130772318, 2130772319, 2130772320, 2130772321, 2130772322, 2130772323, 2130772324, 2130772325, 2130772326, 2130772327, 2130772328, 2130772329};
        public static final int CircularProgressView_cpv_angle_offset = 0;
        public static final int CircularProgressView_cpv_background_circle_color = 1;
        public static final int CircularProgressView_cpv_background_circle_width = 2;
        public static final int CircularProgressView_cpv_circle_color = 3;
        public static final int CircularProgressView_cpv_circle_width = 4;
        public static final int CircularProgressView_cpv_first_from_second = 5;
        public static final int CircularProgressView_cpv_inner_circle_color = 6;
        public static final int CircularProgressView_cpv_isProgressGradient = 7;
        public static final int CircularProgressView_cpv_isShowInnerCircle = 8;
        public static final int CircularProgressView_cpv_isShowOutCircle = 9;
        public static final int CircularProgressView_cpv_max_progress = 10;
        public static final int CircularProgressView_cpv_outside_ring_color = 11;
        public static final int CircularProgressView_cpv_outside_ring_width = 12;
        public static final int CircularProgressView_cpv_progress = 13;
        public static final int CircularProgressView_cpv_progressEnd = 14;
        public static final int CircularProgressView_cpv_progressStart = 15;
        public static final int CircularProgressView_cpv_text_color = 16;
        public static final int CircularProgressView_cpv_text_prefix = 17;
        public static final int CircularProgressView_cpv_text_size = 18;
        public static final int CircularProgressView_cpv_text_suffix = 19;
        public static final int CircularProgressView_cpv_tip_text = 20;
        public static final int CircularProgressView_cpv_tip_text_color = 21;
        public static final int CircularProgressView_cpv_tip_text_size = 22;
        public static final int[] LD_WaveView = new int[]{2130772072, 2130772073, 2130772210, 2130772211, 2130773271, 2130773272, 2130773273};
        public static final int LD_WaveView_border_color = 0;
        public static final int LD_WaveView_border_width = 1;
        public static final int LD_WaveView_circle_raduis_offset = 2;
        public static final int LD_WaveView_circle_space_width = 3;
        public static final int LD_WaveView_wave_circle = 4;
        public static final int LD_WaveView_wave_color = 5;
        public static final int LD_WaveView_wave_two_color = 6;
        public static final int[] TickView = new int[]{2130772173, 2130772174, 2130772209, 2130772221, 2130772568, 2130772569, 2130772570, 2130772917, 2130772937, 2130772938, 2130773201, 2130773202, 2130773203, 2130773249};
        public static final int TickView_check_base_color = 0;
        public static final int TickView_check_tick_color = 1;
        public static final int TickView_circle_radius = 2;
        public static final int TickView_clickable = 3;
        public static final int TickView_inner_ring_color = 4;
        public static final int TickView_inner_ring_radius = 5;
        public static final int TickView_inner_ring_width = 6;
        public static final int TickView_rate = 7;
        public static final int TickView_ring_color = 8;
        public static final int TickView_ring_width = 9;
        public static final int TickView_tick_radius = 10;
        public static final int TickView_tick_radius_offset = 11;
        public static final int TickView_tick_stroke_width = 12;
        public static final int TickView_uncheck_base_color = 13;
        private styleable() {
        }
    }
}
