/*
 * Base bottom-sheet dialog that inflates a data-binding layout from getLayoutId(), applies its
 * open size, gravity, animation, dim and cancel settings to the window, then hands control to
 * subclass hooks. onCreateDialog configures the dialog from the open properties, onCreateView
 * inflates bindingView and sets system bar flags, onStart sizes the window, and onActivityCreated
 * runs initView() and then loadData(true). Subclasses override the open properties at
 * construction, so the values are in place before these callbacks read them. show() and dismiss()
 * both tolerate a host that has already saved its state instead of throwing.
 */
package com.veldevel.net.pdf.base_lib.fragment

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldevel.net.pdf.base_lib.R
import com.veldevel.net.pdf.base_lib.base.Presenter
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppTool

abstract class BaseBottomSheetDialogFragment<VB : ViewDataBinding> :
    BottomSheetDialogFragment(), Presenter {
    lateinit var bindingView: VB

    /**
     * 弹框的宽度，默认为屏幕宽度,高度默认为包裹内容,以setLayout()方法进行修改宽高
     */
    open var dialogWidth = try {
        // Evaluated at construction, before the fragment is attached, so context is null and the
        // current activity is used; if there is none, the exception yields 0, which makes
        // onActivityCreated dismiss the dialog.
        AppTool.getScreenWidth(context ?: ActivityMgr.currentActivity()!!)
    } catch (e: Exception) {
        0
    }

    /**
     * 弹框的高度,由调用者定义
     */
    open var dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT

    /**
     * 弹框的停靠位置
     */
    open val gravity = Gravity.CENTER

    /**
     * 进入退出动画
     */
    open var animStyle = R.style.dialogNoAnim

    /**
     * 背景透明度
     */
    open var dimAmount = 0f

    /**
     * 是否允许退出
     */
    open var cancelAble = true

    /**
     * 点击外部是否关闭
     */
    open var outsideCancelAble = true

    /**
     * 返回按钮控制
     */
    open var backPressCancelAble = true
    /**
     * getResources() throws on an unattached fragment, so at construction this falls back to the
     * resources of the current activity or of ActivityMgr's context.
     */
    var res: Resources? = try {
        this.resources
    } catch (e: Exception) {
        (context ?: ActivityMgr.currentActivity() ?: ActivityMgr.getContext()).resources
    }

    open fun exit() {
        dismiss()
    }

    /**
     * Every dismissal, including exit(), goes through dismissAllowingStateLoss, so it does not
     * throw after the host has saved state.
     */
    override fun dismiss() {
        this.dismissAllowingStateLoss()
    }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Inflated detached, with a null parent; initView() relies on bindingView being set here,
        // because it runs later in onActivityCreated.
        bindingView =
            DataBindingUtil.inflate(activity!!.layoutInflater, getLayoutId(), null, false)
        // 设置窗体全屏，使内容填充到状态栏区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog?.window!!.setDecorFitsSystemWindows(false)
            if (dialog?.window != null) {
                // 获取 WindowInsetsController
                val windowInsetsController = View(context).windowInsetsController
                windowInsetsController?.show(8)
                windowInsetsController?.show(16)
            }
        } else {
            dialog?.window!!.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        return bindingView.root
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    @Override
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // 屏幕背景是否变暗
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // 点击空白区域是否关闭弹框
        dialog.setCancelable(this.cancelAble)
        dialog.setCanceledOnTouchOutside(this.outsideCancelAble)
        // Consumes the back key press when backPressCancelAble is false, so back does not close
        // the dialog.
        dialog.setOnKeyListener { di, i, keyEvent ->
            i == KeyEvent.KEYCODE_BACK && keyEvent.repeatCount == 0 && !this.backPressCancelAble
        }
        // 弹出动画效果
        val layoutParams = dialog.window?.attributes
        // Writing the attributes back to the window is what applies the new gravity.
        layoutParams?.gravity = gravity
        dialog.window?.attributes = layoutParams
        dialog.window?.attributes?.windowAnimations = animStyle
        return dialog
    }

    @Override
    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(dm)
        val dlg = dialog!!
        val win = dlg.window!!
        win.setLayout(dialogWidth, dialogHeight)
    }

    @Override
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A zero size means either that the screen width could not be read at construction or that
        // a subclass set zero; the dialog then closes before initView() or loadData() run.
        if (this.dialogWidth == 0 || this.dialogHeight == 0) {
            dismiss()
            return
        }
        //设置弹框背景透明度
        dialog?.window!!.attributes.dimAmount = this.dimAmount
        //初始化配置
        initView()

        //初始获取数据
        loadData(true)
    }

    override fun loadData(isRefresh: Boolean) {}

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Once the manager is destroyed or has saved state, this returns without showing
            // anything.
            if (manager.isDestroyed || manager.isStateSaved)
                return
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            // Putting the transaction on the back stack lets a back-stack pop remove the dialog
            // fragment.
            ft.addToBackStack(null)
            ft.commitAllowingStateLoss()
            // Runs the commit at once, so the fragment is added by the time show() returns; any
            // failure is only printed.
            manager.executePendingTransactions()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View?) {

    }
}
