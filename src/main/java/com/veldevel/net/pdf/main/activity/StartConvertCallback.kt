/*
 * Callback that receives a boolean and, when it is true, starts converting a document to the
 * requested format. Sources with txt, wmf or html extensions are rejected with a long toast. Any
 * other extension shows a loading dialog and requests a conversion task id.
 */
package com.veldevel.net.pdf.main.activity

import android.widget.Toast

import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.convert.DocumentConvertUitils
import com.veldevel.net.pdf.main.document.model.DocsListBean

import java.util.Locale

internal class StartConvertCallback(
    private val docsBean: DocsListBean?,
    private val activity: SearchDocsActivity,
    private val format: String,
    private val mediaType: String,
    private val password: String
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // A false result does nothing.
        if (result) {
            // Locale.ROOT lowercasing makes "TXT" match "txt" on any device language. A null bean
            // or extension gives null, which matches no case.
            val suffix = docsBean?.extension?.lowercase(Locale.ROOT)
            // These formats cannot be converted
            when (suffix) {
                "txt", "wmf", "html" -> {
                    ToastTool.showToast(
                        activity.getString(R.string.current_format_not_support_conversion),
                        ActivityMgr.getContext(),
                        Toast.LENGTH_LONG
                    )
                    return
                }
            }


            // A null docsBean gets past the extension check but throws here.
            activity.convertLoadingDialog(docsBean!!, format)
            DocumentConvertUitils.getInstance()
                .requestTaskId(docsBean, mediaType, password, format, activity)

        }
    }
}
