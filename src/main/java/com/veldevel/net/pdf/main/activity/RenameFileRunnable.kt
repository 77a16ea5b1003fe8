/*
 * Runnable that puts a snapshot of the list under "appInFiles" and calls updateCurrentData,
 * without notifying the adapter directly.
 */
package com.veldevel.net.pdf.main.activity

import com.veldevel.net.pdf.filemanager.FileScanUtils

internal class RenameFileRunnable(
    private val mutableList: MutableList<String>?,
    private val activity: SearchDocsActivity
): Runnable{
    override fun run() {
        FileScanUtils.scanFilesMap.put("appInFiles", mutableList!!.toList())
        activity.updateCurrentData()
    }

}
