package com.veldevel.net.pdf.main.document.fragment

import com.veldevel.net.pdf.database.data.AppInData
import com.veldevel.net.pdf.filemanager.FileScanUtils

/**
 * Same as the file case, plus a shared state update so other observers reload after a folder
 * removal.
 */
class DeleteFolderOkRunnable(
	private val mutableList: MutableList<AppInData>,
	private val frgment: DocsAllFileFragment
) : Runnable {
	override fun run() {
		// 更新fliesMap和界面
		FileScanUtils.getScanFilesMap()["appInFiles"] = mutableList.toList()
		frgment.mAdapter.notifyDataSetChanged()
		val shareDocViewModel = frgment.sharedViewModel
		// Passing true tells observers of the shared view model that the list changed.
		shareDocViewModel.updateState(true)
	}
}
