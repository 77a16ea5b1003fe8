/*
 * Base for data-binding fragments: it inflates the layout named by layoutId, and once the host
 * activity exists it stores it as mContext, retains the instance, then calls initView followed by
 * loadData(true). Signals from hidden changes, the user visible hint, resume and pause all pass
 * through a 300 ms debounce before updateShowStatusInfo decides whether to call onFragmentShow. It
 * also keeps one lazily created loading, confirm, edit and convert-progress dialog each, shown
 * through the activity's fragment manager; the last three are set to null on dismiss, so the next
 * show builds a fresh instance.
 */
package com.veldevel.net.pdf.base_lib.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import com.veldevel.net.pdf.base_lib.base.Presenter
import com.veldevel.net.pdf.base_lib.view.LoadingDialogFragment
import com.veldevel.net.pdf.base_lib.view.dialog.ConvertCallback
import com.veldevel.net.pdf.base_lib.view.dialog.ConvertLoadingDialogFragment
import com.veldevel.net.pdf.base_lib.view.dialog.CustomDialogFragment
import com.veldevel.net.pdf.base_lib.view.dialog.CustomEditDialogFragment
import com.veldevel.net.pdf.base_lib.view.dialog.DialogInterface

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseFragment<VB : ViewDataBinding> : Fragment(), Presenter {

    /**
     * Assigned in onCreateView; being lateinit, any read before that throws.
     */
    lateinit var bindingView: VB
        protected set
    var initVisible = false
    var visible = true//是否对用户可见
    open fun onFragmentShow(show: Boolean) {}
    /**
     * Last status that reached onFragmentShow through a change; fragmentShowStatusChangeAble lets
     * a repeat of the same status through, and it is set back to true 100 ms after every update.
     */
    var fragmentShowStatus = false
    var fragmentShowStatusChangeAble = true
    var fragmentShowStatusLockStatusJob: Job? = null
    lateinit var mContext: Context
    private var lastVisibleMillis: Long = 0
    protected var customDiloagView: CustomDialogFragment? = null

    protected var customEditDiloagView: CustomEditDialogFragment? = null


    protected var convertDiloagView: ConvertLoadingDialogFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the activity's inflater with no parent and no attach, so the root is returned for
        // the framework to attach; requireActivity throws if the fragment is detached.
        bindingView =
            DataBindingUtil.inflate(
                requireActivity().layoutInflater,
                layoutId,
                null,
                false
            )
        return bindingView.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mContext = requireActivity()
        setRetainInstance(true)
        initView()
        loadData(true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // isHidden already reflects the new state here, so this matches !hidden.
        fragmentShowFilter(!isHidden) {
            visible = it
            updateShowStatusInfo(it)

        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Read back after super so the stored hint is what gets reported.
        val showStatus = userVisibleHint
        fragmentShowFilter(showStatus) {
            if (!initVisible) {
                visible = showStatus
            } else {
                visible = showStatus
                initVisible = true
            }
            updateShowStatusInfo(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resume and pause only report while visible is true, so a fragment that is hidden or
        // off-page stays silent on lifecycle changes.
        if (visible) {
            fragmentShowFilter(true) {
                updateShowStatusInfo(it)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (visible) {
            fragmentShowFilter(false) {
                updateShowStatusInfo(it)
            }
        }
    }

    /**
     * The timestamp moves only when a call passes, measured from the last accepted call: with
     * calls at 1000, 1200 and 1400 ms, the second is dropped (200 is not over 300) and the third
     * passes (400). Since lastVisibleMillis starts at 0, the first call always passes.
     */
    private fun fragmentShowFilter(show: Boolean, action: ((show: Boolean) -> Unit)) {
        val now = System.currentTimeMillis()
        if (now - lastVisibleMillis > 300) {//防抖
            lastVisibleMillis = now
            action.invoke(show)
        }
    }

    /**
     * Example: status false then true calls onFragmentShow(true) and marks initVisible; a second
     * true calls it again only while fragmentShowStatusChangeAble is true.
     */
    private fun updateShowStatusInfo(status: Boolean) {
        if (fragmentShowStatus != status) {
            fragmentShowStatus = status
            onFragmentShow(status)
            if (status) {//首个可见
                initVisible = true
            }
        } else if (fragmentShowStatusChangeAble) onFragmentShow(status)

        // Cancelling the previous job leaves only the newest 100 ms reset pending.
        fragmentShowStatusLockStatusJob?.cancel()
        fragmentShowStatusLockStatusJob = GlobalScope.launch {
            delay(100)
            fragmentShowStatusChangeAble = true
        }
    }


    abstract val layoutId: Int

    abstract fun initView()

    abstract override fun loadData(isRefresh: Boolean)


    override fun onClick(v: View?) {
    }




    private var loadingView: LoadingDialogFragment? = null

    open fun showLoading() {
        // The same loading instance is reused across calls, because dismissLoading does not clear
        // it.
        if (loadingView == null) loadingView = LoadingDialogFragment()
        activity?.supportFragmentManager?.let {
            loadingView?.show(it, "loading")
        }
    }

    open fun dismissLoading() {
        loadingView?.dismiss()
    }

    open fun showCustomDialog(
        outsideCancel: Boolean,
        backPressCancel: Boolean,
        tag: String,
        dialogInterface: DialogInterface?
    ) {
        try {
            // Since run is inline, this return leaves showCustomDialog, so a visible dialog is not
            // shown twice.
            customDiloagView?.run {
                val isShown = this.isVisible
                if (isShown) return
            }
            if (customDiloagView == null) customDiloagView = CustomDialogFragment()
            activity
                ?.supportFragmentManager?.let {
                    customDiloagView?.setDimAmount(0.3f)
                    customDiloagView?.setOutsideCancelAble(outsideCancel)
                    customDiloagView?.setBackPressCancelAble(backPressCancel)
                    customDiloagView?.show(it, tag)
                    // Looper.myLooper() is null on a thread without a looper; the resulting
                    // exception is caught below. The interface is attached 500 ms after show.
                    Handler(Looper.myLooper()!!).postDelayed({
                        customDiloagView?.setDialogInterface(dialogInterface)
                    }, 500)
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun dismissCustomDialog() {
        customDiloagView?.dismiss()
        // After dismissal and onDestroy, the reference is dropped so the next show call creates a
        // new dialog.
        customDiloagView?.onDestroy()
        customDiloagView = null
    }

    /**
     * 自定义输入框对话框
     */
    open fun showCustomEditDialog(
        outsideCancel: Boolean,
        backPressCancel: Boolean,
        tag: String,
        dialogInterface: DialogInterface?,
        name : String? = ""
    ) {
        try {
            customEditDiloagView?.run {
                val isShown = this.isVisible
                if (isShown) return
            }
            if (customEditDiloagView == null) customEditDiloagView = CustomEditDialogFragment()
            activity
                ?.supportFragmentManager?.let {
                    customEditDiloagView?.setDimAmount(0.5f)
                    customEditDiloagView?.setOutsideCancelAble(outsideCancel)
                    customEditDiloagView?.setBackPressCancelAble(backPressCancel)
                    customEditDiloagView?.show(it, tag)
                    // A null name makes name!! throw after show, which is caught below. An empty
                    // name waits 500 ms and any other name passes with no delay.
                    Handler(Looper.myLooper()!!).postDelayed({
                        customEditDiloagView?.setDialogInterface(name,dialogInterface)
                    }, if (name!!.isEmpty()) 500 else 0)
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


    /**
     * 自定义加载对话框
     */
    open fun showConvertDialog(
        outsideCancel: Boolean,
        backPressCancel: Boolean,
        iconId : Int,
        fileName : String = "",
        fileSize : Long,
        callback: ConvertCallback?
    ) {
        try {
            convertDiloagView?.run {
                val isShown = this.isVisible
                if (isShown) return
            }
            if (convertDiloagView == null) convertDiloagView = ConvertLoadingDialogFragment()
            activity
                ?.supportFragmentManager?.let {
                    convertDiloagView?.setDimAmount(0.5f)
                    convertDiloagView?.setOutsideCancelAble(outsideCancel)
                    convertDiloagView?.setBackPressCancelAble(backPressCancel)
                    // There is no tag parameter here, so this is the fragment's own tag property.
                    convertDiloagView?.show(it, tag)
                    // Even with a 0 delay, the interface is set on a later message, after the
                    // current one finishes.
                    Handler(Looper.myLooper()!!).postDelayed({
                        convertDiloagView?.setDialogInterface(iconId,fileName,fileSize,callback)
                    }, 0)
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

}
