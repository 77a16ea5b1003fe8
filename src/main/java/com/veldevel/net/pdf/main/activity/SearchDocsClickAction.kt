/*
 * No-argument click handler for the search screen that dispatches on the clicked view's id. The
 * delete icon clears the query and brings the keyboard back up. Cancel closes the screen with a
 * result, and any other id does nothing.
 */
package com.veldevel.net.pdf.main.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.veldevel.net.pdf.R

internal class SearchDocsClickAction(
    private val v: View,
    private val activity: SearchDocsActivity
) : () -> Unit {
    override fun invoke() {
        when (v.id) {
            R.id.iv_delete -> {
                activity.bindingView.etSearch.text.clear()
                // The field is focused first because showSoftInput targets the view that currently
                // holds input focus.
                activity.bindingView.etSearch.requestFocus()
                val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(
                    activity.bindingView.etSearch,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }
            R.id.tv_cancel -> {
                // Returns RESULT_OK with the extra "isSearch" set to true to whichever activity
                // started this screen, then closes it.
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("isSearch", true))
                activity.finish()
            }
            else -> {

            }
        }
    }
}
