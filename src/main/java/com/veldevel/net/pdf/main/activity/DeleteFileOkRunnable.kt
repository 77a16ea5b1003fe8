/*
 * Runnable that puts a snapshot of the given list under "appInFiles" in the shared scan map, then
 * refreshes the adapter and the activity's current data.
 */
package com.veldevel.net.pdf.main.activity

import com.veldevel.net.pdf.filemanager.FileScanUtils

internal class DeleteFileOkRunnable(
    private val mutableList: MutableList<String>?,
    private val activity: SearchDocsActivity
) : Runnable {

    override fun run() {
        // toList stores a copy, so later changes to the caller's list do not reach the map; a null
        // list throws here.
        FileScanUtils.scanFilesMap.put("appInFiles", mutableList!!.toList())
        activity.mAdapter.notifyDataSetChanged()
        activity.updateCurrentData()
    }

}
