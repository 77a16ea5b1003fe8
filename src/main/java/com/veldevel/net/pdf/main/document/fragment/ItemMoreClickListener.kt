/*
 * Shows a bottom-sheet menu for one adapter item on click, tagged by a menu type from the item's
 * type, with DocsMenuDialogInterface as its callback.
 */
package com.veldevel.net.pdf.main.document.fragment

import android.view.View
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.dialog.CustomBottomSheetDialogFragment
import com.veldevel.net.pdf.main.document.model.DocsListBean

// 自定义点击监听器
internal class ItemMoreClickListener(private val item: MultiItemEntity,
                            private val mDocsFragment: DocsPDFFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialogFragment = CustomBottomSheetDialogFragment()
        // Throws for non-DocsListBean items; afterwards item is smart-cast, so item.type resolves.
        dialogFragment.setSheetDialogData(item as DocsListBean)
        val type = FileScanUtils.getFileMenuDilaogType(item.type)
        dialogFragment.show(mDocsFragment.requireActivity().supportFragmentManager, type)
        // Set after show(); the same type string doubles as the callback's dialogTag.
        dialogFragment.dialogInterface = (DocsMenuDialogInterface(mDocsFragment, item, type))
    }
}
