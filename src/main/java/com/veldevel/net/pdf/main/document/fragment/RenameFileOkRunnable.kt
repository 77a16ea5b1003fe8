package com.veldevel.net.pdf.main.document.fragment

import com.veldevel.net.pdf.database.data.AppInData
import com.veldevel.net.pdf.filemanager.FileScanUtils

/**
 * Unlike delete, the adapter is not notified here; observers of the shared state reload the list.
 */
class RenameFileOkRunnable(
	private val mutableList: MutableList<AppInData>,
	private val frgment: DocsAllFileFragment
) : Runnable {
	override fun run() {
		// 更新fliesMap和界面
		FileScanUtils.getScanFilesMap()["appInFiles"] = mutableList.toList()
		// 通知fragment更新文件列表
		val shareDocViewModel = frgment.sharedViewModel
		shareDocViewModel.updateState(true)
	}
}
