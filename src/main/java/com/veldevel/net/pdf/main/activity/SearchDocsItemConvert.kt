/*
 * Binds each search result row and wires its more button to a bottom sheet of file actions. For a
 * DocsListBean in a DocsFrameCellBinding, the title is shown with the activity's current search
 * keyword highlighted. Tapping the more icon builds a new CustomBottomSheetDialogFragment for that
 * item and shows it under a tag derived from the item's type. It then attaches a listener to the
 * dialog. A confirmed action opens a login screen when no authorization is stored, and otherwise
 * goes to the activity's clickLogic with the bean, the row position and the menu type.
 */
package com.veldevel.net.pdf.main.activity

import android.content.Intent
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.veldevel.net.pdf.base_lib.adapter.interface_.ItemConvert
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.databinding.DocsFrameCellBinding
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.dialog.BottomDialogInterface
import com.veldevel.net.pdf.main.dialog.CustomBottomSheetDialogFragment
import com.veldevel.net.pdf.main.document.model.DocsListBean
import com.veldevel.net.pdf.user.domestic.OneClickLoginActivity
import com.veldevel.net.pdf.user.international.LoginInternaActivity

internal class SearchDocsItemConvert(
    private val activity: SearchDocsActivity
) : ItemConvert {
    override fun multiConvert(
        holder: BaseDataBindingHolder<ViewDataBinding>?,
        item: MultiItemEntity,
        position: Int
    ) {
        // A null holder or any other binding type falls through without binding anything.
        when (val listCell = holder?.dataBinding) {
            is DocsFrameCellBinding -> {
                // Rows whose item is not a DocsListBean get no title or click listener set here.
                if (item is DocsListBean) {
                    listCell.tvItemTitle.text =
                        activity.getHighlightedText(item.title, activity.searchKeyWord)
                    // A fresh dialog is created on every tap, so no selection state carries over
                    // between openings.
                    listCell.ivCellMore.setOnClickListener {
                        val csd = CustomBottomSheetDialogFragment()
                        csd.setSheetDialogData(item)
                        // The same fileType string serves as the fragment tag and as the type
                        // later passed to clickLogic.
                        val fileType = FileScanUtils.getFileMenuDilaogType(item.type)
                        csd.show(activity.supportFragmentManager, fileType)
                        csd.dialogInterface = (object : BottomDialogInterface {
                            override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
                                // An empty authorization string counts as signed out. The
                                // international flag picks which login screen opens, and the
                                // chosen action is not performed.
                                if (AppBean.userAuthorization.isEmpty()) {
                                    if (AppBean.isInternationVersion) {
                                        activity.startActivity(
                                            Intent(
                                                ActivityMgr.getContext(),
                                                LoginInternaActivity::class.java
                                            )
                                        )
                                    } else {
                                        activity.startActivity(
                                            Intent(
                                                ActivityMgr.getContext(),
                                                OneClickLoginActivity::class.java
                                            )
                                        )
                                    }
                                } else {
                                    // docsBean is asserted non-null, so a null bean from the
                                    // dialog throws here. item and position are the values
                                    // captured when the row was bound.
                                    activity.clickLogic(clickType, docsBean!!, item, position, fileType)
                                }
                            }

                            // Cancelling the sheet takes no action.
                            override fun cancelClickLogic() {

                            }

                        })
                    }
                }

            }
        }
    }

    override fun onBindViewHolder(holder: BaseDataBindingHolder<ViewDataBinding>, position: Int) {
        holder.dataBinding
    }
}
