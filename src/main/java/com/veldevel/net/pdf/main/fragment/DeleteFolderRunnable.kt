package com.veldevel.net.pdf.main.fragment

import com.veldevel.net.pdf.filemanager.FileScanUtils

/**
 * Publishes the list of remaining paths after a folder delete under "appInFiles", then refreshes
 * the tab's adapter so removed folder entries disappear; the list must be non-null or run throws.
 * Used by the favorites and the recently tab.
 */
class DeleteFolderRunnable private constructor(
    private val mutableList: MutableList<String>?,
    private val refresh: () -> Unit
) : Runnable {

    constructor(mutableList: MutableList<String>?, favoritesFragment: TabFavoritesFragment) :
            this(mutableList, { favoritesFragment.mAdapter.notifyDataSetChanged() })

    constructor(mutableList: MutableList<String>?, recentlyFragment: TabRecentlyFragment) :
            this(mutableList, { recentlyFragment.mAdapter.notifyDataSetChanged() })

    override fun run() {
        // Stores a copy, so later changes to mutableList do not alter the published map entry.
        FileScanUtils.scanFilesMap["appInFiles"] = mutableList!!.toList()
        refresh()
    }
}
