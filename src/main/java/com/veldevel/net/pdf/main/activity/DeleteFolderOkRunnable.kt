/*
 * Runnable that puts a snapshot of the list under "appInFiles" and notifies the adapter, but does
 * not call updateCurrentData.
 */
package com.veldevel.net.pdf.main.activity

import com.veldevel.net.pdf.filemanager.FileScanUtils

internal class DeleteFolderOkRunnable(
    private val mutableList: MutableList<String>?,
    private val activity: SearchDocsActivity
) : Runnable {
    override fun run() {
        FileScanUtils.scanFilesMap.put("appInFiles", mutableList!!.toList())
        activity.mAdapter.notifyDataSetChanged()
    }

}
