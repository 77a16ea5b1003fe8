/*
 * Redraws every row of the recent tab's list through its adapter.
 */
package com.veldevel.net.pdf.main.fragment

class DeleteFileRecentRunnable(private val recentlyFragment: TabRecentlyFragment) : Runnable {
    override fun run() {
        recentlyFragment.mAdapter.notifyDataSetChanged()
    }

}
