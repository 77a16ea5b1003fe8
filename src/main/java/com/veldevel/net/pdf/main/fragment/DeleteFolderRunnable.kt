package com.veldevel.net.pdf.main.fragment

import com.veldevel.net.pdf.database.data.AppInData
import com.veldevel.net.pdf.filemanager.FileScanUtils

internal class DeleteFolderRunnable(
    private val mutableList: MutableList<AppInData>,
    private val favoritesFragment: TabFavoritesFragment
) : Runnable {
    override fun run() {
        // Stores a copy under "appInFiles", then refreshes the favorites adapter so removed folder
        // entries disappear.
        FileScanUtils.scanFilesMap["appInFiles"] = mutableList.toList()
        favoritesFragment.mAdapter.notifyDataSetChanged()
    }
}
