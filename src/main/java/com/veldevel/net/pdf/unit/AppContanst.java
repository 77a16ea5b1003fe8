package com.veldevel.net.pdf.unit;

import com.veldevel.net.pdf.user.bean.UserMarketSettingV2DataBean;
import com.veldevel.net.pdf.user.bean.UserMessageDataBean;

/**
 * App-wide state: the logged-in user's data from /api/user and the settings from
 * /api/market/setting-v2; and the activity result codes of the account screens.
 */
public class AppContanst {
    /**
     * The codes 1001 to 1007 let onActivityResult tell the account screens apart. A new code needs
     * an unused value.
     */
    public static final int ACTIVITY_RESULT_REGISTER_CODE = 1001;
    public static final int ACTIVITY_RESULT_RESETPWD_CODE = 1002;
    public static final int ACTIVITY_RESULT_CHECK_CODE = 1003;
    public static final int ACTIVITY_RESULT_LOGOUT_CODE = 1004;
    public static final int ACTIVITY_RESULT_MEMBER_CENTER_CODE = 1005;
    public static final int ACTIVITY_RESULT_IMPORT_GUIDE_CODE = 1006;
    public static final int ACTIVITY_RESULT_DOC_PROTECTED_CODE = 1007;

    /**
     * Either may be null. The getters return the field as is, with no default.
     */
    public static UserMessageDataBean userMessageData;
    public static UserMarketSettingV2DataBean settingV2DataBean;

    public static UserMessageDataBean getUserMessageData() {
        return userMessageData;
    }

    public static UserMarketSettingV2DataBean getSettingV2DataBean() {
        return settingV2DataBean;
    }
}
