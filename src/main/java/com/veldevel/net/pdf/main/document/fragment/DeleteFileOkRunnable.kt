package com.veldevel.net.pdf.main.document.fragment

import com.veldevel.net.pdf.database.data.AppInData
import com.veldevel.net.pdf.filemanager.FileScanUtils

/**
 * Publishes a copy of the remaining files under the "appInFiles" key, then redraws the list.
 */
class DeleteFileOkRunnable(
	private val mutableList: MutableList<AppInData>,
	private val frgment: DocsAllFileFragment
) : Runnable {
	override fun run() {
		// 更新fliesMap和界面
		FileScanUtils.getScanFilesMap()["appInFiles"] = mutableList.toList()
		// Full redraw, because the shared map now holds a new list rather than the same one edited
		// in place.
		frgment.mAdapter.notifyDataSetChanged()
	}
}
