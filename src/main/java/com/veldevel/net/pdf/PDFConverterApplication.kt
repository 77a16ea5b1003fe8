/*
 * Sets up process-wide services once, when the application object is created. onCreate stores the
 * instance in the companion first, then runs each init step in a fixed order and ends by
 * pre-initialising the analytics SDK with the current channel. MMKV setup falls back twice: first
 * to a ReLinker library loader, then to another storage directory. The last step swaps the
 * ActivityThread's Instrumentation for MyInstrumentation by reflection; if that fails, the error
 * is only printed and startup goes on.
 */
package com.veldevel.net.pdf

import android.content.Context
import android.os.Environment
import androidx.multidex.MultiDexApplication
import com.alibaba.android.arouter.launcher.ARouter
import com.getkeepsafe.relinker.ReLinker
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import com.veldevel.net.pdf.base_lib.Instrumentation.MyInstrumentation
import com.veldevel.net.pdf.base_lib.okhttp.OkHttpUtil
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.startup.AppStartupManager
import io.realm.Realm
import io.realm.RealmConfiguration
import org.koin.android.ext.android.startKoin
import org.koin.android.logger.AndroidLogger

class PDFConverterApplication : MultiDexApplication() {

    companion object{
        /**
         * Assigned at the start of onCreate and only settable from this class; reading it before
         * then throws UninitializedPropertyAccessException.
         */
        lateinit var instance: PDFConverterApplication
            private set
        /**
         * Assigned in initWXPay during onCreate; any use before that throws because it is
         * lateinit.
         */
        lateinit var wxApi: IWXAPI
        /**
         * 微信支付APPID
         */
        val WXPayAPPID = "WX_APP_ID_PLACEHOLDER"

        /**
         * 商户号
         */
         val PARTNERID = "PARTNER_ID_PLACEHOLDER"

        /**
         * UMENG_APPKEY
         */
        val UMENGAPPKEY =  "UMENG_APPKEY_PLACEHOLDER"

    }

    override fun onCreate() {
        super.onCreate()
        // Set before every init call so that code run by those calls can already reach the
        // application through the companion.
        instance = this
        initActivityManager()
        initKoin()
        initARouter()
        initWrapMMKV(this)
        initAppStartUpManager()
        OkHttpUtil.init(this)
        initRealm()
        setMyInstrumentation()
        initWXPay()
        // Runs before preInit, which reads AppBean.currentChannel on the next statement.
        AppTool.getChannel()
        /**
         * 需要在调用UMConfigure.init()之前调用UMConfigure.preInit().
         */
        UMConfigure.preInit(this, UMENGAPPKEY, AppBean.currentChannel)

    }

    //初始化微信支付
    private fun initWXPay() {
        // This local shadows the companion's instance but holds the same object, this.
        var instance = this
        wxApi = WXAPIFactory.createWXAPI(instance, WXPayAPPID)
    }

    /**
     *  初始化存储全局 <fun initWrapMMKV>
     */

    private fun initWrapMMKV(context: Context) {
        // If the native library is not found, the same initialisation is retried once with a
        // loader that goes through ReLinker.
        try { // Here we just want to use MMKV directly
            initMMKV(context)
        } catch (e: UnsatisfiedLinkError) { // but some .so libraries load failed, load them through ReLinker
            initMMKV(context, MMKV.LibLoader { libName -> ReLinker.loadLibrary(context, libName) })
        }
    }

    /**
     * Initializes MMKV, optionally with a custom so loader
     *
     * @param context a Context instance
     */
    private fun initMMKV(context: Context, loader: MMKV.LibLoader? = null) { // customize the directory where MMKV stores mmapID
        try {
            // Stores data under filesDir/mmkv. If that throws NullPointerException, it uses
            // cacheDir/mmkv instead, or the system root directory plus /mmkv when cacheDir is
            // null.
            MMKV.initialize(context.filesDir.absolutePath + "/mmkv", loader)
        } catch (e: NullPointerException) { // seldom case
            MMKV.initialize((context.cacheDir ?: Environment.getRootDirectory()).toString() + "/mmkv", loader)
        }
    }

    /**
     *  初始化Activity管理
     */
    private fun initActivityManager() {
        ActivityMgr.init(this)
    }

    /**
     *  初始化Koin
     */
    private fun initKoin() {
        startKoin(this, appModule, logger = AndroidLogger())
    }

    /**
     *  初始化ARouter
     */
    private fun initARouter() {
        // Routing logs are printed in every build, because no debug check guards this call.
        ARouter.openLog()     // 打印日志
        ARouter.init(this) // 尽可能早，推荐在Application中初始化
    }

    /**
     * 初始化启动管理类
     */
    private fun initAppStartUpManager() {
        AppStartupManager.init(this)
    }

    private fun initRealm() {
        Realm.init(this)
        // A schema version of 1 with no migration set. Changing the Realm model classes needs this
        // number and a migration to change with them, or opening the default Realm fails.
        val config = RealmConfiguration.Builder()
            .schemaVersion(1)
            .build()
        Realm.setDefaultConfiguration(config)
    }

    /**
     *  替换 ActivityThread 的 Instrumentation，忽略 DeadSystemException
     */
    private fun setMyInstrumentation() {
        try {
            val myInstrumentation = MyInstrumentation()
            // currentActivityThread() is static and returns the process's ActivityThread. Its
            // private mInstrumentation field is overwritten so that MyInstrumentation.onException
            // is asked about exceptions. Any reflection failure leaves the original
            // Instrumentation in place.
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val activityThreadMethod = activityThreadClass.getDeclaredMethod("currentActivityThread")
            val currentActivityThread = activityThreadMethod.invoke(null)
            val mInstrumentationField = currentActivityThread.javaClass.getDeclaredField("mInstrumentation")
            mInstrumentationField.isAccessible = true
            mInstrumentationField.set(currentActivityThread, myInstrumentation)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
