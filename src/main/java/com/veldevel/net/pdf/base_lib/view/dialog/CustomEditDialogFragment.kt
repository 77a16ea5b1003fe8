/*
 * Shows a centered edit dialog whose title, hint, intro line and button texts are chosen by the
 * fragment tag, and passes button clicks on to a DialogInterface listener. initView reads the tag
 * and fills the views. setDialogInterface then stores the listener and pre-fills either the name
 * field or the intro line, depending on whether initView made the intro visible. Because of that
 * check, setDialogInterface has to run after the binding exists and after initView. On confirm,
 * onClick sends the typed text to the listener; on cancel it calls cancelClickLogic.
 */
package com.veldevel.net.pdf.base_lib.view.dialog

import android.view.Gravity
import android.view.View

import com.veldevel.net.pdf.base_lib.R
import com.veldevel.net.pdf.base_lib.databinding.FolderCreateDialogLayoutBinding
import com.veldevel.net.pdf.base_lib.fragment.BaseDialogFragment
import com.veldevel.net.pdf.base_lib.tool.AppTool

class CustomEditDialogFragment:
    BaseDialogFragment<FolderCreateDialogLayoutBinding>(){

    /**
     * 顯示在中間(0x11)
     */
    override val gravity: Int
        get() = Gravity.CENTER

    /**
     * 對話框寬度默認為屏幕寬度的75%
     * 可自定義對話框的寬度
     */
    override var dialogWidth: Int = (AppTool.getScreenWidth() * 0.75).toInt()

    override val layoutId: Int
        get() = R.layout.folder_create_dialog_layout

    override fun initView() {
        // The binding gets this fragment as both its lifecycle owner and its presenter before any
        // view text is set.
        bindingView.setLifecycleOwner(this)
        bindingView.setPresenter(this)
        // tag!! throws if the dialog was shown without a tag. A tag that matches none of these
        // four branches leaves the inflated layout as it is.
        when (tag!!) {
            DialogConstant.NEW_CREATE_FOLDER_DIALOG_TAG -> {
                bindingView.tvTitle?.apply {
                    visibility = View.VISIBLE
                    text = getString(R.string.new_create_folder_text)
                }

                bindingView.tvOkBtn?.text = resources.getString(R.string.confirm_text)
                bindingView.tvCancelBtn?.text = resources.getString(R.string.cancel_text)
            }

            DialogConstant.RENAME_DIALOG_TAG -> {
                bindingView.tvTitle?.apply {
                    visibility = View.VISIBLE
                    text = getString(R.string.rename_text)
                }

                bindingView.tvOkBtn?.text = resources.getString(R.string.confirm_text)
                bindingView.tvCancelBtn?.text = resources.getString(R.string.cancel_text)
            }

            DialogConstant.PDF_UNLOCK_PWD_DIALOG_TAG -> {
                bindingView.tvTitle?.apply {
                    visibility = View.VISIBLE
                    text = getString(R.string.dialog_pdf_decrypt_text)
                }

                // Only the two password variants reveal tvIntro. setDialogInterface relies on this
                // to fill the intro line instead of the name field.
                bindingView.tvIntro?.visibility = View.VISIBLE

                bindingView.tvOkBtn?.text = resources.getString(R.string.confirm_text)
                bindingView.tvCancelBtn?.text = resources.getString(R.string.cancel_text)
                bindingView.etName.hint = getString(R.string.please_enter_pwd_hit)
            }

            DialogConstant.PDF_ENTER_PWD_DIALOG_TAG -> {
                bindingView.tvTitle?.apply {
                    visibility = View.VISIBLE
                    text = getString(R.string.enter_pwd_text)
                }

                bindingView.tvIntro?.visibility = View.VISIBLE

                bindingView.tvOkBtn?.text = resources.getString(R.string.confirm_text)
                bindingView.tvCancelBtn?.text = resources.getString(R.string.cancel_text)
                bindingView.etName.hint = getString(R.string.please_enter_pwd_hit)
            }
        }
    }

    /**
     * Stays null until setDialogInterface is called. Until then, both buttons only run
     * super.onClick.
     */
    private var dialogInterface: DialogInterface? = null
    fun setDialogInterface(
        fileName:String? = "",
        dialogInterface: DialogInterface?
    ) {
        this.dialogInterface = dialogInterface

        if(bindingView.tvIntro?.visibility == View.GONE){
            // Strips the extension, so "report.pdf" becomes "report". A name with no dot is kept
            // whole.
            bindingView.etName.setText(fileName?.substringBeforeLast("."))
        }else{
            // fileName!! throws here if null is passed, even though the parameter allows null. The
            // default "" is fine.
            if(fileName!!.length>20){
                // A 25-character name keeps its first 20 characters plus "...", which is 23
                // characters in the intro. A name of exactly 20 characters goes to the else branch
                // unchanged.
                val preName = fileName.substring(0,20)
                val afterName:String = preName + "..."
                bindingView.tvIntro?.text = getString(R.string.please_enter_doc_pwd_text,afterName);
            }else{
                bindingView.tvIntro?.text = getString(R.string.please_enter_doc_pwd_text,fileName);
            }


        }

    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tv_cancel_btn -> {
                if (dialogInterface != null && dialogInterface != null) {
                    dialogInterface?.cancelClickLogic()
                }
            }

            R.id.tv_ok_btn -> {
                if (dialogInterface != null && dialogInterface != null) {
                    // The text is sent raw, with no trimming, so an empty field reaches callBack
                    // as "".
                    dialogInterface?.callBack(bindingView.etName.text.toString())
                }
            }
        }
    }
}
