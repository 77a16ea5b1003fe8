/*
 * Callback that receives whether the user chose to convert, and does nothing on false. On true, it
 * rejects txt, wmf and html files with a long toast. Otherwise it shows the fragment's loading
 * dialog and asks the converter for a task id with the chosen format, media type and password,
 * passing the fragment along.
 */
package com.veldevel.net.pdf.main.fragment

import android.widget.Toast
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.convert.DocumentConvertUitils
import com.veldevel.net.pdf.main.document.model.DocsListBean

internal class StartConvertCallback(
    private val docsBean: DocsListBean?,
    private val favoritesFragment: TabFavoritesFragment,
    private val format: String,
    private val mediaType: String,
    private val password: String
) : Function1<Boolean, Unit> {

    override fun invoke(isConvert: Boolean) {
        if (isConvert) {
            // The lowercase match also rejects "TXT" or "Html"; a null extension falls through to
            // conversion.
            when (docsBean?.extension?.lowercase()) {
                "txt", "wmf", "html" -> {
                    ToastTool.showToast(
                        favoritesFragment.getString(R.string.current_format_not_support_conversion),
                        ActivityMgr.context,
                        Toast.LENGTH_LONG
                    )
                    return
                }
            }

            favoritesFragment.convertLoadingDialog(docsBean!!, format)
            DocumentConvertUitils.getInstance().requestTaskId(
                docsBean,
                mediaType,
                password,
                format,
                favoritesFragment
            )
        }
    }
}
