/*
 * Base for dialogs whose data-binding layout sits inside the dialog_blur_base frame. onCreateView
 * inflates the frame, then inflates getLayoutId() attached into the frame's root, and keeps both
 * bindings. onCreateDialog sets gravity, animation and outside-touch cancel, and onStart sets the
 * window size. show queues the add without running it, so the fragment is not yet added when show
 * returns.
 */
package com.veldevel.net.pdf.base_lib.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.veldevel.net.pdf.base_lib.R
import com.veldevel.net.pdf.base_lib.databinding.DialogBlurBaseBinding
import com.veldevel.net.pdf.base_lib.tool.AppTool

/**
 * Data-binding dialog over a shadow: the subclass layout is placed in the dialog_blur_base frame and
 * the screen behind is dimmed (dimAmount, 0.5 by default). The subclass gives the layout, size and
 * position and handles the back key itself (backPressCancelAble tells whether it may close).
 */
abstract class ShadowDialogFragment<VB : ViewDataBinding> : DialogFragment() {
    private var baseBinding: DialogBlurBaseBinding? = null
    private var binding: VB? = null

    /**
     * Throws a NullPointerException when read before onCreateView has inflated the layout.
     */
    val bindingView: VB
        get() = binding!!

    abstract fun getLayoutId(): Int

    abstract fun initView()

    open var dialogWidth = try {
        AppTool.getScreenWidth()
    } catch (e: Exception) {
        WindowManager.LayoutParams.MATCH_PARENT
    }

    open var dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT

    open val gravity = Gravity.CENTER

    /**
     * Defaults to dialogAlphaAnim. A subclass may replace it, but only before onCreateDialog reads
     * it.
     */
    open var animStyle = R.style.dialogAlphaAnim

    private var dimAmount = 0.5f

    private var outsideCancelAble = true

    var backPressCancelAble = true
        private set

    fun setDimAmount(dimAmount: Float) {
        this.dimAmount = dimAmount
    }

    /**
     * Read only in onCreateDialog, so it must be called before the dialog is shown.
     */
    fun setOutsideCancelAble(outsideCancelAble: Boolean) {
        this.outsideCancelAble = outsideCancelAble
    }

    fun setBackPressCancelAble(backPressCancelAble: Boolean) {
        this.backPressCancelAble = backPressCancelAble
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val frame: DialogBlurBaseBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_blur_base, null, false)
        baseBinding = frame
        // Inflated with attachToRoot true, so the frame root must be a ViewGroup and the subclass
        // layout becomes its child. The method returns frame.root, not this binding's root.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), frame.root as ViewGroup, true)
        return frame.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.setCanceledOnTouchOutside(outsideCancelAble)
        dialog.window?.attributes = dialog.window?.attributes?.apply {
            gravity = this@ShadowDialogFragment.gravity
            windowAnimations = animStyle
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Runs at each start, so a size changed in between is applied the next time the dialog
        // starts.
        dialog?.window?.setLayout(dialogWidth, dialogHeight)
        dialog?.window?.attributes?.dimAmount = dimAmount
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.isDestroyed || manager.isStateSaved) return
        // Unlike BaseDialogFragment.show, this does not execute pending transactions, so the
        // dialog is added on a later pass.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }
}
