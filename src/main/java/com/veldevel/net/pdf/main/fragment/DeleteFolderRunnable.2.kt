package com.veldevel.net.pdf.main.fragment

import com.veldevel.net.pdf.filemanager.FileScanUtils

/**
 * Publishes the list of remaining paths after a folder delete; the list must be non-null or run
 * throws.
 */
class DeleteFolderRunnable(private val mutableList: MutableList<String>?,private val recentlyFragment: TabRecentlyFragment): Runnable {
    override fun run() {
        // Stores a copy, so later changes to mutableList do not alter the published map entry.
        FileScanUtils.scanFilesMap["appInFiles"] =mutableList!!.toList()
        recentlyFragment.mAdapter.notifyDataSetChanged()
    }
}
