/*
 * Binds rows of the recent-files list: for each DocsListBean row with a DocsFrameCellBinding, the
 * more icon opens a bottom-sheet menu whose type comes from the file type. A menu confirmation
 * either sends a user without authorization to a login screen or hands the action, with the row's
 * bean and position, back to TabRecentlyFragment.clickLogic.
 */
package com.veldevel.net.pdf.main.fragment

import android.content.Intent
import android.view.View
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

/**
 * 最近页面的cell转化器
 */
class RecentCellConvert(
    private val recentlyFragment: TabRecentlyFragment
) : ItemConvert {
    override fun simpleConvert(holder: BaseDataBindingHolder<ViewDataBinding>, data: Any?) {
        super.simpleConvert(holder, data)
    }

    override fun onBindViewHolder(holder: BaseDataBindingHolder<ViewDataBinding>, position: Int) {
        val viewDataBinding = holder.dataBinding
    }


    /**
     * Runs for each bound row; the click listener captures item and position, so clickLogic later
     * receives the position as it was at bind time.
     */
    override fun multiConvert(
        holder: BaseDataBindingHolder<ViewDataBinding>?,
        item: MultiItemEntity,
        position: Int
    ) {
        val dataBinding = holder?.dataBinding
        // Rows of other types or bindings get no click handling here.
        if (item !is DocsListBean || dataBinding !is DocsFrameCellBinding) {
            return
        }
        // 更多
        dataBinding.ivCellMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bottomSheetDialog = CustomBottomSheetDialogFragment()
                bottomSheetDialog.setSheetDialogData(item)
                // The same dialog type is used as the fragment tag and later forwarded to
                // clickLogic.
                val dialogType = FileScanUtils.getFileMenuDilaogType(item.type)
                bottomSheetDialog.show(
                    recentlyFragment.requireActivity().supportFragmentManager,dialogType
                  )
                // Set after show(); the tap that uses it cannot arrive until this click handler
                // has returned on the main thread.
                bottomSheetDialog.dialogInterface = object : BottomDialogInterface {
                    override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
                        // With an empty authorization string no action runs: the international
                        // build opens LoginInternaActivity, the other build OneClickLoginActivity.
                        if (AppBean.userAuthorization.isEmpty()) {
                            if (AppBean.isInternationVersion) {
                                val intent =
                                    Intent(ActivityMgr.getContext(), LoginInternaActivity::class.java)
                                recentlyFragment.startActivity(intent)
                            } else {
                                val intent =
                                    Intent(ActivityMgr.getContext(), OneClickLoginActivity::class.java)
                                recentlyFragment.startActivity(intent)
                            }
                            return
                        }
                        // docsBean comes from the dialog while item is the row captured at bind
                        // time; both are passed on.
                        recentlyFragment.clickLogic( clickType, docsBean!!, item, position,dialogType)


                    }

                    override fun cancelClickLogic() {}
                }
            }
        })
    }

}
