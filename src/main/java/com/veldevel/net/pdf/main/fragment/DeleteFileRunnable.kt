/*
 * Runnable that stores a copy of the remaining paths under "appInFiles" and then refreshes the
 * favorites tab's adapter.
 */
package com.veldevel.net.pdf.main.fragment

import com.veldevel.net.pdf.filemanager.FileScanUtils

internal class DeleteFileRunnable(private val mutableList: MutableList<String>, private val favoritesFragment: TabFavoritesFragment) :
    Runnable {
    override fun run() {
        FileScanUtils.scanFilesMap["appInFiles"] = mutableList.toList()
        favoritesFragment.mAdapter.notifyDataSetChanged()
    }
}
