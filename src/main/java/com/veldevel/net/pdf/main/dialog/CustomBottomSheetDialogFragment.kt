/*
 * Shows a bottom-sheet menu of actions for one document entry, or a menu for choosing an import
 * mode, and reports the chosen action to a callback. The caller sets docsBean and dialogInterface,
 * then calls show with one of the companion tags. onViewCreated binds the shared header, and
 * initView uses the fragment's tag to inflate the matching ViewStub and register this fragment as
 * the click listener on its rows. onClick turns the tapped row's id into a CLICK_ code, passes it
 * to dialogInterface.okClickLogic with the bean, and dismisses the sheet. The close button calls
 * cancelClickLogic and then dismisses.
 */
package com.veldevel.net.pdf.main.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.DeviceTool
import com.veldevel.net.pdf.filemanager.FileManagerUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean
import java.io.File

/**
 * Acts as its own click listener, so every row in every inflated menu is routed through onClick.
 */
class CustomBottomSheetDialogFragment: BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * The tags are compared in initView against the tag given to show, and they pick the menu. The
     * CLICK_ codes are the values handed to okClickLogic; each one is tied to one row id in
     * onClick.
     */
    companion object{
        /**
         * Folder menu: only rename and delete rows.
         */
        const val FOLDER_CHECK_MORE_DIALOG_TAG = "FOLDER_CHECK_MORE_DIALOG"
        /**
         * PDF item menu: share, convert, handle, move, rename, collect and delete.
         */
        const val PDF_CHECK_MORE_DIALOG_TAG = "PDF_CHECK_MORE_DIALOG"
        /**
         * Non-PDF item menu: the same rows as the PDF menu without the handle row.
         */
        const val OTHER_FILE_CHAECK_MORE_DIALOG_TAG = "OTHER_FILE_CHAECK_MORE_DIALOG"
        /**
         * Selector for the PDF target format. The header icon and time are hidden for this menu.
         */
        const val PDF_TRANSFORM_MODE_DIALOG_TAG = "PDF_TRANSFORM_MODE_DIALOG"
        /**
         * Selector for the picture output format.
         */
        const val SELECT_PIC_FORMAT_DIALOG_TAG = "SELECT_PIC_FORMAT_DIALOG"
        /**
         * The value is matched as an exact string, so callers must pass the constant itself rather
         * than a hand-typed name.
         */
        const val ADD_DOC_TYPE_DIALOG_TAG = "ADD_DOC_TYPE_DIALOG_TAG"
        /**
         * Selector for PDF processing; it offers either the encrypt row or the decrypt row,
         * depending on the file.
         */
        const val SELECT_HANDLE_MODE_DIALOG_TAG = "SELECT_HANDLE_MODE_DIALOG"

        //その他操作：共有
        const val CLICK_SHARE = 0
        //その他操作：変換
        const val CLICK_CONVERT = 1
        //その他操作：PDF処理
        const val CLICK_HANDLE = 2
        //その他操作：移動
        const val CLICK_MOVE = 3
        //その他操作：名前を変更する
        const val CLICK_RENAME = 4
        //その他操作：コレクション
        const val CLICK_COLLECT = 5
        //その他操作：削除
        const val CLICK_DELETE = 6
        //PDFフォーマット変換：PDF to Word
        const val CLICK_PDF_CONVERT_WORD = 7
        //PDFフォーマット変換：PDF to Excel
        const val CLICK_PDF_CONVERT_EXCEL = 8
        //PDFフォーマット変換：PDF to PPT
        const val CLICK_PDF_CONVERT_PPT = 9
        //PDFフォーマット変換：PDF to Picture
        const val CLICK_PDF_CONVERT_PIC = 10
        //PDFフォーマット変換：PDF to TXT
        const val CLICK_PDF_CONVERT_TXT = 11
        //PDFフォーマット変換：PDF to Web
        const val CLICK_PDF_CONVERT_WEB = 12
        //画像フォーマット変換：JPG
        const val CLICK_PIC_FORMAT_JPG = 13
        //画像フォーマット変換：PNG
        const val CLICK_PIC_FORMAT_PNG = 14
        //画像フォーマット変換：GIF
        const val CLICK_PIC_FORMAT_GIF = 15
        //画像フォーマット変換：BMP
        const val CLICK_PIC_FORMAT_BMP = 16
        //画像フォーマット変換：WMF
        const val CLICK_PIC_FORMAT_WMF = 17
        //画像フォーマット変換：EMF
        const val CLICK_PIC_FORMAT_EMF = 18
        //PDF圧縮
        const val CLICK_PDF_HANDLE_COMPRESS = 19
        //PDF統合
        const val CLICK_PDF_HANDLE_MERGE = 20
        //PDF分割
        const val CLICK_PDF_HANDLE_SPLIT = 21
        //PDFページ摘出
        const val CLICK_PDF_HANDLE_PICK = 22
        //PDF暗号化
        const val CLICK_PDF_HANDLE_ENCRYPT = 23
        //PDF複合化
        const val CLICK_PDF_HANDLE_DECRYPT = 24
        //PDF編集：ページの向きを変更する
        const val CLICK_PDF_HANDLE_ROTATE = 25
        //ドキュメント導入
        const val CLICK_IMPORT_MODE_DOC = 26
        //写真ファイルを導入
        const val CLICK_IMPORT_MODE_PIC = 27
    }

    private var rvList: RecyclerView?=null
    /**
     * ivIcon, tvTitle and tvTime are assigned in onViewCreated before initView reads them;
     * touching them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var ivIcon: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvTime: TextView
    /**
     * Only initFolderView assigns llRename and llDelete. The PDF and other-file menus use local
     * vals with the same names, so these fields stay uninitialized for those menus.
     */
    private lateinit var llRename: RelativeLayout//名前を変更する
    private lateinit var llDelete: RelativeLayout//削除
    /**
     * Read once, when the view is built, and again on each row tap. It must be set before show for
     * the folder, PDF and other-file menus, because initPDFView, initOtherFileView and onClick
     * dereference it with !!.
     */
    var docsBean: DocsListBean?=null //操作されるファイルデータ
    /**
     * If this is null, taps still dismiss the sheet, but no action is reported.
     */
    var dialogInterface: BottomDialogInterface?=null

    /**
     * One layout holds the header and every menu's ViewStub. attachToRoot is false because the
     * dialog attaches the returned view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.custom_bottom_sheet_dialog, container, false)
    }

    /**
     * Applies the CustomBottomSheetDialog style to the dialog this fragment creates.
     */
    override fun getTheme() = R.style.CustomBottomSheetDialog

    /**
     * The header lookups must come first, because initView writes to ivIcon, tvTitle and tvTime.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivIcon = view.findViewById(R.id.iv_icon)!!
        tvTitle = view.findViewById(R.id.tv_title)!!
        tvTime = view.findViewById(R.id.tv_time)!!
        val dismisdBtn = view.findViewById<ImageView>(R.id.dismiss_button)!!
        // The close button notifies cancelClickLogic before dismissing, so the listener runs while
        // the fragment is still attached.
        dismisdBtn.setOnClickListener {
            dialogInterface?.cancelClickLogic()
            this.dismiss()
        }
        initView(view!!)
    }

    /**
     * The header text comes from docsBean, with title and infor falling back to an empty string
     * when the bean or the field is null. Exactly one branch runs for a known tag. With an unknown
     * tag no ViewStub is inflated and only the header is shown.
     */
    private fun initView(view: View){
        ivIcon.visibility = View.VISIBLE
        tvTime.visibility = View.VISIBLE
        tvTitle.text = docsBean?.title?:""
        tvTime.text = docsBean?.infor?:""
        if (tag == FOLDER_CHECK_MORE_DIALOG_TAG){
            initFolderView(view)
        }
        else if (tag == PDF_CHECK_MORE_DIALOG_TAG){
            initPDFView(view)
        }
        else if(tag == OTHER_FILE_CHAECK_MORE_DIALOG_TAG){
            initOtherFileView(view)
        }
        else if (tag == ADD_DOC_TYPE_DIALOG_TAG){
            // Selector menus do not describe a file, so the icon and time are hidden and the title
            // becomes a fixed prompt.
            initSelectDocTypeView(view)
            ivIcon.visibility = View.GONE
            tvTime.visibility = View.GONE
            tvTitle.text = getString(R.string.select_add_mode_text)
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            // The cast requires tvTitle's parent in the layout to be a RelativeLayout. Margins are
            // given in dp and converted to pixels through DeviceTool.dipToPX.
            var params = tvTitle.layoutParams as RelativeLayout.LayoutParams
            params.leftMargin = DeviceTool.dipToPX(ActivityMgr.getContext(), 3f)
            params.bottomMargin = DeviceTool.dipToPX(ActivityMgr.getContext(), 30f)
            tvTitle.layoutParams = params
        }
        else if(tag == PDF_TRANSFORM_MODE_DIALOG_TAG){
            initPdfConvertOtherView(view)
            ivIcon.visibility = View.GONE
            tvTime.visibility = View.GONE
            tvTitle.text = getString(R.string.select_convert_method_text)
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            var params = tvTitle.layoutParams as RelativeLayout.LayoutParams
            params.leftMargin = DeviceTool.dipToPX(ActivityMgr.getContext(), 3f)
            params.bottomMargin = DeviceTool.dipToPX(ActivityMgr.getContext(), 30f)
            tvTitle.layoutParams = params
        }
        else if(tag == SELECT_PIC_FORMAT_DIALOG_TAG){
            initSelectPicFormatView(view)
            ivIcon.visibility = View.GONE
            tvTime.visibility = View.GONE
            tvTitle.text = getString(R.string.select_pic_format_text)
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            var params = tvTitle.layoutParams as RelativeLayout.LayoutParams
            params.leftMargin = DeviceTool.dipToPX(ActivityMgr.getContext(), 3f)
            params.bottomMargin = DeviceTool.dipToPX(ActivityMgr.getContext(), 30f)
            tvTitle.layoutParams = params
        }
        else if(tag == SELECT_HANDLE_MODE_DIALOG_TAG){
            initSelectHandleModeView(view)
            ivIcon.visibility = View.GONE
            tvTime.visibility = View.GONE
            tvTitle.text = getString(R.string.select_handle_mode_text)
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            var params = tvTitle.layoutParams as RelativeLayout.LayoutParams
            params.leftMargin = DeviceTool.dipToPX(ActivityMgr.getContext(), 3f)
            params.bottomMargin = DeviceTool.dipToPX(ActivityMgr.getContext(), 30f)
            tvTitle.layoutParams = params
        }
        // File type codes of DocsListBean
        when(docsBean?.type){
            0 -> ivIcon.setImageResource(R.mipmap.docs_cell_floder_icon)
            1 -> ivIcon.setImageResource(R.mipmap.docs_cell_pdf_icon)
            2 -> ivIcon.setImageResource(R.mipmap.docs_cell_encryption_pdf_icon)
            3 -> ivIcon.setImageResource(R.mipmap.docs_cell_word_icon)
            4 -> ivIcon.setImageResource(R.mipmap.docs_cell_excel_icon)
            7 -> ivIcon.setImageResource(R.mipmap.docs_cell_txt_icon)
            5 -> ivIcon.setImageResource(R.mipmap.docs_cell_ppt_icon)
            6 -> ivIcon.setImageResource(R.mipmap.docs_cell_pic_icon)
            8 -> ivIcon.setImageResource(R.mipmap.docs_cell_web_icon)
            9 -> ivIcon.setImageResource(R.mipmap.docs_cell_cad_icon)
        }
    }

    /**
     * Has the same effect as assigning docsBean directly. It must be called before the view is
     * created, because initView reads the bean only once.
     */
    fun setSheetDialogData(dataBean:DocsListBean?){
        docsBean = dataBean
    }

    /**
     * A ViewStub can be inflated only once and then leaves the hierarchy. This is safe here
     * because initView runs once for each view creation.
     */
    private fun initFolderView(view: View){
        val viewStub = view.findViewById<ViewStub>(R.id.vs_folder)!!
        val stubView = viewStub.inflate()
        llRename = stubView.findViewById(R.id.ll_rename)!!
        llDelete = stubView.findViewById(R.id.ll_delete)!!
        llRename.setOnClickListener(this)
        llDelete.setOnClickListener(this)
    }

    /**
     * The collect row's label and icon show the current state, taken from docsBean.isCollect. A
     * tap sends CLICK_COLLECT in both states, so the receiver decides whether to collect or
     * uncollect.
     */
    private fun initPDFView(view: View){
        val viewStub = view.findViewById<ViewStub>(R.id.vs_pdf)!!
        val stubView = viewStub.inflate()
        val llShare = stubView.findViewById<RelativeLayout>(R.id.ll_share)!!
        val llConvert = stubView.findViewById<RelativeLayout>(R.id.ll_convert)!!
        val llHandle = stubView.findViewById<RelativeLayout>(R.id.ll_handle)!!
        val llMove = stubView.findViewById<RelativeLayout>(R.id.ll_move)!!
        val llRename = stubView.findViewById<RelativeLayout>(R.id.ll_rename)!!
        val llCollect = stubView.findViewById<RelativeLayout>(R.id.ll_collect)!!
        val llDelete = stubView.findViewById<RelativeLayout>(R.id.ll_delete)!!
        val tvCollect = stubView.findViewById<TextView>(R.id.tv_collect)!!
        val ivCollect = stubView.findViewById<ImageView>(R.id.iv_collect)!!
        llShare.setOnClickListener(this)
        llConvert.setOnClickListener(this)
        llHandle.setOnClickListener(this)
        llMove.setOnClickListener(this)
        llRename.setOnClickListener(this)
        llCollect.setOnClickListener(this)
        llDelete.setOnClickListener(this)
        // docsBean must be non-null here; otherwise the !! throws while the view is being created.
        if (docsBean?.isCollect!!){
            tvCollect.setText(getString(R.string.cancel_collect_text))
            ivCollect.setImageResource(R.mipmap.ic_collected_icon)
        }
        else{
            tvCollect.setText(getString(R.string.collect_text))
            ivCollect.setImageResource(R.mipmap.ic_collect_icon)
        }
    }

    /**
     * Built like initPDFView but without ll_handle, so CLICK_HANDLE cannot be produced from this
     * menu.
     */
    private fun initOtherFileView(view: View){
        val viewStub = view.findViewById<ViewStub>(R.id.vs_other_file)!!
        val stubView = viewStub.inflate()
        val llShare = stubView.findViewById<RelativeLayout>(R.id.ll_share)!!
        val llConvert = stubView.findViewById<RelativeLayout>(R.id.ll_convert)!!
        val llMove = stubView.findViewById<RelativeLayout>(R.id.ll_move)!!
        val llRename = stubView.findViewById<RelativeLayout>(R.id.ll_rename)!!
        val llCollect = stubView.findViewById<RelativeLayout>(R.id.ll_collect)!!
        val llDelete = stubView.findViewById<RelativeLayout>(R.id.ll_delete)!!
        val tvCollect = stubView.findViewById<TextView>(R.id.tv_collect)!!
        val ivCollect = stubView.findViewById<ImageView>(R.id.iv_collect)!!
        llShare.setOnClickListener(this)
        llConvert.setOnClickListener(this)
        llMove.setOnClickListener(this)
        llRename.setOnClickListener(this)
        llCollect.setOnClickListener(this)
        llDelete.setOnClickListener(this)
        // Same precondition as the PDF menu: docsBean must be set before the sheet is shown.
        if (docsBean?.isCollect!!){
            tvCollect.setText(getString(R.string.cancel_collect_text))
            ivCollect.setImageResource(R.mipmap.ic_collected_icon)
        }
        else{
            tvCollect.setText(getString(R.string.collect_text))
            ivCollect.setImageResource(R.mipmap.ic_collect_icon)
        }
    }

    /**
     * Each of the six rows maps in onClick to one of CLICK_PDF_CONVERT_WORD through
     * CLICK_PDF_CONVERT_WEB.
     */
    private fun initPdfConvertOtherView(view: View){
        val viewStub = view.findViewById<ViewStub>(R.id.vs_pdf_convert_other)!!
        val stubView = viewStub.inflate()
        val llPdfWord = stubView.findViewById<RelativeLayout>(R.id.ll_pdf_word)!!
        val llPdfExcel = stubView.findViewById<RelativeLayout>(R.id.ll_pdf_excel)!!
        val llPdfPpt = stubView.findViewById<RelativeLayout>(R.id.ll_pdf_ppt)!!
        val llPdfPic = stubView.findViewById<RelativeLayout>(R.id.ll_pdf_pic)!!
        val llPdfTxt = stubView.findViewById<RelativeLayout>(R.id.ll_pdf_txt)!!
        val llPdfWeb = stubView.findViewById<RelativeLayout>(R.id.ll_pdf_web)!!
        llPdfWord.setOnClickListener(this)
        llPdfExcel.setOnClickListener(this)
        llPdfPpt.setOnClickListener(this)
        llPdfPic.setOnClickListener(this)
        llPdfTxt.setOnClickListener(this)
        llPdfWeb.setOnClickListener(this)
    }

    /**
     * Each of the six rows maps to one of CLICK_PIC_FORMAT_JPG through CLICK_PIC_FORMAT_EMF.
     */
    private fun initSelectPicFormatView(view: View){
        val viewStub = view.findViewById<ViewStub>(R.id.vs_select_pic_format)!!
        val stubView = viewStub.inflate()
        val llJpg = stubView.findViewById<RelativeLayout>(R.id.ll_jpg)!!
        val llPng = stubView.findViewById<RelativeLayout>(R.id.ll_png)!!
        val llGif = stubView.findViewById<RelativeLayout>(R.id.ll_gif)!!
        val llBmp = stubView.findViewById<RelativeLayout>(R.id.ll_bmp)!!
        val llWmf = stubView.findViewById<RelativeLayout>(R.id.ll_wmf)!!
        val llEmf = stubView.findViewById<RelativeLayout>(R.id.ll_emf)!!
        llJpg.setOnClickListener(this)
        llPng.setOnClickListener(this)
        llGif.setOnClickListener(this)
        llBmp.setOnClickListener(this)
        llWmf.setOnClickListener(this)
        llEmf.setOnClickListener(this)
    }

    /**
     * Only one of the encrypt and decrypt rows stays visible, chosen by checking the file at
     * docsBean.filePath. Each row's divider line is hidden together with the row.
     */
    private fun initSelectHandleModeView(view: View){
        val viewStub = view.findViewById<ViewStub>(R.id.vs_pdf_handle_mode)!!
        val stubView = viewStub.inflate()
        val llPdfCompress = stubView.findViewById<RelativeLayout>(R.id.ll_pdf_compress)!!
        val llPdfMerge = stubView.findViewById<RelativeLayout>(R.id.ll_pdf_merge)!!
        val llPdfSplit = stubView.findViewById<RelativeLayout>(R.id.ll_pdf_split)!!
        val llPdfPick = stubView.findViewById<RelativeLayout>(R.id.ll_pdf_pick)!!
        val llPdfEncryption = stubView.findViewById<RelativeLayout>(R.id.ll_pdf_encryption)!!
        val llPdfDecrypt = stubView.findViewById<RelativeLayout>(R.id.ll_pdf_decrypt)!!
        val llPdfRotate = stubView.findViewById<RelativeLayout>(R.id.ll_pdf_rotate)!!
        val topLinePdfEncryption = stubView.findViewById<View>(R.id.top_line_pdf_encryption)!!
        val topLinePdfDecrypt = stubView.findViewById<View>(R.id.top_line_pdf_decrypt)!!
        // With a null bean the check is skipped, and both the encrypt and decrypt rows stay
        // visible.
        docsBean?.let {
            // If the file is encrypted, the encrypt row and its divider are hidden, leaving only
            // decrypt. Otherwise the decrypt row is hidden.
            if (FileManagerUtils.isPdfEncrypted(File(it.filePath))){
                //加密的 PDF
                topLinePdfEncryption.visibility = View.GONE
                llPdfEncryption.visibility = View.GONE
            }
            else{
                //未加密的 PDF
                topLinePdfDecrypt.visibility = View.GONE
                llPdfDecrypt.visibility = View.GONE
            }
        }
        llPdfCompress.setOnClickListener(this)
        llPdfMerge.setOnClickListener(this)
        llPdfSplit.setOnClickListener(this)
        llPdfPick.setOnClickListener(this)
        // Listeners are set on both rows, but a row with visibility GONE cannot be tapped, so only
        // the visible one can report.
        llPdfEncryption.setOnClickListener(this)
        llPdfDecrypt.setOnClickListener(this)
        llPdfRotate.setOnClickListener(this)
    }

    /**
     * These two rows do not depend on any file, and onClick passes null instead of docsBean for
     * them.
     */
    private fun initSelectDocTypeView(view: View){
        val viewStub = view.findViewById<ViewStub>(R.id.vs_select_doc_type)!!
        val stubView = viewStub.inflate()
        val llImportDoc = stubView.findViewById<RelativeLayout>(R.id.ll_import_doc)!! //ドキュメント導入
        val llImportPic = stubView.findViewById<RelativeLayout>(R.id.ll_import_pic)!! //写真ファイルを導入
        llImportDoc.setOnClickListener(this)
        llImportPic.setOnClickListener(this)
    }

    /**
     * Does nothing when the manager is destroyed or has already saved its state. The tag passed to
     * add becomes this fragment's tag, which initView reads. addToBackStack lets Back pop the
     * sheet. executePendingTransactions runs the add at once instead of posting it. Any exception
     * is only printed, so a failed show leaves no sheet and reports no error.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (!manager.isDestroyed && !manager.isStateSaved) {
                manager.beginTransaction().apply {
                    this.add(this@CustomBottomSheetDialogFragment, tag).addToBackStack(null)
                    commitAllowingStateLoss()
                }
                manager.executePendingTransactions()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Always uses the slide-in and slide-out animations for fragment transactions, whatever value
     * nextAnim holds.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (enter)
            AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
        else
            AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom)
    }

    /**
     * The row id is matched inside the block given to AppTool.singleClick. Ids with no branch do
     * nothing. Rename, delete, share, convert, move and collect exist in more than one menu and
     * send the same code, so the receiver must tell the menus apart by the bean. Every branch
     * reports first and dismisses afterwards.
     */
    override fun onClick(v: View?) {
        v?.let {
            AppTool.singleClick(it){
                when(it.id){
                    R.id.ll_rename -> {
                        // Reached from both the folder menu and the file menus, with the same
                        // CLICK_RENAME code.
                        dialogInterface?.okClickLogic(docsBean!!, CLICK_RENAME)
                        dismiss()
                    }
                    R.id.ll_delete -> {
                        dialogInterface?.okClickLogic(docsBean!!, CLICK_DELETE)
                        dismiss()
                    }
                    R.id.ll_share -> {
                        dialogInterface?.okClickLogic(docsBean!!, CLICK_SHARE)
                        dismiss()
                    }
                    R.id.ll_convert -> {
                        dialogInterface?.okClickLogic(docsBean!!, CLICK_CONVERT)
                        dismiss()
                    }
                    R.id.ll_handle -> {
                        dialogInterface?.okClickLogic(docsBean!!, CLICK_HANDLE)
                        dismiss()
                    }
                    R.id.ll_move -> {
                        dialogInterface?.okClickLogic(docsBean!!, CLICK_MOVE)
                        dismiss()
                    }
                    R.id.ll_collect -> {
                        // The same code is sent whether the row currently reads collect or cancel
                        // collect.
                        dialogInterface?.okClickLogic(docsBean!!, CLICK_COLLECT)
                        dismiss()
                    }
                    R.id.ll_pdf_word -> {
                        dialogInterface?.okClickLogic(docsBean!!, CLICK_PDF_CONVERT_WORD)
                        dismiss()
                    }
                    R.id.ll_pdf_excel -> {
                        dialogInterface?.okClickLogic(docsBean!!, CLICK_PDF_CONVERT_EXCEL)
                        dismiss()
                    }
                    R.id.ll_pdf_ppt -> {
                        dialogInterface?.okClickLogic(docsBean!!, CLICK_PDF_CONVERT_PPT)
                        dismiss()
                    }
                    R.id.ll_pdf_pic -> {
                        dialogInterface?.okClickLogic(docsBean!!, CLICK_PDF_CONVERT_PIC)
                        dismiss()
                    }
                    R.id.ll_pdf_txt -> {
                        dialogInterface?.okClickLogic(docsBean!!, CLICK_PDF_CONVERT_TXT)
                        dismiss()
                    }
                    R.id.ll_pdf_web -> {
                        dialogInterface?.okClickLogic(docsBean!!, CLICK_PDF_CONVERT_WEB)
                        dismiss()
                    }
                    R.id.ll_jpg -> {
                        dialogInterface?.okClickLogic(docsBean!!, CLICK_PIC_FORMAT_JPG)
                        dismiss()
                    }
                    R.id.ll_png -> {
                        dialogInterface?.okClickLogic(docsBean!!, CLICK_PIC_FORMAT_PNG)
                        dismiss()
                    }
                    R.id.ll_gif -> {
                        dialogInterface?.okClickLogic(docsBean!!, CLICK_PIC_FORMAT_GIF)
                        dismiss()
                    }
                    R.id.ll_bmp -> {
                        dialogInterface?.okClickLogic(docsBean!!, CLICK_PIC_FORMAT_BMP)
                        dismiss()
                    }
                    R.id.ll_wmf -> {
                        dialogInterface?.okClickLogic(docsBean!!, CLICK_PIC_FORMAT_WMF)
                        dismiss()
                    }
                    R.id.ll_emf -> {
                        dialogInterface?.okClickLogic(docsBean!!, CLICK_PIC_FORMAT_EMF)
                        dismiss()
                    }
                    R.id.ll_pdf_compress -> {
                        dialogInterface?.okClickLogic(docsBean!!, CLICK_PDF_HANDLE_COMPRESS)
                        dismiss()
                    }
                    R.id.ll_pdf_merge -> {
                        dialogInterface?.okClickLogic(docsBean!!, CLICK_PDF_HANDLE_MERGE)
                        dismiss()
                    }
                    R.id.ll_pdf_split -> {
                        dialogInterface?.okClickLogic(docsBean!!, CLICK_PDF_HANDLE_SPLIT)
                        dismiss()
                    }
                    R.id.ll_pdf_pick -> {
                        dialogInterface?.okClickLogic(docsBean!!, CLICK_PDF_HANDLE_PICK)
                        dismiss()
                    }
                    R.id.ll_pdf_encryption -> {
                        // This row is visible only when the file at filePath was not detected as
                        // encrypted, and only when a bean was set.
                        dialogInterface?.okClickLogic(docsBean!!, CLICK_PDF_HANDLE_ENCRYPT)
                        dismiss()
                    }
                    R.id.ll_pdf_decrypt -> {
                        // The counterpart of the encrypt row: it is visible only when the file was
                        // detected as encrypted.
                        dialogInterface?.okClickLogic(docsBean!!, CLICK_PDF_HANDLE_DECRYPT)
                        dismiss()
                    }
                    R.id.ll_pdf_rotate -> {
                        dialogInterface?.okClickLogic(docsBean!!, CLICK_PDF_HANDLE_ROTATE)
                        dismiss()
                    }
                    R.id.ll_import_doc -> {
                        // The import rows send null instead of docsBean, so this selector works
                        // without a bean.
                        dialogInterface?.okClickLogic(null, CLICK_IMPORT_MODE_DOC)
                        dismiss()
                    }
                    R.id.ll_import_pic -> {
                        // Like the document import row, this passes null and then dismisses.
                        dialogInterface?.okClickLogic(null, CLICK_IMPORT_MODE_PIC)
                        dismiss()
                    }
                }
            }
        }
    }
}
