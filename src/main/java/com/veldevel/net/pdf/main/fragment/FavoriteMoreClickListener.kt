package com.veldevel.net.pdf.main.fragment

import android.view.View
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.dialog.CustomBottomSheetDialogFragment
import com.veldevel.net.pdf.main.document.model.DocsListBean

class FavoriteMoreClickListener(
    private val item: MultiItemEntity,
    private val favoritesFragment: TabFavoritesFragment
) :
    View.OnClickListener {
    /**
     * Builds a fresh bottom sheet per tap; its tag comes from the item's type and is passed on so
     * clickLogic knows which menu fired.
     */
    override fun onClick(v: View) {
        val sheetDialog = CustomBottomSheetDialogFragment()
        sheetDialog.setSheetDialogData((item as DocsListBean))
        val dialogTag = FileScanUtils.getFileMenuDilaogType((item as DocsListBean).type)
        sheetDialog.show(favoritesFragment.requireActivity().supportFragmentManager, dialogTag)
        // The interface is attached after show(); a click is handled by FavoriteDialogInterface.
        sheetDialog.dialogInterface = (
            FavoriteDialogInterface(
                favoritesFragment,
                item,
                dialogTag
            )
        )
    }
}
