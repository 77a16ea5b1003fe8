package com.veldevel.net.pdf.base_lib.base

import android.view.View

/**
 * Click and refresh presenter of screens and dialogs; bound as the data-binding variable presenter.
 */
interface Presenter : View.OnClickListener {
    /**
     * Redeclared without a body so every presenter must handle clicks; the view is nullable here.
     */
    override fun onClick(v: View?)

    fun loadData(isRefresh: Boolean)
}
