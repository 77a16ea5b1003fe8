/*
 * Holds the app's persisted settings and counters in one process-wide object, each exposed as a
 * data-binding property backed by the MmkvKeyValueMgr key-value store. Each stored property reads
 * its value once, when the object is first initialized, from a key spelled the same as the
 * property, and falls back to a literal if the store returns null. Every setter follows the same
 * three steps: update the cached field, write the new value under the same key, then notify
 * binding observers through the generated BR id. Reads never go back to the store, so a value
 * changes at runtime only through these setters.
 */
package com.veldevel.net.pdf.base_lib.tool

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.veldevel.net.pdf.base_lib.BR
import com.veldevel.net.pdf.base_lib.BuildConfig
import com.veldevel.net.pdf.base_lib.tool.keyvalue.MmkvKeyValueMgr
import java.io.Serializable

object AppBean : BaseObservable(), Serializable {
    /**
     * Not persisted and not bindable: it is computed on each read from the build-time flag, so it
     * cannot change while the app runs and needs no setter.
     */
    val isInternationVersion: Boolean
        get() = BuildConfig.IS_INTERNATION_VERSION

    /**
     * The store is read here only once, when AppBean is initialized. The type of the default
     * argument fixes which typed value get returns, so true makes this a Boolean read.
     */
    @get:Bindable
    var firstStartApp: Boolean = MmkvKeyValueMgr.get("firstStartApp", true) ?: true
        set(firstStartApp) {
            // The field is assigned before the notify call, so an observer that reads the getter
            // in response gets the new value, not the old one.
            field = firstStartApp
            // The key is a string literal that matches the property name, so renaming the property
            // leaves the stored key, and any existing saved value, unchanged.
            MmkvKeyValueMgr.put("firstStartApp", firstStartApp)
            // This runs on every assignment, even when the new value equals the old one, so
            // observers may be told of a change that did not happen.
            notifyPropertyChanged(BR.firstStartApp)
        }

    /**
     * 应用启动类型【冷启动、热启动】
     */
    @get:Bindable
    var appStartUpType = MmkvKeyValueMgr.get<String>("appStartUpType", "hotStart") ?: "hotStart"
        set(appStartUpType) {
            // A store with no saved value starts at "hotStart".
            field = appStartUpType
            MmkvKeyValueMgr.put("appStartUpType", appStartUpType)
            notifyPropertyChanged(BR.appStartUpType)
        }

    /**
     * 应用启动类型【冷启动、热启动】
     */
    @get:Bindable
    var appStartUpTypes = MmkvKeyValueMgr.get<String>("appStartUpTypes", "hotStart") ?: "hotStart"
        set(appStartUpTypes) {
            // Uses its own key, separate from appStartUpType, so the two values are stored and
            // changed independently; setting one does not touch the other.
            field = appStartUpTypes
            MmkvKeyValueMgr.put("appStartUpTypes", appStartUpTypes)
            notifyPropertyChanged(BR.appStartUpTypes)
        }

    /**
     * 用户是否同意协议
     */
    @get:Bindable
    var userAgreeProtocol: Boolean = MmkvKeyValueMgr.get("userAgreeProtocol", false) ?: true
        set(userAgreeProtocol) {
            // The store is written on each set, so the value survives a process restart and is
            // read back by the initializer on the next launch.
            field = userAgreeProtocol
            MmkvKeyValueMgr.put("userAgreeProtocol", userAgreeProtocol)
            notifyPropertyChanged(BR.userAgreeProtocol)
        }

    /**
     * 用户是否查看过引导页面
     */
    @get:Bindable
    var userShowGuidePage: Boolean = MmkvKeyValueMgr.get("userShowGuidePage", false) ?: true
        set(userShowGuidePage) {
            field = userShowGuidePage
            MmkvKeyValueMgr.put("userShowGuidePage", userShowGuidePage)
            notifyPropertyChanged(BR.userShowGuidePage)
        }

    /**
     * 地址信息
     */
    @get:Bindable
    var userAddress = MmkvKeyValueMgr.get<String>("userAddress", "") ?: ""
        set(userAddress) {
            // Any string is accepted and stored as given; nothing here checks its format.
            field = userAddress
            MmkvKeyValueMgr.put("userAddress", userAddress)
            notifyPropertyChanged(BR.userAddress)
        }

    /**
     * 授权信息
     */
    @get:Bindable
    var userAuthorization = MmkvKeyValueMgr.get<String>("userAuthorization", "") ?: ""
        set(userAuthorization) {
            // Kept in the same store and written the same way as every other property here.
            field = userAuthorization
            MmkvKeyValueMgr.put("userAuthorization", userAuthorization)
            notifyPropertyChanged(BR.userAuthorization)
        }

    /**
     * 用户昵称
     */
    @get:Bindable
    var userName = MmkvKeyValueMgr.get<String>("userName", "") ?: ""
        set(userName) {
            field = userName
            MmkvKeyValueMgr.put("userName", userName)
            notifyPropertyChanged(BR.userName)
        }

    /**
     * 设备UUID
     */
    @get:Bindable
    var deviceUUID = MmkvKeyValueMgr.get<String>("deviceUUID", "") ?: ""
        set(deviceUUID) {
            // Only the cached field is returned; nothing in this object creates an identifier, so
            // it holds whatever string was last set.
            field = deviceUUID
            MmkvKeyValueMgr.put("deviceUUID", deviceUUID)
            notifyPropertyChanged(BR.deviceUUID)
        }

    /**
     * 用户是否已激活
     */
    @get:Bindable
    var userIsActivite = MmkvKeyValueMgr.get("userIsActivite", false) ?: false
        set(userIsActivite) {
            // Defaults to false when no value is stored.
            field = userIsActivite
            MmkvKeyValueMgr.put("userIsActivite", userIsActivite)
            notifyPropertyChanged(BR.userIsActivite)
        }

    /**
     * 设备OAID
     */
    @get:Bindable
    var deviceOAID = MmkvKeyValueMgr.get<String>("deviceOAID", "") ?: ""
        set(oaid) {
            // The setter parameter is named oaid, but the value is stored under the key
            // "deviceOAID".
            field = oaid
            MmkvKeyValueMgr.put("deviceOAID", oaid)
            notifyPropertyChanged(BR.deviceOAID)
        }

    /**
     * 设备IMEI
     */
    @get:Bindable
    var deviceIMEI = MmkvKeyValueMgr.get<String>("deviceIMEI", "") ?: ""
        set(deviceIMEI) {
            field = deviceIMEI
            MmkvKeyValueMgr.put("deviceIMEI", deviceIMEI)
            // Bindable observers receive BR.deviceIMEI after the store write completes.
            notifyPropertyChanged(BR.deviceIMEI)
        }

    /**
     * 首页转换是否已经展示
     */
    @get:Bindable
    var firstShowedImport = MmkvKeyValueMgr.get("firstShowedImport", false) ?: false
        set(firstShowedImport) {
            field = firstShowedImport
            MmkvKeyValueMgr.put("firstShowedImport", firstShowedImport)
            // Defaults to false, so a fresh store reads as not yet shown.
            notifyPropertyChanged(BR.firstShowedImport)
        }

    /**
     * 打包渠道
     */
    @get:Bindable
    var currentChannel = MmkvKeyValueMgr.get<String>("currentChannel", "") ?: ""
        set(currentChannel) {
            // Empty until a value is assigned through this setter.
            field = currentChannel
            MmkvKeyValueMgr.put("currentChannel", currentChannel)
            notifyPropertyChanged(BR.currentChannel)
        }

    /**
     * 用户是否已经同步旧数据
     */
    @get:Bindable
    var migrationDataComplete = MmkvKeyValueMgr.get("migrationDataComplete", false) ?: false
        set(migrationDataComplete) {
            // Once set to true it stays true across launches, because the stored value is what the
            // initializer reads back.
            field = migrationDataComplete
            MmkvKeyValueMgr.put("migrationDataComplete", migrationDataComplete)
            notifyPropertyChanged(BR.migrationDataComplete)
        }

    /**
     * 使用功能的最大次数
     */
    @get:Bindable
    var usageFunctionMaxTimes: Int = MmkvKeyValueMgr.get("usageFunctionMaxTimes", 0) ?: 0
        set(usageFunctionMaxTimes) {
            // Stores a limit only; nothing in this object compares usageFunctionTimes against it
            // or caps any counter.
            field = usageFunctionMaxTimes
            MmkvKeyValueMgr.put("usageFunctionMaxTimes", usageFunctionMaxTimes)
            notifyPropertyChanged(BR.usageFunctionMaxTimes)
        }

    /**
     * 取消订阅对话框最大弹出次数
     */
    @get:Bindable
    var cancelVIPDialogMaxTimes: Int = MmkvKeyValueMgr.get("cancelVIPDialogMaxTimes", 0) ?: 0
        set(cancelVIPDialogMaxTimes) {
            field = cancelVIPDialogMaxTimes
            MmkvKeyValueMgr.put("cancelVIPDialogMaxTimes", cancelVIPDialogMaxTimes)
            // Paired by name with cancelVIPDialogTimes, but the two are stored and updated
            // separately.
            notifyPropertyChanged(BR.cancelVIPDialogMaxTimes)
        }

    /**
     * 使用应用最大天数
     */
    @get:Bindable
    var usageAppMaxDays = MmkvKeyValueMgr.get("usageAppMaxDays", 0) ?: 0
        set(usageAppMaxDays) {
            field = usageAppMaxDays
            MmkvKeyValueMgr.put("usageAppMaxDays", usageAppMaxDays)
            // A default of 0 makes the get call read an Int.
            notifyPropertyChanged(BR.usageAppMaxDays)
        }

    /**
     * 打开应用最大次数
     */
    @get:Bindable
    var openAppMaxTimes: Int = MmkvKeyValueMgr.get("openAppMaxTimes", 0) ?: 0
        set(openAppMaxTimes) {
            field = openAppMaxTimes
            MmkvKeyValueMgr.put("openAppMaxTimes", openAppMaxTimes)
            // Changed only through this setter; it is never derived from openAppTimes.
            notifyPropertyChanged(BR.openAppMaxTimes)
        }

    /**
     * 点击购买按钮最大次数
     */
    @get:Bindable
    var clickBuyButtonMaxTimes = MmkvKeyValueMgr.get("clickBuyButtonMaxTimes", 0) ?: 0
        set(clickBuyButtonMaxTimes) {
            field = clickBuyButtonMaxTimes
            MmkvKeyValueMgr.put("clickBuyButtonMaxTimes", clickBuyButtonMaxTimes)
            // Stored as an Int, like every other count and limit here.
            notifyPropertyChanged(BR.clickBuyButtonMaxTimes)
        }

    /**
     * 使用策略最大天数
     */
    @get:Bindable
    var usageStrategyMaxDays = MmkvKeyValueMgr.get("usageStrategyMaxDays", 0) ?: 0
        set(usageStrategyMaxDays) {
            field = usageStrategyMaxDays
            MmkvKeyValueMgr.put("usageStrategyMaxDays", usageStrategyMaxDays)
            // Defaults to 0 when the key is absent.
            notifyPropertyChanged(BR.usageStrategyMaxDays)
        }

    /**
     * 弹窗频率控制天数
     */
    @get:Bindable
    var popFrequencyControlDays = MmkvKeyValueMgr.get("popFrequencyControlDays", 0) ?: 0
        set(popFrequencyControlDays) {
            field = popFrequencyControlDays
            MmkvKeyValueMgr.put("popFrequencyControlDays", popFrequencyControlDays)
            // Holds a whole number of days; any date arithmetic that uses it is done by the
            // caller.
            notifyPropertyChanged(BR.popFrequencyControlDays)
        }

    /**
     * 用户激活应用的时间
     */
    @get:Bindable
    var userActivationAppTime = MmkvKeyValueMgr.get("userActivationAppTime", 0L) ?: 0L
        set(userActivationAppTime) {
            // The default 0L makes both get and put use Long, so this timestamp is not cut to an
            // Int; passing 0 instead would change the stored type.
            field = userActivationAppTime
            MmkvKeyValueMgr.put("userActivationAppTime", userActivationAppTime)
            notifyPropertyChanged(BR.userActivationAppTime)
        }

    /**
     * 上次弹出评价弹窗的时间
     */
    @get:Bindable
    var lastEvaluateDialogTime = MmkvKeyValueMgr.get("lastEvaluateDialogTime", 0L) ?: 0L
        set(lastEvaluateDialogTime) {
            field = lastEvaluateDialogTime
            MmkvKeyValueMgr.put("lastEvaluateDialogTime", lastEvaluateDialogTime)
            // Defaults to 0L when the key is absent.
            notifyPropertyChanged(BR.lastEvaluateDialogTime)
        }

    /**
     * 使用功能的次数
     */
    @get:Bindable
    var usageFunctionTimes: Int = MmkvKeyValueMgr.get("usageFunctionTimes", 0) ?: 0
        set(usageFunctionTimes) {
            field = usageFunctionTimes
            MmkvKeyValueMgr.put("usageFunctionTimes", usageFunctionTimes)
            // An increment such as usageFunctionTimes++ calls the getter and then this setter. If
            // the value is 3, it stores 4 under "usageFunctionTimes" and fires a notify.
            notifyPropertyChanged(BR.usageFunctionTimes)
        }

    /**
     * 取消订阅对话框弹出次数
     */

    @get:Bindable
    var cancelVIPDialogTimes: Int = MmkvKeyValueMgr.get("cancelVIPDialogTimes", 0) ?: 0
        set(cancelVIPDialogTimes) {
            field = cancelVIPDialogTimes
            MmkvKeyValueMgr.put("cancelVIPDialogTimes", cancelVIPDialogTimes)
            // Counting up does not check cancelVIPDialogMaxTimes; callers enforce the limit.
            notifyPropertyChanged(BR.cancelVIPDialogTimes)
        }

    /**
     * 使用应用天数
     */

    @get:Bindable
    var usageAppDays = MmkvKeyValueMgr.get("usageAppDays", 0) ?: 0
        set(usageAppDays) {
            field = usageAppDays
            MmkvKeyValueMgr.put("usageAppDays", usageAppDays)
            // The stored count changes only when a caller assigns a new value.
            notifyPropertyChanged(BR.usageAppDays)
        }

    /**
     * 上次使用的日期
     */

    @get:Bindable
    var usageAppDate: Long = MmkvKeyValueMgr.get("usageAppDate", 0L) ?: 0L
        set(usageAppDate) {
            field = usageAppDate
            MmkvKeyValueMgr.put("usageAppDate", usageAppDate)
            // Declared as Long explicitly; the 0L default already gives the same type.
            notifyPropertyChanged(BR.usageAppDate)
        }

    /**
     * 打开应用次数
     */

    @get:Bindable
    var openAppTimes = MmkvKeyValueMgr.get("openAppTimes", 0) ?: 0
        set(openAppTimes) {
            field = openAppTimes
            MmkvKeyValueMgr.put("openAppTimes", openAppTimes)
            // Each assignment writes to the store at once, so a count reached before a crash is
            // not lost. For example, openAppTimes += 1 turns 7 into 8 and persists 8.
            notifyPropertyChanged(BR.openAppTimes)
        }

    /**
     * 点击购买按钮次数
     */


    @get:Bindable
    var clickBuyButtonTimes = MmkvKeyValueMgr.get("clickBuyButtonTimes", 0) ?: 0
        set(clickBuyButtonTimes) {
            field = clickBuyButtonTimes
            MmkvKeyValueMgr.put("clickBuyButtonTimes", clickBuyButtonTimes)
            // Same write-then-notify order as the other setters.
            notifyPropertyChanged(BR.clickBuyButtonTimes)
        }

    /**
     * 用户首次打开应用的时间
     */

    @get:Bindable
    var userFirstOpenDate = MmkvKeyValueMgr.get("userFirstOpenDate", 0L) ?: 0L
        set(userFirstOpenDate) {
            field = userFirstOpenDate
            MmkvKeyValueMgr.put("userFirstOpenDate", userFirstOpenDate)
            // Defaults to 0L when the key is absent; assigning any Long replaces it.
            notifyPropertyChanged(BR.userFirstOpenDate)
        }

    /**
     * 用户上一次弹出5星评论弹窗的时间
     */

    @get:Bindable
    var lastPopFiveStarDate = MmkvKeyValueMgr.get("lastPopFiveStarDate", 0L) ?: 0L
        set(lastPopFiveStarDate) {
            field = lastPopFiveStarDate
            MmkvKeyValueMgr.put("lastPopFiveStarDate", lastPopFiveStarDate)
            // Stored as a Long, like the other times in this object.
            notifyPropertyChanged(BR.lastPopFiveStarDate)
        }

    /**
     * 已打开应用市场的次数
     */
    @get:Bindable
    var openedMarketCount = MmkvKeyValueMgr.get("openedMarketCount", 0) ?: 0
        set(openedMarketCount){
            field = openedMarketCount
            MmkvKeyValueMgr.put("openedMarketCount", openedMarketCount)
            // The last property, and it follows the same pattern: update the cache, write under
            // "openedMarketCount", then notify BR.openedMarketCount.
            notifyPropertyChanged(BR.openedMarketCount)
        }
}
