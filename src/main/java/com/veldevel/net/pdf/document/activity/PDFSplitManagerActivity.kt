/*
 * Shows the split options for the document stored in FileManagerUtils.selectedDocsBean and, for
 * the every-page choice, starts a PDF split request through DocumentPdfEditUitils, with this
 * activity as its DocumentConvertCallback. A successful result posts message 2 to a main-looper
 * handler. That handler re-posts the message every 100 ms until the convert dialog's loadingValue
 * reaches 1000, then opens the result screen. The request starts at once for an active or
 * permanent VIP user; otherwise a trial or unlock dialog is shown first. The global selection is
 * cleared both when a result opens and in onDestroy.
 */
package com.veldevel.net.pdf.document.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.Toast

import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.base_lib.view.dialog.ConvertCallback
import com.veldevel.net.pdf.convert.DocumentPdfEditUitils
import com.veldevel.net.pdf.convert.interfacer.DocumentConvertCallback
import com.veldevel.net.pdf.databinding.ActivitySplitModeLayoutBinding
import com.veldevel.net.pdf.filemanager.FileManagerUtils
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.unit.showTrialDialog
import com.veldevel.net.pdf.unit.showVipUnLockDialog
import com.veldevel.net.pdf.convert.DocumentEditConstant

/**
拆分模式
 **/
class PDFSplitManagerActivity: BaseActivity<ActivitySplitModeLayoutBinding>(), DocumentConvertCallback {

    /**
     * Copied from the global selection in initView; while it is null, the single-page option does
     * nothing.
     */
    private var docsBean : DocsListBean? =null
    /**
     * 检查是否已经编辑转换
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Only what == 2 is handled; any other message is ignored.
            if (msg.what == 2) {
                val destFilePath = msg.data.getString("destFilePath", "")//生成的文件路径
                val format = msg.data.getString("format", "")
                // Waits for two conditions: the convert dialog must exist and its progress must
                // have reached 1000.
                if (this@PDFSplitManagerActivity.convertDiloagView != null && this@PDFSplitManagerActivity.convertDiloagView?.loadingValue!! >= 1000) {
                    this@PDFSplitManagerActivity.dismissConvertDialog()
                    var intent = Intent(
                        ActivityMgr.currentActivity(),
                        DocumentConvertResultActivity::class.java
                    )
                    intent.putExtra("resultDocPath", destFilePath)//生成的文件路径
                    intent.putExtra("format", format)
                    this@PDFSplitManagerActivity.startActivity(intent)
                    // Closes the selection and preview screens that led here before finishing this
                    // one.
                    ActivityMgr.finishActivity(SelectDocumentActivity::class.java)
                    ActivityMgr.finishActivity(DocumentPreViewActivity::class.java)
                    finish()
                    // Cleared after finish(), so no later screen reads this document as still
                    // selected.
                    FileManagerUtils.selectedDocsBean =null
                } else if (this@PDFSplitManagerActivity.convertDiloagView != null) {
                    val message = Message()
                    val bundle = Bundle()
                    bundle.putString("destFilePath", destFilePath)
                    bundle.putString("format", format)
                    message.data = bundle
                    message.what = 2
                    sendMessageDelayed(message, 100)
                }
                // Called on each pass that finds the dialog non-null, so it repeats on every 100
                // ms retry until the result opens.
                if (this@PDFSplitManagerActivity.convertDiloagView != null) {
                    this@PDFSplitManagerActivity.convertDiloagView?.setConvetSuccess(true)
                }
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_split_mode_layout

    }
    override val showToolBar = true

    override fun loadData(isRefresh: Boolean) {

    }

    override fun initView() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.color_theme)
            .statusBarColor(R.color.color_theme)
            .fullScreen(true).init()
        bindingView.lifecycleOwner = this
        bindingView.presenter = this
        setTitleContent(0,getString(R.string.split_mode_text))
        docsBean = FileManagerUtils.selectedDocsBean
    }

    override fun onDestroy() {
        super.onDestroy()
        docsBean = null
        // Clearing the global selection here as well means a new document must be chosen after
        // this screen is gone.
        FileManagerUtils.selectedDocsBean = null
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        v?.let { view ->
            AppTool.singleClick(view) {
                when(view.id){
                    R.id.rl_custom_range ->{
                        // No extras are passed to the custom-range screen.
                        startActivity(Intent(this, PDFSplitCustomActivity::class.java))
                    }
                    R.id.rl_single_page ->{
                        docsBean?.let {
                            // Only the every-page split is run from this screen. It passes the
                            // document's password, empty merge inputs, angle, range and merge_all,
                            // and default pages.
                            startEditDocument(it,DocumentEditConstant.EDIT_TYPE_SPLIT,
                                it.password,"","","",
                                DocumentEditConstant.SPLIT_TYPE_EVERY)
                        }
                    }
                    R.id.rl_fixed_page ->{
                        // No extras are passed to the fixed-page screen.
                        startActivity(Intent(this, PDFSplitFixedActivity::class.java))
                    }
                }
            }
        }
    }
    /*
    获取生成的docpath
     */
    override fun onSuccessCallBack(destFilePath: String, format: String) {
        // Sends the payload in 50 ms; the handler then takes over the polling.
        mHandler.sendMessageDelayed(Message().also {
            val bundle = Bundle()
            bundle.putString("destFilePath", destFilePath)
            bundle.putString("format", format)
            it.data = bundle
            it.what = 2
        }, 50)
    }

    override fun onFailCallBack(code: Int, message: String) {
        // On failure the progress dialog is dismissed and the message is shown as a long toast.
        dismissConvertDialog()
        ToastTool.showToast(message,ActivityMgr.getContext(),Toast.LENGTH_LONG)
    }

    /**
     * editType:编辑类型
     * password:加密密码,没有为空
     * mergeInputs:合并
     * angle:角度
     * range：拆分选项：范围
     * split_type：拆分选项：类型
     * merge_all：拆分选项：为全部范围
     * pages：保留提取、删除页码
     */
    private fun startEditDocument(docsBean: DocsListBean, editType: String, password: String = "",
                          mergeInputs: String = "", angle: String = "", range: String = "",
                          split_type: String = "", merge_all: String = "", pages: String = "") {

        // The request runs at once if isForever is set or the expiry time is still ahead. For
        // example, an expiry 5000 ms after now gives 5000 > 0.
        if (AppContanst.userMessageData != null &&
            (AppContanst.userMessageData!!.isForever || AppContanst.userMessageData!!.vipExpiryDateMs - System.currentTimeMillis() > 0)) {
            // The dialog is shown before the request, so the handler finds it when the success
            // callback arrives.
            convertLoadingDialog(docsBean, "pdf", editType)
            DocumentPdfEditUitils.getInstance().requestEditTaskId(docsBean, editType, password, mergeInputs,
                angle, range, split_type, merge_all, pages, this)
        } else {
            // The trial dialog is offered only when marketing isShow is false and trialCnt is zero
            // or less; every other case shows the unlock dialog.
            if (!AppContanst.settingV2DataBean?.marketingSetting!!.isShow && AppContanst.userMessageData!!.trialCnt <= 0) {
                showTrialDialog {
                    // A true result runs the same dialog-then-request sequence as the VIP path.
                    if (it) {
                        convertLoadingDialog(docsBean,"pdf",editType)
                        DocumentPdfEditUitils.getInstance().requestEditTaskId(docsBean, editType, password, mergeInputs,
                            angle, range, split_type, merge_all, pages, this)
                    }
                }
            }else {
                showVipUnLockDialog()
            }
        }
    }

    private fun convertLoadingDialog(docsBean: DocsListBean,format:String,editType:String ="") {
        // The icon is picked from the document type, the "pdf" format and the edit type. The
        // callback ignores its content and only dismisses the custom edit dialog.
        showConvertDialog(false,false
            , FileScanUtils.getConvertIcon(docsBean.type,format,editType),
            docsBean.title, docsBean.size, "DOC_CONVERT", object : ConvertCallback {
                override fun callBack(content: String) {
                    dismissCustomEditDialog()
                }
            })
    }
}
