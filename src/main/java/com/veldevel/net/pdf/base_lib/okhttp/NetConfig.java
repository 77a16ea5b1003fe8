/*
 * Builds every server endpoint URL once, when the class loads, from JVM system properties with
 * built-in defaults. BASE_URL is resolved first, and the later fields read it, so it must stay
 * declared above them. Most endpoints are BASE_URL plus a fixed path. The IP, conversion and edit
 * URLs can also be overridden on their own.
 */
package com.veldevel.net.pdf.base_lib.okhttp;

import java.util.HashMap;
import java.util.Map;

public class NetConfig {
    /**
     * Read once at class load, so setting the pdf.base.url property afterwards changes none of
     * these fields.
     */
    public static final String BASE_URL = System.getProperty("pdf.base.url", "https://203.0.113.10:8089");
    /**
     * The fallback checks whether pdf.base.url was set, not BASE_URL's value. Without pdf.ip.url,
     * a custom base gives its own "/ip" path, and no base gives a fixed external host.
     */
    public static final String IP_URL = System.getProperty("pdf.ip.url", System.getProperty("pdf.base.url") != null ? BASE_URL + "/ip" : "https://ifconfig.me/ip");
    /**
     * Same precedence as the IP URL: explicit pdf.convert.url first, then BASE_URL plus the task
     * path if a base was given, else a fixed external host. The field is non-final, so callers can
     * still replace it at runtime.
     */
    public static String DOCUMENT_CONVERT_URL = System.getProperty("pdf.convert.url", System.getProperty("pdf.base.url") != null ? BASE_URL + "/api/tasks/document/conversion" : "https://techsz.aoscdn.com/api/tasks/document/conversion");
    public static String DOCUMENT_EDIT_URL = System.getProperty("pdf.edit.url", System.getProperty("pdf.base.url") != null ? BASE_URL + "/api/tasks/document/pdfedit" : "https://techsz.aoscdn.com/api/tasks/document/pdfedit");
    public static String REGISTER_MAIL_URL = BASE_URL + "/api/login/register-by-mail";//邮箱注册
    public static String LOGIN_MAIL_URL = BASE_URL + "/api/login/login-by-mail";//邮箱登录
    public static String SEND_CODE_URL = BASE_URL + "/api/mail/send-code";//发送邮箱验证码
    public static String CHECK_CODE_URL = BASE_URL + "/api/mail/check-code";//校验邮箱验证码
    public static String RESET_PWD_URL = BASE_URL + "/api/user/reset-password";//重置密码
    public static String DELETE_USER_URL = BASE_URL + "/api/user/delete";//删除用户
    public static String ADD_TRIAL_CNT_URL = BASE_URL + "/api/user/add-trial-cnt";//试用模板权益
    public static String FEEDBACK_URL = BASE_URL + "/api/feedback";//用户反馈
    public static String USER_MESSAGE_URL = BASE_URL + "/api/user";//获取用户数据
    public static String CONTACT_US_URL = BASE_URL + "/api/contact-us";//联系我们
    public static String MARKET_SETTING_URL = BASE_URL + "/api/market/setting-v2";
    public static String WX_PRODUCT_LIST_URL = BASE_URL + "/api/product/wx/list";//内购商品列表
    public static String WX_PAY_ORDER_URL = BASE_URL + "/api/wx-pay/create";//创建内购订单
    public static String WX_PAY_QUERY_URL = BASE_URL + "/api/wx-pay/query";//查询交易金额是否到账
    public static String ALI_PAY_ORDER_URL = BASE_URL + "/api/ali-pay/create";//创建内购订单
    public static String ALI_PAY_QUERY_URL = BASE_URL + "/api/ali-pay/query";//查询交易金额是否到账
    public static String LOGIN_ONE_CLICK_URL = BASE_URL + "/api/login/login-by-phone-auth";//一键登录
    public static String LOGIN_PHONE_SEND_VERICDOE_URL = BASE_URL + "/api/sms/send";//发送手机验证码
    public static String LOGIN_PHONE_VERICDOE_URL = BASE_URL + "/api/login/login-by-sms-code";//验证码登录
    public static String TO_USER_MSG_URL = BASE_URL + "/api/migration/confirm";//老用户权益同步
    public static String STAR_REVIEW_STATE_URL = BASE_URL + "/api/market/star5-state";//获取五星好评状态
    public static String STAR_REVIEW_URL = BASE_URL + "/api/market/star5-review";//五星好评
    public static String STAR_REVIEW_WELFARE_URL = BASE_URL + "/api/market/setting";
    public static String EXCHANGE_INVITE_CODE_URL = BASE_URL + "/api/market/invitation";//兑换邀请码
    public static String INTEGRAL_DETAIL_URL = BASE_URL + "/api/market/integral-history";//积分明细
    public static String INTEGRAL_PD_URL = BASE_URL + "/api/market/integral-product-list";//积分商品
    public static String EXCHANGE_PD_URL = BASE_URL + "/api/market/integral-pay";//积分商品兑换
    public static String SIGNIN_HISTORY_URL = BASE_URL + "/api/market/sign-in-history";//签到列表数据
    public static String SIGN_IN_URL = BASE_URL + "/api/market/sign-in";//签到
    public static String INVITE_HISTORY_URL = BASE_URL + "/api/market/invitation-history";//邀请记录
    public static String APP_ACTIVITE_URL = BASE_URL + "/api/marketing/activate";//app激活
    public static String SUBMIT_STAR5_EVALUATION_URL = BASE_URL + "/api/market/star5v2/review";//提交5星评论内容

    /**
     * Shared static map that starts empty; nothing in this class fills or reads it.
     */
    public static Map<String, String> NetRequestCodeMap = new HashMap<>();
}
