/*
 * Serves as the base for the app's data-binding activities: onCreate locks portrait, injects
 * ARouter fields, inflates the layout from getLayoutId either inside a shared toolbar frame or on
 * its own, then calls initView and, when autoRefresh is true, loadData(true). The binding lands in
 * bindingView and, with the frame, the CommonToolBar lands in toolBar, which the setToolBar family
 * configures and wires to onLeftClick and onRightClick. The back key, back dispatch and the
 * default left tap all route to back(). Each dialog type lives in one field, reused until its
 * dismiss method clears it. A resume after a pause may trigger a rating step chosen by
 * AppBean.openedMarketCount.
 */
package com.veldevel.net.pdf.base_lib.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.navigation.NavigationView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.base_lib.R
import com.veldevel.net.pdf.base_lib.base.Presenter
import com.veldevel.net.pdf.base_lib.databinding.ActivityBaseBinding
import com.veldevel.net.pdf.base_lib.sentiment.SentimentFunction
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.view.LoadingDialogFragment
import com.veldevel.net.pdf.base_lib.view.dialog.ConvertCallback
import com.veldevel.net.pdf.base_lib.view.dialog.ConvertLoadingDialogFragment
import com.veldevel.net.pdf.base_lib.view.dialog.CustomDialogFragment
import com.veldevel.net.pdf.base_lib.view.dialog.CustomEditDialogFragment
import com.veldevel.net.pdf.base_lib.view.dialog.DialogInterface
import com.veldevel.net.pdf.base_lib.view.dialog.UpdateVersionDialog
import com.veldevel.net.pdf.weight_lib.toolbar.CommonToolBar

/**
 * VB is the binding class generated for the layout from getLayoutId; bindingView is only assigned
 * inside setContentView, so it can't be read before onCreate has run.
 */
abstract class BaseActivity<VB : ViewDataBinding> : FragmentActivity(),Presenter {

    protected lateinit var mContext : Context
    /**
     * Non-null from showLoading until hideLoading, which keeps repeated showLoading calls from
     * stacking several loading dialogs.
     */
    private var loadingView: LoadingDialogFragment? = null
    private var customDiloagView: CustomDialogFragment? = null
    protected var updateVersionDialog: UpdateVersionDialog? = null
    protected var customEditDiloagView: CustomEditDialogFragment? = null
    protected var convertDiloagView: ConvertLoadingDialogFragment? = null
    /**
     * When true, onCreate calls loadData(true) right after initView; override with false to load
     * at another time.
     */
    open val autoRefresh: Boolean = true
    open val customNavigationBar = false
    /**
     * Read in setContentView: true wraps the page in activity_base with its toolbar, false
     * inflates the page alone and leaves toolBar null.
     */
    open val showToolBar = true

    private var mBaseBinding: ActivityBaseBinding? = null
    var toolBar: CommonToolBar? = null
    var navigationMenu: NavigationView? = null
    var llToolsClick: RelativeLayout? = null
    var mainMenuToolbar: Toolbar? = null
    var viewNavBg: View? = null

    lateinit var bindingView: VB

    /**
     * Set by onPause and cleared by the next onResume, so the delayed rating check runs only on a
     * return to the activity, never on its first resume.
     */
    private var isPause = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //禁止横屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        mContext = this
        // Injection runs before setContentView, so fields filled by ARouter are ready when
        // initView runs.
        ARouter.getInstance().inject(this)
        // Goes through the overridden setContentView below, which assigns bindingView and toolBar
        // before initView uses them.
        setContentView(getLayoutId())
        initView()
        if (autoRefresh) {
            loadData(true)
        }
        // Registered with this activity as lifecycle owner, so dispatched back presses call back()
        // instead of finishing directly.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                back()
            }
        })
    }

    override fun setContentView(layoutResID: Int) {
        if (showToolBar) {
            // The frame is inflated without a parent; the page binding is then added into its
            // container with match-parent RelativeLayout params, and the frame becomes the window
            // content.
            mBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_base, null, false)
            mBaseBinding!!.llRoot.fitsSystemWindows = true
            bindingView = DataBindingUtil.inflate(layoutInflater, layoutResID, null, false)
            val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            bindingView.root.layoutParams = layoutParams
            val container = mBaseBinding!!.root.findViewById<View>(R.id.container) as RelativeLayout
            container.addView(bindingView.root)
            window.setContentView(mBaseBinding!!.root)
            /*获取根布局高度*/
            mBaseBinding!!.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Runs after each layout of the frame, so AppTool.showContentHeight holds its
                    // latest height; the shared value is overwritten by whichever activity laid
                    // out last.
                    AppTool.showContentHeight = mBaseBinding!!.root.height
                }
            })

            toolBar = mBaseBinding!!.toolBar

            // Both branches apply the same bar styling: dark status-bar text and navigation icons,
            // bars shown, and the navigation bar not handled by ImmersionBar.
            ImmersionBar.with(this)
                .navigationBarEnable(false)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .init()
        } else {
            // Without the frame the page binding is itself the window content and toolBar is never
            // assigned.
            bindingView = DataBindingUtil.inflate(LayoutInflater.from(this), layoutResID, null, false)
            window.setContentView(bindingView.root)
            /*获取根布局高度*/
            bindingView.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    AppTool.showContentHeight = bindingView.root.height
                }
            })
            ImmersionBar.with(this)
                .navigationBarEnable(false)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .init()
        }
    }

    override fun onPause() {
        super.onPause()
        isPause = true
    }

    override fun onResume() {
        super.onResume()
        if (isPause) {
            isPause = false
            // Runs 1500 ms later on the main looper; a count of 1 shows the confirmation, 2 posts
            // status "1", and any other count does nothing.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    if (AppBean.openedMarketCount == 1) {//首次舒适度评分
                        SentimentFunction.showSecondaryConfirm()
                    } else if (AppBean.openedMarketCount == 2) {//第二次舒适度评分
                        SentimentFunction.postEvaluationStatus("1")
                    }
                },1500
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // localClassName is relative to the app package, so only an activity at
        // splash.activity.SplashActivity keeps the counter; destroying any other subclass resets
        // it to 0.
        if (localClassName != "splash.activity.SplashActivity") {
            AppBean.openedMarketCount = 0
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed here and sent to back(); other keys fall through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun setToolBar(
        leftImage: Int = 0,
        leftText: String? = null,
        title: String? = null,
        rightImage: Int = 0,
        rightText: String? = null
    ) {
        // Does nothing when the frame is off. Images apply only for ids above 0 and texts only
        // when non-null, so the -1 passed by the helpers below leaves that slot as it was;
        // setTitleNames(null, "A", null) changes only the title.
        if (showToolBar) {
            if (leftImage > 0) {
                toolBar?.setLeftIcon(leftImage)
            }

            if (leftText != null) {
                toolBar?.setLeftTxt(leftText)
            }

            if (title != null) {
                toolBar?.setCenterTitle(title)
            }

            if (rightImage > 0) {
                toolBar?.setRightIcon(rightImage)
            }

            if (rightText != null) {
                toolBar?.setRightTxt(rightText)
            }

            // Both listeners are set on every call, even when no left or right content was given,
            // forwarding taps to the overridable click hooks.
            toolBar?.leftListener = {
                onLeftClick(it)
            }

            toolBar?.rightListener = {
                onRightClick(it)
            }
        }
    }

    open fun onLeftClick(view: View) {
        back()
    }

    /**
     * Empty by default; subclasses override it to react to taps on the right toolbar slot.
     */
    open fun onRightClick(view: View) {

    }

    override fun onClick(v: View?) {

    }

    open fun back() {
        // Default back closes the activity; overriding it changes the back key, back dispatch and
        // default left tap together.
        finish()
    }

    /**
     * Starts the activity cls; block fills in the intent (extras, flags) before it is started.
     */
    fun jumpUP(cls: Class<*>, block: (Intent) -> Unit = {}) {
        val intent = Intent(this, cls)
        block(intent)
        startActivity(intent)
    }

    /**
     * Must name a data-binding layout whose generated class is VB, since setContentView inflates
     * it through DataBindingUtil.
     */
    abstract fun getLayoutId(): Int

    /**
     * Called once from onCreate after bindingView, and toolBar when the frame is shown, are set,
     * and before loadData.
     */
    abstract fun initView()

    open fun showLoading() {
        if (loadingView != null) {
            return
        }
        if (loadingView == null) {
            loadingView = LoadingDialogFragment()
        }
        loadingView?.show(supportFragmentManager, "loading")
    }

    /**
     * Dismisses and drops the instance, so the next showLoading creates a new dialog.
     */
    open fun hideLoading() {
        loadingView?.let {
            it.dismiss()
            loadingView = null
        }
    }

    /**
     * 显示通用对话框
     *
     * var content 内容
     * var color 内容颜色
     * var cancelText 取消按钮文字
     * var sureText 确认按钮文字
     *
     * */
    open fun showCustomDialog(
        outsideCancel: Boolean,
        backPressCancel: Boolean,
        tag: String,
        dialogInterface: DialogInterface?,
        content: String? = "",
        color: String? = "",
        cancelText: String? = "",
        sureText: String? = ""
    ) {
        try {
            // A dialog that is already visible is left as it is; this call does not update its
            // message or callback.
            if (customDiloagView?.isVisible == true) {
                return
            }
            // The instance is reused across calls until dismissCustomDialog clears the field.
            if (customDiloagView == null) {
                customDiloagView = CustomDialogFragment()
            }
            customDiloagView?.setDialogMessage(content ?: "", color!!, cancelText ?: "", sureText ?: "")
            if (this.supportFragmentManager != null) {
                customDiloagView?.setDimAmount(0.5f)
                customDiloagView?.setOutsideCancelAble(outsideCancel)
                customDiloagView?.setBackPressCancelAble(backPressCancel)
                customDiloagView?.show(this.supportFragmentManager, tag)
                // Needs a looper on the calling thread; without one the !! throws and the catch
                // only logs it. The callback is attached 500 ms after show(), and the block reads
                // the field when it runs, so a dismiss in between makes it a no-op.
                val basehandler = Handler(Looper.myLooper()!!)
                var time = 500L
                basehandler.postDelayed(
                    {
                        customDiloagView?.setDialogInterface(dialogInterface)
                    }, time
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dismisses, calls onDestroy on the fragment and clears the field, so the next show builds a
     * fresh dialog.
     */
    open fun dismissCustomDialog() {
        customDiloagView?.dismiss()
        customDiloagView?.onDestroy()
        customDiloagView = null
    }

    /**
     * 显示修改文档名
     * */
    open fun showCustomEditDialog(
        outsideCancel: Boolean,
        backPressCancel: Boolean,
        tag: String,
        dialogInterface: DialogInterface?,
        name: String? = ""
    ) {
        try {
            if (customEditDiloagView?.isVisible == true) {
                return
            }
            if (customEditDiloagView == null) {
                customEditDiloagView = CustomEditDialogFragment()
            }
            if (this.supportFragmentManager != null) {
                customEditDiloagView?.setDimAmount(0.5f)
                customEditDiloagView?.setOutsideCancelAble(outsideCancel)
                customEditDiloagView?.setBackPressCancelAble(backPressCancel)
                customEditDiloagView?.show(this.supportFragmentManager, tag)
                val basehandler = Handler(Looper.myLooper()!!)
                // Name and callback are handed over after 500 ms when name is null or empty, and
                // after 0 ms when a name is given; name "report" gives 0L.
                val time = if(name.isNullOrEmpty()) {
                    500L
                } else {
                    0L
                }
                basehandler.postDelayed(
                    {
                        customEditDiloagView?.setDialogInterface(name,dialogInterface)
                    }, time
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun dismissCustomEditDialog() {
        customEditDiloagView?.dismiss()
        customEditDiloagView?.onDestroy()
        customEditDiloagView = null
    }

    open fun showConvertDialog(
        outsideCancel: Boolean,
        backPressCancel: Boolean,
        iconId: Int,
        fileName: String? = "",
        fileSize: Long,
        tag: String,
        dialogInterface: ConvertCallback?
    ) {
        try {
            if (convertDiloagView?.isVisible == true) {
                return
            }
            if (convertDiloagView == null) {
                convertDiloagView = ConvertLoadingDialogFragment()
            }
            if (this.supportFragmentManager != null) {
                convertDiloagView?.setDimAmount(0.5f)
                convertDiloagView?.setOutsideCancelAble(outsideCancel)
                convertDiloagView?.setBackPressCancelAble(backPressCancel)
                convertDiloagView?.show(this.supportFragmentManager, tag)
                val basehandler = Handler(Looper.myLooper()!!)
                // Even at 0 ms the setter is posted, so it runs after the current message, once
                // show() has already been called.
                var time = 0L
                basehandler.postDelayed(
                    {
                        convertDiloagView?.setDialogInterface(iconId, fileName, fileSize, dialogInterface)
                    }, time
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun dismissConvertDialog() {
        convertDiloagView?.dismiss()
        convertDiloagView?.onDestroy()
        convertDiloagView = null
    }

    open fun showUpdateVersionDialog(
        outsideCancel: Boolean,
        backPressCancel: Boolean,
        tag: String,
        version: String,
        update_text: String,
        updateUrl: String,
        dialogInterface: DialogInterface?
    ) {
        try {
            if (updateVersionDialog?.isVisible == true) {
                return
            }
            if (updateVersionDialog == null) {
                updateVersionDialog = UpdateVersionDialog()
            }
            // Version, text and URL are set before show(), while the callback follows 50 ms later.
            updateVersionDialog?.setUpdateContent(version, update_text, updateUrl)
            if (this.supportFragmentManager != null) {
                updateVersionDialog?.setDimAmount(0.5f)
                updateVersionDialog?.setOutsideCancelAble(outsideCancel)
                updateVersionDialog?.setBackPressCancelAble(backPressCancel)
                updateVersionDialog?.show(this.supportFragmentManager, tag)
                val basehandler = Handler(Looper.myLooper()!!)
                var time = 50L
                basehandler.postDelayed(
                    {
                        updateVersionDialog?.setDialogInterface(dialogInterface)
                    }, time
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun dismissUpdateVersionDialog() {
        updateVersionDialog?.dismiss()
        updateVersionDialog?.onDestroy()
        updateVersionDialog = null
    }

    protected fun setTitleContent(
        leftImg: Int = R.mipmap.app_back_icon,
        titleName: String? = null,
        rightName: String? = null
    ) {
        // Passes -1 as the right image, which setToolBar skips because it is not above 0.
        setToolBar(leftImg, null, titleName, -1, rightName)
    }

    protected fun setTitleImg(
        leftImg: Int = R.mipmap.app_back_icon,
        titleName: String? = null,
        rightImg: Int = -1
    ) {
        // rightImg defaults to -1, so only an explicit positive id sets the right icon; no left or
        // right text is set.
        setToolBar(leftImg, null, titleName, rightImg, null)
    }

    protected fun setTitleNames(
        leftName: String? = null,
        titleName: String? = null,
        rightName: String? = null
    ) {
        // -1 for the left image means only the text slots and the title can change; no back icon
        // is set here.
        setToolBar(-1, leftName, titleName, -1, rightName)
    }
}
