/*
 * Binds each document row of the all-files or PDF tab: a recently created file gets a short pink
 * highlight, and the more button opens a bottom-sheet menu. The public constructors set exactly
 * one of the two fragment references, and the credit and folder properties read through to
 * whichever tab hosts the adapter. Each highlighted row spends one unit of that tab's new-file
 * credit. In the all-files tab, confirming a menu action opens a login screen for a user without
 * authorization and otherwise hands the choice to the fragment's clickLogic.
 */
package com.veldevel.net.pdf.main.document.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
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
 * Row hook of the document lists: highlights new files and opens the item menu from the more
 * button. The all-files tab handles the menu here, the PDF tab through ItemMoreClickListener.
 */
class DocsItemConvert private constructor(
	private val allFragment: DocsAllFileFragment?,
	private val mDocsFragment: DocsPDFFragment?
) : ItemConvert {

	constructor(fragment: DocsAllFileFragment) : this(fragment, null)

	constructor(mDocsFragment: DocsPDFFragment) : this(null, mDocsFragment)

	/** The new-file credit of the hosting tab. */
	private var addNewFileCount: Int
		get() = allFragment?.addNewFileCount ?: mDocsFragment!!.addNewFileCount
		set(value) {
			// Writes back to whichever fragment is set; the !! cannot fire because the public
			// constructors always pass one fragment.
			if (allFragment != null) allFragment.addNewFileCount = value else mDocsFragment!!.addNewFileCount = value
		}

	/**
	 * Folder path from the hosting tab's view model; a non-empty value allows highlighting even
	 * after the new-file credit is used up.
	 */
	private val fileFolderDir: String
		get() = allFragment?.docsViewModel?.fileFolderDir ?: mDocsFragment!!.docsViewModel.fileFolderDir

	/**
	 * Only reads the binding; all row setup happens in multiConvert.
	 */
	override fun onBindViewHolder(helper: BaseDataBindingHolder<ViewDataBinding>, position: Int) {
		helper.dataBinding
	}
	
	override fun multiConvert(helper: BaseDataBindingHolder<ViewDataBinding>?, item: MultiItemEntity, position: Int) {
		val binding = helper?.dataBinding
		
		// Rows that are not a DocsListBean bound to DocsFrameCellBinding are left untouched.
		if (item is DocsListBean) {
			if (binding is DocsFrameCellBinding) {
				// Age in milliseconds; a file created 10000 ms ago is inside the 25000 ms
				// highlight window.
				val timeDiff = System.currentTimeMillis() - item.createTime
				// With credit 2 and three fresh rows, the first two light up and drop the credit
				// to 0; the third stays plain unless fileFolderDir is non-empty.
				if (addNewFileCount > 0 || !TextUtils.isEmpty(fileFolderDir)){
					if (timeDiff < 25000){
						--addNewFileCount
						binding.clItemLayout.setBackgroundColor(Color.parseColor("#FFF6F6"))

						// The reset is posted to the main looper, so the background returns to
						// transparent on the UI thread 3000 ms later.
						val mHandler = Handler(Looper.getMainLooper())
						mHandler.postDelayed(Runnable { binding.clItemLayout.setBackgroundColor(Color.TRANSPARENT) }, 3000)
					}
				}
				

				// The PDF tab delegates the menu to ItemMoreClickListener and stops here, so the
				// rest runs only for the all-files tab.
				if (mDocsFragment != null) {
					// 设置点击事件
					binding.ivCellMore.setOnClickListener(ItemMoreClickListener(item, mDocsFragment))
					return
				}
				val fragment = allFragment!!
				binding.ivCellMore.setOnClickListener(object : View.OnClickListener {
					override fun onClick(v: View?) {
						val listBottomDialogFragment =  CustomBottomSheetDialogFragment()
						listBottomDialogFragment.setSheetDialogData(item)
						
						// The style string chosen from the item type serves both as the dialog's
						// fragment tag and as an argument to clickLogic.
						val style = FileScanUtils.getFileMenuDilaogType(item.type)
						val supportFragmentManager = fragment.requireActivity().supportFragmentManager
						listBottomDialogFragment.show(supportFragmentManager, style)
						listBottomDialogFragment.dialogInterface = (object :  BottomDialogInterface {
							override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
								// An empty userAuthorization counts as logged out: the chosen
								// action is dropped and the international build opens
								// LoginInternaActivity, the other OneClickLoginActivity.
								if (AppBean.userAuthorization.isEmpty()) {
									if (AppBean.isInternationVersion){
										// 国际版本地化
										fragment.startActivity(Intent(ActivityMgr.getContext(), LoginInternaActivity::class.java))
									}else{
										fragment.startActivity(Intent(ActivityMgr.getContext(), OneClickLoginActivity::class.java))
									}
								}else {
									// Passes the dialog's bean, asserted non-null, together with
									// the row item and its position.
									fragment.clickLogic(clickType, docsBean!!, item, position, style)
								}
							}
							
							// Cancelling does nothing.
							override fun cancelClickLogic() {
							}
						})
					}
				})
			}
		}
	}
}
