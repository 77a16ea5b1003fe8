package com.veldevel.net.pdf.main.fragment

import com.veldevel.net.pdf.database.data.AppInData
import com.veldevel.net.pdf.filemanager.FileScanUtils

internal class RenameFileRunnable(
    private val mutableList: MutableList<AppInData>,
    private val favoritesFragment: TabFavoritesFragment
) : Runnable {
    override fun run() {
        // Stores a copy, then signals the shared view model instead of refreshing the adapter
        // directly.
        FileScanUtils.scanFilesMap["appInFiles"] = mutableList.toList()
        favoritesFragment.sharedViewModel.updateState(true)
    }
}
