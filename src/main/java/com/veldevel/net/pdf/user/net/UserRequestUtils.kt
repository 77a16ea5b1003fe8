/*
 * Sends the app's account, login, payment, points, review and marketing requests to the server.
 * Each public method builds a fresh request model, fills a HashMap of string form fields (or
 * passes null when no fields are needed), and hands it to that model with a listener. Most
 * listeners also receive the caller's callbacks and the model, so results reach the caller only
 * through those callbacks; no method returns a value. Shared state is limited to the callBack
 * field and the AppBean values written by the address lookup and the marketing activation. No
 * order of calls is required, but calls made close together overwrite each other's callBack.
 */
package com.veldevel.net.pdf.user.net

import android.text.TextUtils

import androidx.databinding.ObservableArrayList

import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.veldevel.net.pdf.base_lib.okhttp.ApiListener
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig
import com.veldevel.net.pdf.base_lib.okhttp.UserOkHttpUtil
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.base_lib.tool.DeviceTool
import com.veldevel.net.pdf.club.model.IntegralPdDataBean
import com.veldevel.net.pdf.club.model.InviteHistoryDataBean
import com.veldevel.net.pdf.club.model.ScoreDetailDataBean
import com.veldevel.net.pdf.club.model.SignInHistoryDataBean
import com.veldevel.net.pdf.club.model.User5StarReviewDataBean
import com.veldevel.net.pdf.club.model.User5StarReviewStateDataBean
import com.veldevel.net.pdf.club.model.User5StarReviewWelfareDataBean
import com.veldevel.net.pdf.club.viewmodel.ExchangeScoreRequestModel
import com.veldevel.net.pdf.club.viewmodel.IntegralPDRequestModel
import com.veldevel.net.pdf.club.viewmodel.InviteHistoryRequestModel
import com.veldevel.net.pdf.club.viewmodel.ScoreDetailRequestModel
import com.veldevel.net.pdf.club.viewmodel.SignInHistoryRequestModel
import com.veldevel.net.pdf.club.viewmodel.SignInRequestModel
import com.veldevel.net.pdf.club.viewmodel.User5StarReviewModel
import com.veldevel.net.pdf.club.viewmodel.User5StarReviewStateModel
import com.veldevel.net.pdf.club.viewmodel.User5StarReviewWelfareModel
import com.veldevel.net.pdf.club.viewmodel.UserInvitationCodeModel
import com.veldevel.net.pdf.mine.model.AliPayCreateBean
import com.veldevel.net.pdf.mine.model.AliPayQueryBean
import com.veldevel.net.pdf.mine.model.WXPayCreateBean
import com.veldevel.net.pdf.mine.model.WXPayQueryBean
import com.veldevel.net.pdf.mine.model.WXProductDataBean
import com.veldevel.net.pdf.mine.viewmodel.AliPayCreateModel
import com.veldevel.net.pdf.mine.viewmodel.AliPayQueryModel
import com.veldevel.net.pdf.mine.viewmodel.ToUserMsgModel
import com.veldevel.net.pdf.mine.viewmodel.WXPayCreateModel
import com.veldevel.net.pdf.mine.viewmodel.WXPayQueryModel
import com.veldevel.net.pdf.mine.viewmodel.WXProductRequestModel
import com.veldevel.net.pdf.user.bean.UserMessageDataBean
import com.veldevel.net.pdf.user.interfacer.UserDataRequestCallback
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback
import com.veldevel.net.pdf.user.international.ContactUsDataBean
import com.veldevel.net.pdf.user.model.UserAddTrialCntRequestModel
import com.veldevel.net.pdf.user.model.UserAppActiviteModel
import com.veldevel.net.pdf.user.model.UserCheckCodeRequestModel
import com.veldevel.net.pdf.user.model.UserContactUsModel
import com.veldevel.net.pdf.user.model.UserFeedbackRequestModel
import com.veldevel.net.pdf.user.model.UserLoginRequestModel
import com.veldevel.net.pdf.user.model.UserLogoutAccountRequestModel
import com.veldevel.net.pdf.user.model.UserMarketSettingV2Model
import com.veldevel.net.pdf.user.model.UserMessageRequestModel
import com.veldevel.net.pdf.user.model.UserOneClickLoginRequestModel
import com.veldevel.net.pdf.user.model.UserPhoneLoginRequestModel
import com.veldevel.net.pdf.user.model.UserRegisterRequestModel
import com.veldevel.net.pdf.user.model.UserResetPwdRequestModel
import com.veldevel.net.pdf.user.model.UserSendCodeRequestModel
import com.veldevel.net.pdf.user.model.UserSendPhoneCodeRequestModel

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Groups every user-facing request behind one object; each method is independent and builds its
 * own model and listener per call.
 */
class UserRequestUtils {

    companion object {
        /**
         * Shared object for callers; the constructor is still public, so a separately created
         * object would keep its own callBack.
         */
        val instance = UserRequestUtils()
    }

    /**
     * Every method that takes a UserRequestCallback except postIntegralPD overwrites this with its
     * argument. It therefore holds only the most recent such callback, not one per request in
     * flight.
     */
    private var callBack: UserRequestCallback? = null

    // Looks up the device's public IP address
    fun requestUserAddress() {
        // Plain GET to NetConfig.IP_URL, sent outside the request models, with no form fields.
        val request = Request.Builder()
            .url(
                NetConfig.IP_URL
            )
            .build()
        // If mOkHttpClient is still null, the safe calls skip the request entirely, so neither
        // callback runs and AppBean.userAddress keeps its old value; enqueue runs the call
        // asynchronously on OkHttp's threads.
        UserOkHttpUtil.mOkHttpClient?.newCall(request)?.enqueue(requestUserAddressCallback())
    }

    // Keeps the address that the lookup answers in AppBean.userAddress
    private fun requestUserAddressCallback() = object : Callback {
        // A network failure only logs the stack trace, so any address stored earlier stays in
        // place.
        override fun onFailure(call: Call, e: IOException) {
            e.printStackTrace()
        }

        override fun onResponse(call: Call, response: Response) {
            // use closes the response in every branch; a non-2xx reply leaves the stored address
            // untouched, a null body stores "", and trim drops surrounding whitespace such as a
            // trailing newline.
            response.use { if (it.isSuccessful) AppBean.userAddress = it.body?.string()?.trim() ?: "" }
        }
    }

    /**
     * Registration sends the device UUID with the credentials, so the server can tie the new
     * account to this device.
     */
    fun postRegisterByMail(mail: String, password: String, callBack: UserRequestCallback) {
        this.callBack = callBack
        val registerRequestModel = UserRegisterRequestModel()
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["mail"] = mail
        hashMap["password"] = password
        hashMap["uuid"] = DeviceTool.getUUID()
        // The listener gets the model as well as the callback, so it can read what the model
        // parsed from the reply once the request completes.
        registerRequestModel.postRegisterByMail(hashMap, RegisterByMailApiListener(registerRequestModel,callBack))
    }

    /**
     * Unlike registration, mail login sends only mail and password, with no device UUID.
     */
    fun postLoginByMail(mail: String, password: String, callBack: UserRequestCallback) {
        this.callBack = callBack
        val loginRequestModel = UserLoginRequestModel()
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["mail"] = mail
        hashMap["password"] = password
        loginRequestModel.postLoginByMail(hashMap, LoginByMailApiListener(loginRequestModel,callBack))
    }

    /**
     * Asks the server for a code sent to this mail address; the check and password reset calls
     * below take that code.
     */
    fun postSendMailCode(mail: String, callBack: UserRequestCallback) {
        this.callBack = callBack
        val sendCodeRequestModel = UserSendCodeRequestModel()
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["mail"] = mail
        sendCodeRequestModel.postRequestData(hashMap, SendMailCodeApiListener(callBack))
    }

    /**
     * The code is sent exactly as typed, and the server decides whether it matches.
     */
    fun postCheckMailCode(mail: String, code: String, callBack: UserRequestCallback) {
        this.callBack = callBack
        val checkCodeRequestModel = UserCheckCodeRequestModel()
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["mail"] = mail
        hashMap["code"] = code
        checkCodeRequestModel.postRequestData(hashMap, CheckMailCodeListener(callBack))
    }

    /**
     * Sets a new password in one step, together with the mail code; postCheckMailCode does not
     * need to be called first, because the code travels with this request.
     */
    fun postResetMailPwd(mail: String, password: String, code: String, callBack: UserRequestCallback) {
        this.callBack = callBack
        val resetPwdRequestModel = UserResetPwdRequestModel()
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["mail"] = mail
        hashMap["password"] = password
        hashMap["code"] = code
        resetPwdRequestModel.postRequestData(hashMap, ResetMailPwdApiListener(callBack))
    }

    fun postLogoutMailAccount(callBack: UserRequestCallback) {
        this.callBack = callBack
        val logoutAccountRequestModel = UserLogoutAccountRequestModel()
        // null means the request carries no form fields; the account is left for the server to
        // resolve.
        logoutAccountRequestModel.postRequestData(null, LogoutMailAccountApiListener(callBack))
    }

    /**
     * Both fields are sent as given; an empty phone is still sent under the "phone" key.
     */
    fun postMailFeedback(content: String, phone: String, callBack: UserRequestCallback) {
        this.callBack = callBack
        val feedbackRequestModel = UserFeedbackRequestModel()
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["content"] = content
        hashMap["phone"] = phone
        feedbackRequestModel.postRequestData(hashMap, MailFeedbackApiListener(callBack))
    }

    /**
     * Two callbacks: callBack for the outcome, and dataCallback, which is typed to receive a
     * UserMessageDataBean.
     */
    fun postUserMessage(
        callBack: UserRequestCallback,
        dataCallback: UserDataRequestCallback<UserMessageDataBean>
    ) {
        this.callBack = callBack
        val userMessageRequestModel = UserMessageRequestModel()
        userMessageRequestModel.postRequestData(null, UserMessageApiListener(callBack, dataCallback, userMessageRequestModel))
    }

    /**
     * Takes no callback and leaves callBack untouched, so callers never learn the outcome.
     */
    fun postMarketSettingV2() {
        val marketSettingV2Model = UserMarketSettingV2Model()
        marketSettingV2Model.postRequestData(null, MarketSettingV2ApiListener())
    }

    /**
     * Follows the same two-callback pattern as postUserMessage, with dataCallback typed for a
     * ContactUsDataBean.
     */
    fun postContactUs(
        callBack: UserRequestCallback,
        dataCallback: UserDataRequestCallback<ContactUsDataBean>
    ) {
        this.callBack = callBack
        val contactUsModel = UserContactUsModel()
        contactUsModel.postRequestData(null, ContactUsListener(callBack, dataCallback, contactUsModel))
    }

    /**
     * One-click login sends the token it is given plus the device UUID, through the model's
     * postLoginByMail method rather than postRequestData.
     */
    fun postOneClickLogin(accessToken: String, callBack: UserRequestCallback) {
        this.callBack = callBack
        val oneClickLoginRequestModel = UserOneClickLoginRequestModel()
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["accessToken"] = accessToken
        hashMap["uuid"] = DeviceTool.getUUID()
        oneClickLoginRequestModel.postLoginByMail(hashMap, OneClickLoginApiListener(oneClickLoginRequestModel, callBack))
    }

    /**
     * Only the phone number varies; areaCode and type are fixed, so every request is sent with
     * "+86" and "0".
     */
    fun postSendPhoneCode(phone: String, callBack: UserRequestCallback) {
        this.callBack = callBack
        val sendPhoneCodeRequestModel =
            UserSendPhoneCodeRequestModel()
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["phone"] = phone
        hashMap["areaCode"] = "+86"
        hashMap["type"] = "0"
        sendPhoneCodeRequestModel.postRequestData(hashMap, SendPhoneCodeApiListener(callBack))
    }

    /**
     * Phone login also fixes areaCode to "+86" and, like registration and one-click login,
     * includes the device UUID.
     */
    fun postLoginByPhone(phone: String, code: String, callBack: UserRequestCallback) {
        this.callBack = callBack
        val loginPhoneRequestModel =
            UserPhoneLoginRequestModel()
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["phone"] = phone
        hashMap["code"] = code
        hashMap["areaCode"] = "+86"
        hashMap["uuid"] = DeviceTool.getUUID()
        loginPhoneRequestModel.postLoginByMail(hashMap, LoginByPhoneApiListener(loginPhoneRequestModel, callBack))
    }

    /**
     * dataCallback is typed for the product list as an ObservableArrayList, so a bound UI can
     * observe it.
     */
    fun postWXProductList(
        callBack: UserRequestCallback,
        dataCallback: UserDataRequestCallback<ObservableArrayList<WXProductDataBean>>
    ) {
        this.callBack = callBack
        val wxProductModel = WXProductRequestModel()
        wxProductModel.postRequestData(null, WXProductListListener(callBack, dataCallback, wxProductModel))
    }

    /**
     * Creates an order for one productId; the WXPayCreateBean handed to dataCallback is what a
     * later postWXPayQuery would need.
     */
    fun postWXPayCreate(
        productId: String,
        callBack: UserRequestCallback,
        dataCallback: UserDataRequestCallback<WXPayCreateBean>
    ) {
        this.callBack = callBack
        val wXPayCreateRequestModel =
            WXPayCreateModel()
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["productId"] = productId
        wXPayCreateRequestModel.postRequestData(
            hashMap,
            WXPayCreateListener(callBack, dataCallback, wXPayCreateRequestModel)
        )
    }

    /**
     * Checks the state of the order named by outTradeNo.
     */
    fun postWXPayQuery(
        outTradeNo: String,
        callBack: UserRequestCallback,
        dataCallback: UserDataRequestCallback<WXPayQueryBean>
    ) {
        this.callBack = callBack
        val wXPayQueryRequestModel =
            WXPayQueryModel()
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["outTradeNo"] = outTradeNo
        // The flag is always the string "true", never a boolean, because every form value here is
        // a String.
        hashMap["updateFromWx"] = "true"
        wXPayQueryRequestModel.postRequestData(
            hashMap,
            WXPayQueryListener(callBack, dataCallback, wXPayQueryRequestModel)
        )
    }

    /**
     * Same flow as postWXPayCreate, with a different model and result type.
     */
    fun postAliPayCreate(
        productId: String,
        callBack: UserRequestCallback,
        dataCallback: UserDataRequestCallback<AliPayCreateBean>
    ) {
        this.callBack = callBack
        val aliPayCreateRequestModel =
            AliPayCreateModel()
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["productId"] = productId
        aliPayCreateRequestModel.postRequestData(
            hashMap,
            AliPayCreateListener(callBack, dataCallback, aliPayCreateRequestModel)
        )
    }

    /**
     * Queries by orderStr, not outTradeNo, and always sends updateFromAli as "true".
     */
    fun postAliPayQuery(
        orderStr: String,
        callBack: UserRequestCallback,
        dataCallback: UserDataRequestCallback<AliPayQueryBean>
    ) {
        this.callBack = callBack
        val aliPayQueryRequestModel =
            AliPayQueryModel()
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["orderStr"] = orderStr
        hashMap["updateFromAli"] = "true"
        aliPayQueryRequestModel.postRequestData(
            hashMap,
            AliPayQueryListener(callBack, dataCallback, aliPayQueryRequestModel)
        )
    }

    fun postAddTrialCNT(trialCount: Int, callBack: UserRequestCallback) {
        this.callBack = callBack
        val addTrialCntRequestModel = UserAddTrialCntRequestModel()
        val hashMap: HashMap<String, String> = HashMap()
        // The count is sent as its decimal string, for example 3 becomes "3". It is not checked,
        // so 0 or -1 is sent unchanged.
        hashMap["cnt"] = trialCount.toString()
        addTrialCntRequestModel.postRequestData(hashMap, AddTrialCntListener(callBack))
    }

    /**
     * Sends the invite code under the key "code"; dataCallback is typed for a
     * User5StarReviewDataBean.
     */
    fun postInvitationCode(
        inviteCode: String,
        callBack: UserRequestCallback,
        dataCallback: UserDataRequestCallback<User5StarReviewDataBean>
    ) {
        this.callBack = callBack
        val invitationCodeModel = UserInvitationCodeModel()
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["code"] = inviteCode
        invitationCodeModel.postRequestData(hashMap, InvitationCodeApiListener(callBack, dataCallback, invitationCodeModel))
    }

    /**
     * Only a data callback is taken, and the callBack field is not touched.
     */
    fun postIntegralDetail(dataCallback: UserDataRequestCallback<ScoreDetailDataBean>) {
        val scoreDetailRequestModel = ScoreDetailRequestModel()
        scoreDetailRequestModel.postRequestData(null, IntegralDetailListener(scoreDetailRequestModel, dataCallback))
    }

    /**
     * Note the parameter order: dataCallback comes first. Unlike the other methods that take a
     * UserRequestCallback, this one does not store it in callBack, so the callback reaches only
     * the listener.
     */
    fun postIntegralPD(
        dataCallback: UserDataRequestCallback<ObservableArrayList<IntegralPdDataBean>>,
        callBack: UserRequestCallback
    ) {
        val integralPDRequestModel = IntegralPDRequestModel()
        integralPDRequestModel.postRequestData(null, IntegralPdApiListener(dataCallback, integralPDRequestModel, callBack))
    }

    /**
     * Sends the chosen pointVipId, with no local check that it is non-empty.
     */
    fun postExchangePd(pointVipId: String, callBack: UserRequestCallback) {
        this.callBack = callBack
        val exchangeScoreRequestModel = ExchangeScoreRequestModel()
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["pointVipId"] = pointVipId
        exchangeScoreRequestModel.postRequestData(hashMap, ExchangePdListener(callBack))
    }

    /**
     * Read-only history request; it only takes a data callback.
     */
    fun postSignInHistory(dataCallback: UserDataRequestCallback<SignInHistoryDataBean>) {
        val signInHistoryRequestModel = SignInHistoryRequestModel()
        signInHistoryRequestModel.postRequestData(null, SignInHistoryApiListener(dataCallback, signInHistoryRequestModel))
    }

    /**
     * Sign-in sends no fields; the callback reaches the listener, and the callBack field is
     * overwritten as well.
     */
    fun postSignIn(callBack: UserRequestCallback) {
        this.callBack = callBack
        val signInRequestModel = SignInRequestModel()
        signInRequestModel.postRequestData(null, SignInApiListener(callBack))
    }

    /**
     * Same single-callback pattern as postSignInHistory.
     */
    fun postInviteHistory(dataCallback: UserDataRequestCallback<InviteHistoryDataBean>) {
        val inviteHistoryRequestModel = InviteHistoryRequestModel()
        inviteHistoryRequestModel.postRequestData(null, InviteHistoryApiListener(dataCallback, inviteHistoryRequestModel))
    }

    /**
     * Fetches the review state, which the listener hands to dataCallback together with the model.
     */
    fun post5StarReviewState(dataCallback: UserDataRequestCallback<User5StarReviewStateDataBean>) {
        val starReviewStateModel = User5StarReviewStateModel()
        starReviewStateModel.postRequestData(null, StarReviewStateListener(dataCallback, starReviewStateModel))
    }

    /**
     * Uses an inline listener instead of a named listener class.
     */
    fun post5StarReview(dataCallback: UserDataRequestCallback<User5StarReviewDataBean>) {
        val starReviewModel = User5StarReviewModel()
        starReviewModel.postRequestData(null, object : ApiListener{
            override fun success(apiUtil: ApiUtil?) {
                // On success the bean the model holds after the request is passed straight to the
                // caller.
                dataCallback.onDataCallBack(starReviewModel.starReviewDataBean)
            }

            override fun failrure(apiUtil: ApiUtil?) {

            }

        })
    }

    /**
     * Same single-callback pattern as post5StarReviewState, with a different model and result
     * type.
     */
    fun post5StarReviewWelfare(dataCallback: UserDataRequestCallback<User5StarReviewWelfareDataBean>) {
        val starReviewWelfareModel = User5StarReviewWelfareModel()
        starReviewWelfareModel.postRequestData(null, StarReviewWelfareListener(dataCallback, starReviewWelfareModel))
    }

    /**
     * Sends no fields, and stores its callback like the other methods that take one.
     */
    fun postToUserMsg(callBack: UserRequestCallback) {
        this.callBack = callBack
        val toUserMsgModel = ToUserMsgModel()
        toUserMsgModel.postRequestData(null, ToUserMsgApiListener(callBack))
    }

    /**
     * Takes no callback; the caller neither waits for this request nor learns its outcome.
     */
    fun postMarketingActivate() {
        val deviceOaid = DeviceIdentifier.getOAID(ActivityMgr.getContext())
        val deviceIMEI = DeviceIdentifier.getIMEI(ActivityMgr.getContext())
        // TextUtils.isEmpty is true for null and "", so an identifier that cannot be read never
        // overwrites a value AppBean already holds.
        if (!TextUtils.isEmpty(deviceOaid)) {
            AppBean.deviceOAID = deviceOaid
        }
        if (!TextUtils.isEmpty(deviceIMEI)) {
            AppBean.deviceIMEI = deviceIMEI
        }
        val userAppActiviteModel = UserAppActiviteModel()
        val hashMap: HashMap<String, String> = HashMap()
        // Only the UUID goes into this request; OAID and IMEI are stored in AppBean but not added
        // to the fields.
        hashMap["uuid"] = DeviceTool.getUUID()
        // MarketingActivateApiListener is given neither a callback nor the model.
        userAppActiviteModel.postRequestData(hashMap, MarketingActivateApiListener())
    }
}
