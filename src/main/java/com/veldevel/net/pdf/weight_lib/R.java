package com.veldevel.net.pdf.weight_lib;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int aspectRatioX = 2130772028;
        public static final int aspectRatioY = 2130772029;
        public static final int centerTitle = 2130772168;
        public static final int circleCenterColor = 2130772205;
        public static final int circleCenterWidth = 2130772206;
        public static final int clickable = 2130772221;
        public static final int crop_color_border = 2130772330;
        public static final int crop_color_corner = 2130772331;
        public static final int crop_color_guideline = 2130772332;
        public static final int crop_color_surrounding_area = 2130772333;
        public static final int crop_guidelines = 2130772334;
        public static final int emptyBgColor = 2130772395;
        public static final int emptyContentMarginTop = 2130772396;
        public static final int emptyContentPadding = 2130772397;
        public static final int emptyHint = 2130772398;
        public static final int emptyHintColor = 2130772399;
        public static final int emptyImg = 2130772400;
        public static final int fixAspectRatio = 2130772449;
        public static final int height_to_width_ratio = 2130772493;
        public static final int hl_angle = 2130772506;
        public static final int hl_bindTextView = 2130772507;
        public static final int hl_centerColor = 2130772508;
        public static final int hl_cornerRadius = 2130772509;
        public static final int hl_cornerRadius_leftBottom = 2130772510;
        public static final int hl_cornerRadius_leftTop = 2130772511;
        public static final int hl_cornerRadius_rightBottom = 2130772512;
        public static final int hl_cornerRadius_rightTop = 2130772513;
        public static final int hl_endColor = 2130772514;
        public static final int hl_layoutBackground = 2130772515;
        public static final int hl_layoutBackground_clickFalse = 2130772516;
        public static final int hl_layoutBackground_true = 2130772517;
        public static final int hl_shadowColor = 2130772518;
        public static final int hl_shadowHidden = 2130772519;
        public static final int hl_shadowHiddenBottom = 2130772520;
        public static final int hl_shadowHiddenLeft = 2130772521;
        public static final int hl_shadowHiddenRight = 2130772522;
        public static final int hl_shadowHiddenTop = 2130772523;
        public static final int hl_shadowLimit = 2130772524;
        public static final int hl_shadowOffsetX = 2130772525;
        public static final int hl_shadowOffsetY = 2130772526;
        public static final int hl_shadowSymmetry = 2130772527;
        public static final int hl_shapeMode = 2130772528;
        public static final int hl_startColor = 2130772529;
        public static final int hl_strokeColor = 2130772530;
        public static final int hl_strokeColor_true = 2130772531;
        public static final int hl_strokeWith = 2130772532;
        public static final int hl_text = 2130772533;
        public static final int hl_textColor = 2130772534;
        public static final int hl_textColor_true = 2130772535;
        public static final int hl_text_true = 2130772536;
        public static final int is_height_size_ratio = 2130772574;
        public static final int is_width_size_ratio = 2130772575;
        public static final int leftButtonIcon = 2130772683;
        public static final int leftButtonTxt = 2130772684;
        public static final int loadingMoreBackground = 2130772706;
        public static final int loadingMoreEnabled = 2130772707;
        public static final int max = 2130772758;
        public static final int orientation = 2130772851;
        public static final int progress = 2130772899;
        public static final int progressBgColor = 2130772902;
        public static final int progressColor = 2130772903;
        public static final int progressWidth = 2130772905;
        public static final int pullDownBackground = 2130772906;
        public static final int pullDownRefreshEnable = 2130772907;
        public static final int resize_by_img = 2130772930;
        public static final int rightButtonIcon = 2130772933;
        public static final int rightButtonTxt = 2130772934;
        public static final int topSpace = 2130773226;
        public static final int useCustomViewHolder = 2130773253;
        public static final int width_to_height_ratio = 2130773274;

        private attr() {
        }
    }

    public static final class color {
        public static final int color_3d88f2 = 2131099720;
        public static final int empty_hint_color = 2131099794;
        public static final int refresh_default_background = 2131099919;
        public static final int refresh_tip_text = 2131099920;
        public static final int splash_background = 2131099927;
        public static final int theme_color = 2131099937;
        public static final int toolbar_mid_text = 2131099941;
        public static final int toolbar_side_text = 2131099942;
        public static final int toolbar_title_color = 2131099943;

        private color() {
        }
    }

    public static final class dimen {
        public static final int dp_0 = 2131165371;
        public static final int dp_15 = 2131165373;
        public static final int dp_5 = 2131165376;
        public static final int empty_padding = 2131165390;
        public static final int refresh_arrow_img_size = 2131165670;
        public static final int refresh_progress_img_size = 2131165671;
        public static final int refresh_tip_text = 2131165672;
        public static final int toolbar_height = 2131165687;
        public static final int toolbar_mid_text = 2131165688;
        public static final int toolbar_padding = 2131165689;
        public static final int toolbar_side_text = 2131165690;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int default_empty_detail = 2131230910;
        public static final int refresh_head_arrow = 2131231240;
        public static final int refresh_loading = 2131231241;
        public static final int refresh_loading01 = 2131231242;
        public static final int refresh_loading02 = 2131231243;
        public static final int refresh_loading03 = 2131231244;
        public static final int refresh_loading04 = 2131231245;
        public static final int refresh_loading05 = 2131231246;
        public static final int refresh_loading06 = 2131231247;
        public static final int refresh_loading07 = 2131231248;
        public static final int refresh_loading08 = 2131231249;
        public static final int refresh_loading09 = 2131231250;
        public static final int refresh_loading10 = 2131231251;
        public static final int refresh_loading11 = 2131231252;
        public static final int refresh_loading12 = 2131231253;

        private drawable() {
        }
    }

    public static final class id {
        public static final int center_part = 2131296441;
        public static final int center_title = 2131296442;
        public static final int empty_bg = 2131296548;
        public static final int empty_content = 2131296549;
        public static final int empty_img = 2131296550;
        public static final int empty_text = 2131296551;
        public static final int img_refresh_normal_footer_progress = 2131296623;
        public static final int img_refresh_normal_header_arrow = 2131296624;
        public static final int img_refresh_normal_header_progress = 2131296625;
        public static final int left_image = 2131296713;
        public static final int left_part = 2131296714;
        public static final int left_text = 2131296715;
        public static final int off = 2131296934;
        public static final int on = 2131296935;
        public static final int onTouch = 2131296939;
        public static final int positive = 2131296966;
        public static final int pressed = 2131296968;
        public static final int reverse = 2131296981;
        public static final int right_image = 2131296986;
        public static final int right_part = 2131296987;
        public static final int right_text = 2131296989;
        public static final int ripple = 2131296990;
        public static final int selected = 2131297040;
        public static final int status_bar_height = 2131297088;
        public static final int tool_bar = 2131297145;
        public static final int txt_refresh_normal_footer_tip = 2131297327;
        public static final int txt_refresh_normal_header_tip = 2131297328;

        private id() {
        }
    }

    public static final class layout {
        public static final int view_refresh_normal_footer = 2131493121;
        public static final int view_refresh_normal_header = 2131493122;
        public static final int widget_empty = 2131493123;
        public static final int widget_toolbar = 2131493127;

        private layout() {
        }
    }

    public static final class string {
        public static final int refresh_footer_tip_text = 2131755646;
        public static final int refresh_header_loading = 2131755647;
        public static final int refresh_header_pull_down = 2131755648;
        public static final int refresh_header_release = 2131755649;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] CircleProgressBar = new int[]{2130772205, 2130772206, 2130772758, 2130772851, 2130772899, 2130772902, 2130772903, 2130772905};
        public static final int CircleProgressBar_circleCenterColor = 0;
        public static final int CircleProgressBar_circleCenterWidth = 1;
        public static final int CircleProgressBar_max = 2;
        public static final int CircleProgressBar_orientation = 3;
        public static final int CircleProgressBar_progress = 4;
        public static final int CircleProgressBar_progressBgColor = 5;
        public static final int CircleProgressBar_progressColor = 6;
        public static final int CircleProgressBar_progressWidth = 7;
        public static final int[] CommonToolBar = new int[]{2130772168, 2130772683, 2130772684, 2130772933, 2130772934, 2130773226};
        public static final int CommonToolBar_centerTitle = 0;
        public static final int CommonToolBar_leftButtonIcon = 1;
        public static final int CommonToolBar_leftButtonTxt = 2;
        public static final int CommonToolBar_rightButtonIcon = 3;
        public static final int CommonToolBar_rightButtonTxt = 4;
        public static final int CommonToolBar_topSpace = 5;
        public static final int[] CropImageView = new int[]{2130772028, 2130772029, 2130772330, 2130772331, 2130772332, 2130772333, 2130772334, 2130772449};
        public static final int CropImageView_aspectRatioX = 0;
        public static final int CropImageView_aspectRatioY = 1;
        public static final int CropImageView_crop_color_border = 2;
        public static final int CropImageView_crop_color_corner = 3;
        public static final int CropImageView_crop_color_guideline = 4;
        public static final int CropImageView_crop_color_surrounding_area = 5;
        public static final int CropImageView_crop_guidelines = 6;
        public static final int CropImageView_fixAspectRatio = 7;
        public static final int[] EmptyLayout = new int[]{2130772395, 2130772396, 2130772397, 2130772398, 2130772399, 2130772400};
        public static final int EmptyLayout_emptyBgColor = 0;
        public static final int EmptyLayout_emptyContentMarginTop = 1;
        public static final int EmptyLayout_emptyContentPadding = 2;
        public static final int EmptyLayout_emptyHint = 3;
        public static final int EmptyLayout_emptyHintColor = 4;
        public static final int EmptyLayout_emptyImg = 5;
        public static final int[] RatioLayout = new int[]{2130772493, 2130772574, 2130772575, 2130772930, 2130773274};
        public static final int RatioLayout_height_to_width_ratio = 0;
        public static final int RatioLayout_is_height_size_ratio = 1;
        public static final int RatioLayout_is_width_size_ratio = 2;
        public static final int RatioLayout_resize_by_img = 3;
        public static final int RatioLayout_width_to_height_ratio = 4;
        public static final int[] RefreshLayout = new int[]{2130772706, 2130772707, 2130772906, 2130772907, 2130773253};
        public static final int RefreshLayout_loadingMoreBackground = 0;
        public static final int RefreshLayout_loadingMoreEnabled = 1;
        public static final int RefreshLayout_pullDownBackground = 2;
        public static final int RefreshLayout_pullDownRefreshEnable = 3;
        public static final int RefreshLayout_useCustomViewHolder = 4;
        public static final int[] ShadowLayout = new int[]{2130772221, 2130772506, 2130772507, 2130772508, 2130772509, 2130772510, 2130772511, 2130772512, 2130772513, 2130772514, 2130772515, 2130772516, 2130772517, 2130772518, 2130772519, 2130772520, 2130772521, 2130772522, 2130772523, 2130772524, 2130772525, 2130772526, 2130772527, 2130772528, 2130772529, 2130772530, 2130772531, 2130772532, 2130772533, 2130772534, 2130772535, 2130772536};
        public static final int ShadowLayout_clickable = 0;
        public static final int ShadowLayout_hl_angle = 1;
        public static final int ShadowLayout_hl_bindTextView = 2;
        public static final int ShadowLayout_hl_centerColor = 3;
        public static final int ShadowLayout_hl_cornerRadius = 4;
        public static final int ShadowLayout_hl_cornerRadius_leftBottom = 5;
        public static final int ShadowLayout_hl_cornerRadius_leftTop = 6;
        public static final int ShadowLayout_hl_cornerRadius_rightBottom = 7;
        public static final int ShadowLayout_hl_cornerRadius_rightTop = 8;
        public static final int ShadowLayout_hl_endColor = 9;
        public static final int ShadowLayout_hl_layoutBackground = 10;
        public static final int ShadowLayout_hl_layoutBackground_clickFalse = 11;
        public static final int ShadowLayout_hl_layoutBackground_true = 12;
        public static final int ShadowLayout_hl_shadowColor = 13;
        public static final int ShadowLayout_hl_shadowHidden = 14;
        public static final int ShadowLayout_hl_shadowHiddenBottom = 15;
        public static final int ShadowLayout_hl_shadowHiddenLeft = 16;
        public static final int ShadowLayout_hl_shadowHiddenRight = 17;
        public static final int ShadowLayout_hl_shadowHiddenTop = 18;
        public static final int ShadowLayout_hl_shadowLimit = 19;
        public static final int ShadowLayout_hl_shadowOffsetX = 20;
        public static final int ShadowLayout_hl_shadowOffsetY = 21;
        public static final int ShadowLayout_hl_shadowSymmetry = 22;
        public static final int ShadowLayout_hl_shapeMode = 23;
        public static final int ShadowLayout_hl_startColor = 24;
        public static final int ShadowLayout_hl_strokeColor = 25;
        public static final int ShadowLayout_hl_strokeColor_true = 26;
        public static final int ShadowLayout_hl_strokeWith = 27;
        public static final int ShadowLayout_hl_text = 28;
        public static final int ShadowLayout_hl_textColor = 29;
        public static final int ShadowLayout_hl_textColor_true = 30;
        public static final int ShadowLayout_hl_text_true = 31;

        private styleable() {
        }
    }
}
