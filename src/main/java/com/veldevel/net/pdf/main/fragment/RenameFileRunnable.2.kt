package com.veldevel.net.pdf.main.fragment

import com.veldevel.net.pdf.filemanager.FileScanUtils

/**
 * Publishes the updated path list after a rename and signals the shared view model; mutableList
 * must be non-null.
 */
class RenameFileRunnable(
    private val mutableList: MutableList<String>?,
    private val recentlyFragment: TabRecentlyFragment
) : Runnable {
    override fun run() {
        FileScanUtils.scanFilesMap["appInFiles"] = mutableList!!.toList()
        recentlyFragment.sharedViewModel.updateState(true)
    }

}
