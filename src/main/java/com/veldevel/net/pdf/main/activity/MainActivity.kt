/*
 * Hosts the four main tabs (home, docs, recently, mine) in one container and switches between them
 * by hiding and showing fragments instead of replacing them. initView removes the tooltips from
 * the bottom navigation items, shows tab 0, routes item selections to selectDefaultFragment and
 * records launch counters. About a second after loadData runs, dataVersionUpdate either opens
 * UserMessageToActivity with the migration prompt or falls through to updateVersionDialog. That
 * dialog offers a new APK when the configured version number is higher than the installed one.
 * Pressing back asks for confirmation before leaving.
 */
package com.veldevel.net.pdf.main.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Menu
import android.view.View

import androidx.fragment.app.Fragment

import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.sentiment.SentimentFunction
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.base_lib.view.dialog.DialogInterface
import com.veldevel.net.pdf.databinding.ActivityMainBinding
import com.veldevel.net.pdf.main.fragment.DocsFragment
import com.veldevel.net.pdf.main.fragment.HomeFragmentNew
import com.veldevel.net.pdf.main.fragment.MineFragment
import com.veldevel.net.pdf.main.fragment.RecentlyFragment
import com.veldevel.net.pdf.main.viewmodel.MainViewModel
import com.veldevel.net.pdf.mine.activity.UserMessageToActivity
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.unit.downloadFile
import com.veldevel.net.pdf.user.net.UserRequestUtils

import org.koin.android.viewmodel.ext.android.viewModel

class MainActivity : BaseActivity<ActivityMainBinding>() {
    /**
     * Position of the selected tab in fragList: 0 home, 1 docs, 2 recently, 3 mine.
     */
    var index: Int = 0
    private val mainViewModel: MainViewModel by viewModel()
    /**
     * Each fragment is created once here and reused. The same index also picks the menu item in
     * selectDefaultFragment, so the menu order must match this list.
     */
    private val fragList: MutableList<Fragment> = mutableListOf(HomeFragmentNew(), DocsFragment(), RecentlyFragment(), MineFragment())
    /**
     * Records which fragments have already been added to the container, so each one is added once
     * and only shown after that.
     */
    private var fragHashSet = HashSet<Fragment>()

    override fun initView() {
        setTitleContent(0, getString(R.string.app_name))
        bindingView.vm = mainViewModel
        bindingView.lifecycleOwner = this
        toolBar?.visibility = View.GONE

        ImmersionBar.with(this).navigationBarColor(R.color.color_theme).fullScreen(true).init()
        //记录app第一次启动
        AppBean.firstStartApp = false

        // A null tint list keeps the icons' own colours.
        bindingView.navigationMain.itemIconTintList = null
        val menu: Menu = bindingView.navigationMain.menu

        val size = menu.size()

        for (i in 0 until size) {
            val item = menu.getItem(i)
            // The non-null assertion makes initView throw if a menu item id does not resolve to a
            // view.
            val bottomNavigationItemView = bindingView.navigationMain.findViewById<View>(item.itemId)!!
            bottomNavigationItemView.setOnLongClickListener {
                true // 消费事件，不显示 TooltipText
            }
            //移除contentDescription和tooltipText
            bottomNavigationItemView.contentDescription = null
            bottomNavigationItemView.tooltipText = null
        }
        // Passing true for isInit adds a delayed second check of the first item.
        selectDefaultFragment(0, true)
        bindingView.navigationMain.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.main_doc -> {//文档
                    index = 1
                }

                R.id.main_home -> {//首页
                    index = 0
                }

                R.id.main_mine -> {//我的
                    index = 3
                }

                R.id.main_recently -> {//最近
                    index = 2
                }
            }
            selectDefaultFragment(index, false)
            // Returning false tells the navigation view not to mark the item itself;
            // selectDefaultFragment sets the checked item instead.
            false
        }
        //记录app启动
        SentimentFunction.computeTypeTimes(SentimentFunction.SentimentType.APP_USE_DAY_TIMES, false)
        SentimentFunction.computeTypeTimes(SentimentFunction.SentimentType.APP_OPEN_TIMES, true)
    }

    /**
     * Waits 1000 ms on the main looper before the migration or version check.
     */
    override fun loadData(isRefresh: Boolean) {
        //加载数据
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            //获取后台配置的新版本信息
            dataVersionUpdate()
        }, 1000)
    }

    /**
     * Shows a two-button dialog. Only OK calls the base back(); cancel just closes the dialog.
     */
    override fun back() {
        showCustomDialog(true, true, "DOUBLE_BUTTON_DIALOG", object : DialogInterface {
            override fun cancelClickLogic() { dismissCustomDialog() }
            override fun okClickLogic() { dismissCustomDialog(); super@MainActivity.back() }
            override fun callBack(content: String) {}
        }, getString(R.string.exit_alert_tips_text), "", "", getString(R.string.sure_text))
    }

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun onPause() {
        super.onPause()
    }

    /**
     * Every resume marks the start type as a hot start and, while the user is not yet activated,
     * sends the activation request again.
     */
    override fun onResume() {
        super.onResume()
        //前台
        AppBean.appStartUpType = "hotStart"
        //上报激活
        if (!AppBean.userIsActivite) {
            UserRequestUtils.instance.postMarketingActivate()
        }

    }


    override val showToolBar: Boolean
        get() = false

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 主页面切换fragment优化
     */
    fun selectDefaultFragment(index: Int, isInit: Boolean) {
        // Any exception, such as an index outside 0..3, is caught and printed, and the visible tab
        // stays as it was.
        try {
            val beginTransaction = supportFragmentManager.beginTransaction()
            for (targetFragment in fragList) {
                // Every fragment is hidden and only the target is shown, so exactly one tab is
                // visible after the commit.
                beginTransaction.hide(targetFragment)
                if (targetFragment == fragList[index]) {
                    // add returns false for a fragment already in the set, so a tab is added to
                    // flMain only on its first selection. For example, selecting home, then docs,
                    // then home adds home, adds docs, and then only shows home.
                    if (fragHashSet.add(targetFragment)) {
                        beginTransaction.add(bindingView.flMain.id, targetFragment)
                    }
                    beginTransaction.show(targetFragment)
                }
            }
            beginTransaction.commit()
            // The item is checked here by hand because the selection listener returns false.
            bindingView.navigationMain.menu!!.getItem(index).setChecked(true)
            if (isInit) {
                // On first display the same check is repeated after 300 ms.
                Handler(Looper.getMainLooper()).postDelayed({
                    bindingView.navigationMain.menu!!.getItem(index).setChecked(true)
                }, 300)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 本地数据迁移提示
     */
    private fun dataVersionUpdate() {
        //没有数据迁移成功
        val migrationSetting = AppContanst.settingV2DataBean?.migrationSetting
        //数据迁移弹窗
        if (!AppBean.migrationDataComplete && AppBean.userAuthorization.isNotEmpty() && migrationSetting != null && migrationSetting.isShow) {
            // These reads skip the safe call and rely on the null check of migrationSetting above.
            val html = AppContanst.settingV2DataBean.migrationSetting.html
            val cancelBtnText = AppContanst.settingV2DataBean.migrationSetting.cancelButtonText
            val okBtnText = AppContanst.settingV2DataBean.migrationSetting.okButtonText
            val newStoreUrl = AppContanst.settingV2DataBean.migrationSetting.url
            val context = ActivityMgr.getContext()
            val intent = Intent(ActivityMgr.getContext(), UserMessageToActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("html", html)
            intent.putExtra("newStoreUrl", newStoreUrl)
            intent.putExtra("cancelBtnText", cancelBtnText)
            intent.putExtra("okBtnText", okBtnText)
            context.startActivity(intent)
        } else {
            updateVersionDialog()
        }
    }


    /**
     * 版本alert
     */
    fun updateVersionDialog() {
        // Returns without showing anything when no version settings are loaded.
        val verSetting = AppContanst.settingV2DataBean?.verSetting ?: return

        //判断版本号是否更新
        val packInfo = mContext.packageManager.getPackageInfo(mContext.packageName, PackageManager.GET_ACTIVITIES)
        println("############# verCode: " + packInfo.versionCode)
        // Compares the server's num with the installed versionCode. For example, num 12 against
        // versionCode 10 shows the dialog, while an equal or lower num shows nothing.
        if (verSetting.num > packInfo.versionCode) {
            //更新版本版本
            val ver = verSetting.ver
            val content = verSetting.text
            val url = verSetting.url
            showUpdateVersionDialog(false, false, "update_version", ver, content, url, object : DialogInterface {
                // Cancel and OK only close the dialog; a download starts only through callBack.
                override fun cancelClickLogic() {
                    dismissUpdateVersionDialog()
                }

                override fun okClickLogic() {
                    dismissUpdateVersionDialog()
                }

                // A non-empty update address starts a download whose file name is
                // System.currentTimeMillis() followed by .apk. The dialog is closed in both cases.
                override fun callBack(updateUrl: String) {
                    if (!TextUtils.isEmpty(updateUrl)) {
                        downloadFile(ActivityMgr.getContext(), updateUrl, "${System.currentTimeMillis()}.apk")
                    }
                    dismissUpdateVersionDialog()
                }
            })
        }
    }
}
