/*
 * Callback taking a Boolean; on true it starts converting the bean to the given format, unless the
 * extension is txt, wmf or html, which only shows a toast. Conversion first shows the fragment's
 * loading dialog, then asks DocumentConvertUitils for a task id, passing the fragment along.
 */
package com.veldevel.net.pdf.main.fragment

import android.widget.Toast
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.convert.DocumentConvertUitils
import com.veldevel.net.pdf.main.document.model.DocsListBean

/**
 * 开始转换文档的监听器
 */
class StartConvertDocumentListener(
    private val docsBean: DocsListBean?,
    private val recentlyFragment: TabRecentlyFragment,
    private val format: String,
    private val mediaType: String,
    private val password: String
) : (Boolean) -> Unit {
    /**
     * A false argument does nothing.
     */
    override fun invoke(name: Boolean) {
        if (name) {
            // Lowercasing makes the check case-insensitive, so "TXT" is refused too.
            when (docsBean?.extension?.lowercase()) {
                "txt", "wmf", "html" -> {
                    ToastTool.showToast(
                        recentlyFragment.getString(R.string.current_format_not_support_conversion),
                        ActivityMgr.getContext(),
                        Toast.LENGTH_LONG
                    )
                    return
                }
                else -> {
                    // 显示加载动画
                    recentlyFragment.convertLoadingDialog(docsBean!!, format)
                    // 开始转换请求
                    DocumentConvertUitils.getInstance().requestTaskId(
                        docsBean,
                        mediaType,
                        password,
                        format,
                        recentlyFragment
                    )
                }
            }

        }
    }
}
