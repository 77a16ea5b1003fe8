package com.veldevel.net.pdf.main.document.fragment

import android.widget.Toast
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.convert.DocumentConvertUitils
import com.veldevel.net.pdf.main.document.model.DocsListBean
import java.util.Locale

/**
 * 这段代码是 Lambda 表达式，功能如下：
 * 如果 dialog 为 true，则尝试将 docsBean 的扩展名转换为小写。
 * 如果转换后的扩展名为 "txt"、"wmf" 或 "html"，则显示 Toast 提示当前格式不支持转换。
 * 如果扩展名不是上述三种情况，则显示 loading 状态的 Dialog（根据 docsBean、format 参数）。
 * 调用 DocumentConvertUitils.getInstance() 获取实例，并调用 requestTaskId 方法，传入 docsBean、mediaType、password、format 参数，同时传入 fragment 作为回调。
 * */
internal class StartConvertDocumentLambda (private val docsBean: DocsListBean?,
                               private val mDocsFragment: DocsAllFileFragment,
                               private val format: String,
                               private val mediaType: String,
                               private val password: String) : (Boolean) -> Unit {
    /**
     * Runs only when the dialog result is true; a false result returns before any toast, dialog or
     * request.
     */
    override fun invoke(dialog: Boolean) {
        if (!dialog) {
            return
        }
        // Lowercasing with Locale.ROOT makes "TXT" and "Txt" match too, whatever the device
        // language. A null bean or extension falls through to the convert branch.
        when (docsBean?.extension?.lowercase(Locale.ROOT)) {
            "txt", "wmf", "html" -> {
                ToastTool.showToast(mDocsFragment.getString(R.string.current_format_not_support_conversion), ActivityMgr.context, Toast.LENGTH_LONG)
            }
            else -> {
                // The loading dialog is shown before the request starts, and the fragment is
                // passed in to receive the result.
                mDocsFragment.convertLoadingDialog(docsBean!!,format)
                DocumentConvertUitils.getInstance().requestTaskId(docsBean, mediaType, password, format,mDocsFragment)
            }
        }
    }
}
