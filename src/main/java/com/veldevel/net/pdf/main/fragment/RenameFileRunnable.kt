package com.veldevel.net.pdf.main.fragment

import com.veldevel.net.pdf.filemanager.FileScanUtils

/**
 * Publishes the updated path list after a rename and signals the shared view model instead of
 * refreshing the adapter directly; mutableList must be non-null. Used by the favorites and the
 * recently tab.
 */
class RenameFileRunnable private constructor(
    private val mutableList: MutableList<String>?,
    private val updateState: () -> Unit
) : Runnable {

    constructor(mutableList: MutableList<String>?, favoritesFragment: TabFavoritesFragment) :
            this(mutableList, { favoritesFragment.sharedViewModel.updateState(true) })

    constructor(mutableList: MutableList<String>?, recentlyFragment: TabRecentlyFragment) :
            this(mutableList, { recentlyFragment.sharedViewModel.updateState(true) })

    override fun run() {
        // Stores a copy, so later changes to mutableList do not alter the published map entry.
        FileScanUtils.scanFilesMap["appInFiles"] = mutableList!!.toList()
        updateState()
    }
}
