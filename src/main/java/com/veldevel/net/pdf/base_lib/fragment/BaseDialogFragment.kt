/*
 * Base for dialogs whose content is a data-binding layout. onCreateDialog builds the window from
 * gravity, animStyle and the outside-touch flag. onCreateView inflates layoutId into binding, and
 * onStart sets the window size. onViewCreated then calls initView and after it loadData(true).
 * Settings read in onCreateDialog must be set before the dialog is shown, while the back-key flag
 * is read at each key event.
 */
package com.veldevel.net.pdf.base_lib.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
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
import com.veldevel.net.pdf.base_lib.base.Presenter
import com.veldevel.net.pdf.base_lib.tool.AppTool

/**
 * Data-binding dialog: the subclass gives the layout, size and position; the host sets the dim,
 * and whether a touch outside or the back key closes it.
 */
abstract class BaseDialogFragment<VB : ViewDataBinding?> : DialogFragment(), Presenter {
    private var binding: ViewDataBinding? = null

    /**
     * This is only a cast. Because VB is nullable, it yields null instead of throwing when read
     * before onCreateView.
     */
    @Suppress("UNCHECKED_CAST")
    val bindingView: VB
        get() = binding as VB

    abstract val layoutId: Int

    /**
     * Evaluated when the fragment is constructed. If AppTool.getScreenWidth throws, the width
     * falls back to MATCH_PARENT.
     */
    open var dialogWidth = try {
        AppTool.getScreenWidth()
    } catch (e: Exception) {
        WindowManager.LayoutParams.MATCH_PARENT
    }

    open var dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT

    open val gravity = Gravity.CENTER

    open var animStyle = R.style.dialogNoAnim

    private var dimAmount = 0f

    private var outsideCancelAble = true

    var backPressCancelAble = true
        private set

    fun setDimAmount(dimAmount: Float) {
        this.dimAmount = dimAmount
    }

    fun setOutsideCancelAble(outsideCancelAble: Boolean) {
        this.outsideCancelAble = outsideCancelAble
    }

    fun setBackPressCancelAble(backPressCancelAble: Boolean) {
        this.backPressCancelAble = backPressCancelAble
    }

    abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window features must be requested before content is added to the window, so this comes
        // before the layout is handed back.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(inflater, layoutId, null, false)
        return binding!!.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.setCanceledOnTouchOutside(outsideCancelAble)
        // The back key closes the dialog only when the host allowed it.
        dialog.setOnKeyListener { _, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0 && !backPressCancelAble
        }
        dialog.window?.attributes = dialog.window?.attributes?.apply {
            gravity = this@BaseDialogFragment.gravity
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
        loadData(true)
    }

    override fun loadData(isRefresh: Boolean) {}

    override fun onClick(v: View?) {}

    override fun dismiss() {
        // Avoids the IllegalStateException that a plain dismiss throws after the host's state is
        // saved.
        dismissAllowingStateLoss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // With a destroyed or saved manager, show does nothing. Otherwise
        // executePendingTransactions adds the fragment at once, so it is attached by the time show
        // returns.
        if (manager.isDestroyed || manager.isStateSaved) return
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        manager.executePendingTransactions()
    }
}
